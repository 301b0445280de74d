/*
 * Binds fragment_photo_gallery, whose root is itself a PhotoGalleryView, so no child lookup is
 * needed. bind only checks the root for null and casts it. The binding then exposes that one view
 * twice, through getRoot and viewPhotoGallery.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.garrivan.papaikuji.R;
import jp.garrivan.papaikuji.photogallery.PhotoGalleryView;

public final class FragmentPhotoGalleryBinding implements ViewBinding {
  @NonNull
  private final PhotoGalleryView rootView;

  /**
   * Same object as rootView, set from the same cast in bind.
   */
  @NonNull
  public final PhotoGalleryView viewPhotoGallery;

  private FragmentPhotoGalleryBinding(@NonNull PhotoGalleryView rootView,
      @NonNull PhotoGalleryView viewPhotoGallery) {
    this.rootView = rootView;
    this.viewPhotoGallery = viewPhotoGallery;
  }

  @Override
  @NonNull
  public PhotoGalleryView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_photo_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoGalleryBinding bind(@NonNull View rootView) {
    // This null check takes the place of the id lookups in the other bindings. The only other
    // failure is a root of another class, which throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    PhotoGalleryView viewPhotoGallery = (PhotoGalleryView) rootView;

    return new FragmentPhotoGalleryBinding((PhotoGalleryView) rootView, viewPhotoGallery);
  }
}
