/*
 * Binds a top bar with a LinearLayout root, an icon container and image, a photo button and
 * preview, a two-button SegmentedGroup and a swipe bar view. Instances come from bind, either
 * directly or through inflate, and ContentActionEditRashBinding.bind calls it on its nested topBar
 * view. bind resolves the eight children in a fixed order and throws naming the first one missing,
 * so a returned binding never holds a null field.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.hoang8f.android.segmented.SegmentedGroup;

import jp.garrivan.papaikuji.R;

public final class ContentActionEditTopBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionEditIconContainer;

  @NonNull
  public final ImageView actionEditIconImageView;

  @NonNull
  public final ImageButton actionEditPhotoButton;

  @NonNull
  public final ImageView actionEditPhotoPreview;

  /**
   * The two radio buttons are bound as their own fields even if they sit inside
   * actionEditSegmentedGroup; findChildViewById calls findViewById on each child of the root, so
   * nesting depth does not matter.
   */
  @NonNull
  public final RadioButton actionEditSegment1;

  @NonNull
  public final RadioButton actionEditSegment2;

  @NonNull
  public final SegmentedGroup actionEditSegmentedGroup;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View swipeBar;

  private ContentActionEditTopBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionEditIconContainer, @NonNull ImageView actionEditIconImageView,
      @NonNull ImageButton actionEditPhotoButton, @NonNull ImageView actionEditPhotoPreview,
      @NonNull RadioButton actionEditSegment1, @NonNull RadioButton actionEditSegment2,
      @NonNull SegmentedGroup actionEditSegmentedGroup, @NonNull View swipeBar) {
    this.rootView = rootView;
    this.actionEditIconContainer = actionEditIconContainer;
    this.actionEditIconImageView = actionEditIconImageView;
    this.actionEditPhotoButton = actionEditPhotoButton;
    this.actionEditPhotoPreview = actionEditPhotoPreview;
    this.actionEditSegment1 = actionEditSegment1;
    this.actionEditSegment2 = actionEditSegment2;
    this.actionEditSegmentedGroup = actionEditSegmentedGroup;
    this.swipeBar = swipeBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentActionEditTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentActionEditTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back; it is added to parent below
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.content_action_edit_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActionEditTopBarBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each break leaves id at the failing lookup; with the order below, a layout missing both
    // actionEditPhotoButton and swipeBar reports actionEditPhotoButton.
    missingId: {
      id = R.id.actionEditIconContainer;
      LinearLayout actionEditIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionEditIconContainer == null) {
        break missingId;
      }

      id = R.id.actionEditIconImageView;
      ImageView actionEditIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (actionEditIconImageView == null) {
        break missingId;
      }

      id = R.id.actionEditPhotoButton;
      ImageButton actionEditPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (actionEditPhotoButton == null) {
        break missingId;
      }

      id = R.id.actionEditPhotoPreview;
      ImageView actionEditPhotoPreview = ViewBindings.findChildViewById(rootView, id);
      if (actionEditPhotoPreview == null) {
        break missingId;
      }

      id = R.id.actionEditSegment1;
      RadioButton actionEditSegment1 = ViewBindings.findChildViewById(rootView, id);
      if (actionEditSegment1 == null) {
        break missingId;
      }

      id = R.id.actionEditSegment2;
      RadioButton actionEditSegment2 = ViewBindings.findChildViewById(rootView, id);
      if (actionEditSegment2 == null) {
        break missingId;
      }

      id = R.id.actionEditSegmentedGroup;
      // findChildViewById returns a generic type, so the assignment casts implicitly; a view with
      // this ID of another type throws ClassCastException here.
      SegmentedGroup actionEditSegmentedGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionEditSegmentedGroup == null) {
        break missingId;
      }

      id = R.id.swipeBar;
      View swipeBar = ViewBindings.findChildViewById(rootView, id);
      if (swipeBar == null) {
        break missingId;
      }

      return new ContentActionEditTopBarBinding((LinearLayout) rootView, actionEditIconContainer,
          actionEditIconImageView, actionEditPhotoButton, actionEditPhotoPreview, actionEditSegment1,
          actionEditSegment2, actionEditSegmentedGroup, swipeBar);
    }
    // The resource name, not the raw integer, goes into the message so the failing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
