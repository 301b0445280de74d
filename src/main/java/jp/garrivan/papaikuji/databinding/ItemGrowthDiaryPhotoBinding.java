/*
 * Binds an item_growth_diary_photo layout rooted in a ConstraintLayout to seven typed child
 * fields: three ImageViews, one LinearLayout wrapper and three TextViews for date, memo and time.
 * The two inflate overloads create the tree and pass its root to bind, and bind can also wrap a
 * view inflated elsewhere. bind looks up the seven ids one after another and constructs the
 * binding only when all of them exist. Otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

/**
 * Each field is final and assigned once by the private constructor, which only bind calls.
 */
public final class ItemGrowthDiaryPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView growthDiaryActionIconImageView;

  /**
   * This field is held separately from growthDiaryActionIconImageView. Both are looked up from
   * rootView by their own ids, so neither is reached through the other.
   */
  @NonNull
  public final LinearLayout growthDiaryActionIconWrapper;

  @NonNull
  public final TextView growthDiaryDateTextView;

  /**
   * growthDiaryEditButton is typed as ImageView, so bind's typed lookup requires that class or a
   * subclass of it at this id.
   */
  @NonNull
  public final ImageView growthDiaryEditButton;

  @NonNull
  public final TextView growthDiaryMemoTextView;

  @NonNull
  public final ImageView growthDiaryPhotoImageView;

  @NonNull
  public final TextView growthDiaryTimeTextView;

  private ItemGrowthDiaryPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView growthDiaryActionIconImageView,
      @NonNull LinearLayout growthDiaryActionIconWrapper,
      @NonNull TextView growthDiaryDateTextView, @NonNull ImageView growthDiaryEditButton,
      @NonNull TextView growthDiaryMemoTextView, @NonNull ImageView growthDiaryPhotoImageView,
      @NonNull TextView growthDiaryTimeTextView) {
    this.rootView = rootView;
    this.growthDiaryActionIconImageView = growthDiaryActionIconImageView;
    this.growthDiaryActionIconWrapper = growthDiaryActionIconWrapper;
    this.growthDiaryDateTextView = growthDiaryDateTextView;
    this.growthDiaryEditButton = growthDiaryEditButton;
    this.growthDiaryMemoTextView = growthDiaryMemoTextView;
    this.growthDiaryPhotoImageView = growthDiaryPhotoImageView;
    this.growthDiaryTimeTextView = growthDiaryTimeTextView;
  }

  /**
   * Returns the ConstraintLayout that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is not attached and its layout params are not resolved against a
   * container.
   */
  @NonNull
  public static ItemGrowthDiaryPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrowthDiaryPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root rather than parent, and that root
    // is what bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_growth_diary_photo, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrowthDiaryPhotoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the exception can name it.
    int id;
    missingId: {
      // The seven lookups run in field order. Suppose the wrapper and the time view are both
      // missing: the icon lookup succeeds, the wrapper lookup fails, and the message names
      // growthDiaryActionIconWrapper.
      id = R.id.growthDiaryActionIconImageView;
      ImageView growthDiaryActionIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (growthDiaryActionIconImageView == null) {
        break missingId;
      }

      id = R.id.growthDiaryActionIconWrapper;
      LinearLayout growthDiaryActionIconWrapper = ViewBindings.findChildViewById(rootView, id);
      if (growthDiaryActionIconWrapper == null) {
        break missingId;
      }

      id = R.id.growthDiaryDateTextView;
      TextView growthDiaryDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (growthDiaryDateTextView == null) {
        break missingId;
      }

      id = R.id.growthDiaryEditButton;
      ImageView growthDiaryEditButton = ViewBindings.findChildViewById(rootView, id);
      if (growthDiaryEditButton == null) {
        break missingId;
      }

      id = R.id.growthDiaryMemoTextView;
      TextView growthDiaryMemoTextView = ViewBindings.findChildViewById(rootView, id);
      if (growthDiaryMemoTextView == null) {
        break missingId;
      }

      id = R.id.growthDiaryPhotoImageView;
      ImageView growthDiaryPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (growthDiaryPhotoImageView == null) {
        break missingId;
      }

      id = R.id.growthDiaryTimeTextView;
      TextView growthDiaryTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (growthDiaryTimeTextView == null) {
        break missingId;
      }

      // All seven views were found, and the root is cast to ConstraintLayout only at this point.
      return new ItemGrowthDiaryPhotoBinding((ConstraintLayout) rootView,
          growthDiaryActionIconImageView, growthDiaryActionIconWrapper, growthDiaryDateTextView,
          growthDiaryEditButton, growthDiaryMemoTextView, growthDiaryPhotoImageView,
          growthDiaryTimeTextView);
    }
    // Converts the last id tried into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
