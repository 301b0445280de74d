/*
 * Binds the item_photo_gallery layout, whose root is a ViewSwitcher, to the ImageView and
 * ProgressBar inside it. inflate produces the tree and passes it to bind, which looks up both
 * children by id. A holder is returned only when both exist; otherwise bind throws with the
 * missing id's resource name. Callers reach the switcher through getRoot and the two children
 * through the public fields.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ItemPhotoGalleryBinding implements ViewBinding {
  @NonNull
  private final ViewSwitcher rootView;

  @NonNull
  public final ImageView itemPhotoGalleryImageView;

  @NonNull
  public final ProgressBar itemPhotoGalleryProgressBar;

  private ItemPhotoGalleryBinding(@NonNull ViewSwitcher rootView,
      @NonNull ImageView itemPhotoGalleryImageView, @NonNull ProgressBar itemPhotoGalleryProgressBar) {
    this.rootView = rootView;
    this.itemPhotoGalleryImageView = itemPhotoGalleryImageView;
    this.itemPhotoGalleryProgressBar = itemPhotoGalleryProgressBar;
  }

  @Override
  @NonNull
  public ViewSwitcher getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching happens below via addView, so a null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_photo_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoGalleryBinding bind(@NonNull View rootView) {
    // id holds the child being looked up, so a missing one can be reported by name.
    int id;
    // The image view is looked up before the progress bar, so when both are absent the error names
    // item_photo_gallery_image_view.
    missingId: {
      id = R.id.item_photo_gallery_image_view;
      ImageView itemPhotoGalleryImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemPhotoGalleryImageView == null) {
        break missingId;
      }

      id = R.id.item_photo_gallery_progress_bar;
      // findChildViewById searches among the root's children and returns null, rather than
      // throwing, when nothing matches.
      ProgressBar itemPhotoGalleryProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (itemPhotoGalleryProgressBar == null) {
        break missingId;
      }

      // A root that is not a ViewSwitcher throws ClassCastException at this cast.
      return new ItemPhotoGalleryBinding((ViewSwitcher) rootView, itemPhotoGalleryImageView,
          itemPhotoGalleryProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
