/*
 * Builds the navigation directions used from the summary screen. Calendar detail is an action with
 * no arguments, and the photo gallery carries four arguments. The add/edit baby, offers and web
 * view directions delegate to NavigationSummaryDirections. ShowPhotoGalleryFragment keeps its
 * arguments in a map keyed by name. getArguments copies them into a Bundle under the same keys,
 * and equals and hashCode are based on that map.
 */
package jp.garrivan.papaikuji.summary;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import jp.garrivan.papaikuji.NavigationSummaryDirections;
import jp.garrivan.papaikuji.R;

public class SummaryFragmentDirections {
  /**
   * A private constructor means only the static factories are used.
   */
  private SummaryFragmentDirections() {
  }

  @NonNull
  public static NavDirections showCalendarDetailFragment() {
    return new ActionOnlyNavDirections(R.id.showCalendarDetailFragment);
  }

  @NonNull
  public static ShowPhotoGalleryFragment showPhotoGalleryFragment(int babyId, int actionType,
      @Nullable String start, @Nullable String end) {
    // start and end may be null and are stored and passed on as null.
    return new ShowPhotoGalleryFragment(babyId, actionType, start, end);
  }

  @NonNull
  public static NavDirections showAddEditBabyFragment() {
    // Delegates, so this direction is the same as the one NavigationSummaryDirections builds.
    return NavigationSummaryDirections.showAddEditBabyFragment();
  }

  @NonNull
  public static NavDirections showOffersFragment() {
    return NavigationSummaryDirections.showOffersFragment();
  }

  @NonNull
  public static NavDirections showWebViewFragment() {
    return NavigationSummaryDirections.showWebViewFragment();
  }

  public static class ShowPhotoGalleryFragment implements NavDirections {
    /**
     * A raw map holding boxed values; each getter casts its entry back to its type.
     */
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ShowPhotoGalleryFragment(int babyId, int actionType, @Nullable String start,
        @Nullable String end) {
      // Every key is set here, including null start and end values, so each getter finds its
      // entry.
      this.arguments.put("babyId", babyId);
      this.arguments.put("actionType", actionType);
      this.arguments.put("start", start);
      this.arguments.put("end", end);
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // The Bundle keys match the map keys, with ints written by putInt and strings by putString.
      Bundle __result = new Bundle();
      __result.putInt("babyId", getBabyId());
      __result.putInt("actionType", getActionType());
      __result.putString("start", getStart());
      __result.putString("end", getEnd());
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.showPhotoGalleryFragment;
    }

    public int getBabyId() {
      // The cast unboxes the stored Integer. The constructor always sets this key, so it is never
      // null.
      return (int) arguments.get("babyId");
    }

    public int getActionType() {
      return (int) arguments.get("actionType");
    }

    @Nullable
    public String getStart() {
      return (String) arguments.get("start");
    }

    @Nullable
    public String getEnd() {
      return (String) arguments.get("end");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      // Two directions are equal when all four arguments are equal. The action id is fixed per
      // class, so the class check covers it.
      return arguments.equals(((ShowPhotoGalleryFragment) object).arguments);
    }

    @Override
    public int hashCode() {
      // Mixes the map's hash with the action id, e.g. 31 * arguments.hashCode() +
      // R.id.showPhotoGalleryFragment.
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ShowPhotoGalleryFragment(actionId=" + getActionId() + "){" + arguments + "}";
    }
  }
}
