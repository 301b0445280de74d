/*
 * Builds four navigation actions: one carrying a photo id, created here, and three with no
 * arguments that pass straight through to NavigationSummaryDirections. ShowPhotoPreviewFragment
 * keeps its photoId in a map, writes it into a fresh Bundle on request and pairs it with a fixed
 * action id from R.
 */
package jp.garrivan.papaikuji.photogallery;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import jp.garrivan.papaikuji.NavigationSummaryDirections;
import jp.garrivan.papaikuji.R;

public class PhotoGalleryFragmentDirections {
  private PhotoGalleryFragmentDirections() {
  }

  @NonNull
  public static ShowPhotoPreviewFragment showPhotoPreviewFragment(int photoId) {
    // Each call returns a new mutable action, so calling setPhotoId on one leaves the others
    // unchanged.
    return new ShowPhotoPreviewFragment(photoId);
  }

  @NonNull
  public static NavDirections showAddEditBabyFragment() {
    return NavigationSummaryDirections.showAddEditBabyFragment();
  }

  @NonNull
  public static NavDirections showWebViewFragment() {
    return NavigationSummaryDirections.showWebViewFragment();
  }

  @NonNull
  public static NavDirections showOffersFragment() {
    return NavigationSummaryDirections.showOffersFragment();
  }

  public static class ShowPhotoPreviewFragment implements NavDirections {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ShowPhotoPreviewFragment(int photoId) {
      // The only constructor stores photoId, so getPhotoId and getArguments always find it.
      this.arguments.put("photoId", photoId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ShowPhotoPreviewFragment setPhotoId(int photoId) {
      // Changes and returns this same instance, so any holder of this action sees the new id.
      this.arguments.put("photoId", photoId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle on every call, holding only photoId as an int under that key.
      Bundle __result = new Bundle();
      if (arguments.containsKey("photoId")) {
        int photoId = (int) arguments.get("photoId");
        __result.putInt("photoId", photoId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.showPhotoPreviewFragment;
    }

    @SuppressWarnings("unchecked")
    public int getPhotoId() {
      return (int) arguments.get("photoId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ShowPhotoPreviewFragment that = (ShowPhotoPreviewFragment) object;
      if (arguments.containsKey("photoId") != that.arguments.containsKey("photoId")) {
        return false;
      }
      if (getPhotoId() != that.getPhotoId()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Starts from 1 and folds in photoId, then the constant action id, with the multiplier 31,
      // so actions with equal photo ids hash equally.
      result = 31 * result + getPhotoId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ShowPhotoPreviewFragment(actionId=" + getActionId() + "){"
          + "photoId=" + getPhotoId()
          + "}";
    }
  }
}
