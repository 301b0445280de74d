/*
 * Inflates or wraps the photo preview layout and exposes its root LinearLayout and three child
 * views as typed final fields. Both inflate overloads end in bind. bind looks up each required
 * child by id and either hands all of them to the private constructor or throws, naming the
 * resource of the first one absent. Because instances come only from bind, every field is non-null
 * once a binding exists.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class FragmentPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView photoDeleteButton;

  @NonNull
  public final RelativeLayout statisticsDetailHeader;

  @NonNull
  public final ImageView viewPhotoPreviewImage;

  /**
   * Private so that bind is its only caller, and bind passes only views that have already passed
   * the null checks.
   */
  private FragmentPhotoPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView photoDeleteButton, @NonNull RelativeLayout statisticsDetailHeader,
      @NonNull ImageView viewPhotoPreviewImage) {
    this.rootView = rootView;
    this.photoDeleteButton = photoDeleteButton;
    this.statisticsDetailHeader = statisticsDetailHeader;
    this.viewPhotoPreviewImage = viewPhotoPreviewImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed here stays false, so the inflater uses parent only for layout parameters and
    // returns the layout root itself. Attaching happens below, so a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.photoDeleteButton;
      TextView photoDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (photoDeleteButton == null) {
        break missingId;
      }

      id = R.id.statisticsDetailHeader;
      RelativeLayout statisticsDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (statisticsDetailHeader == null) {
        break missingId;
      }

      id = R.id.view_photo_preview_image;
      ImageView viewPhotoPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewPhotoPreviewImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, even after all three lookups succeed.
      return new FragmentPhotoPreviewBinding((LinearLayout) rootView, photoDeleteButton,
          statisticsDetailHeader, viewPhotoPreviewImage);
    }
    // Reached only through a break, so id holds the first lookup that failed. For example, with
    // both statisticsDetailHeader and the image missing, the message names statisticsDetailHeader
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
