/*
 * Collects the views of the content_action_edit_immunization_list layout: an icon container and
 * image, a two-button segmented selector, a cancel button, a RecyclerView and a swipe bar. It also
 * holds the LinearLayout root, which is exposed as bottomSheetActionEdit too. inflate builds the
 * tree, and bind fetches every child by id, failing with a NullPointerException on the first one
 * that is absent. No nested binding is involved, so every field is a direct view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.hoang8f.android.segmented.SegmentedGroup;

import jp.garrivan.papaikuji.R;

public final class ContentActionEditImmunizationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionEditIconContainer;

  @NonNull
  public final ImageView actionEditIconImageView;

  /**
   * actionEditSegment1 and actionEditSegment2 are looked up separately from
   * actionEditSegmentedGroup. Each RadioButton therefore needs its own id somewhere under the
   * root.
   */
  @NonNull
  public final RadioButton actionEditSegment1;

  @NonNull
  public final RadioButton actionEditSegment2;

  /**
   * SegmentedGroup comes from the info.hoang8f segmented library. The generic lookup result is
   * cast when it is assigned, so a view of another class under this id throws ClassCastException
   * there.
   */
  @NonNull
  public final SegmentedGroup actionEditSegmentedGroup;

  @NonNull
  public final LinearLayout bottomSheetActionEdit;

  @NonNull
  public final ImageButton immunizationListCancelButton;

  @NonNull
  public final RecyclerView immunizationListRecyclerView;

  /**
   * Typed as plain View, so nothing beyond the View API is relied on for it.
   */
  @NonNull
  public final View swipeBar;

  private ContentActionEditImmunizationListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionEditIconContainer, @NonNull ImageView actionEditIconImageView,
      @NonNull RadioButton actionEditSegment1, @NonNull RadioButton actionEditSegment2,
      @NonNull SegmentedGroup actionEditSegmentedGroup, @NonNull LinearLayout bottomSheetActionEdit,
      @NonNull ImageButton immunizationListCancelButton,
      @NonNull RecyclerView immunizationListRecyclerView, @NonNull View swipeBar) {
    this.rootView = rootView;
    this.actionEditIconContainer = actionEditIconContainer;
    this.actionEditIconImageView = actionEditIconImageView;
    this.actionEditSegment1 = actionEditSegment1;
    this.actionEditSegment2 = actionEditSegment2;
    this.actionEditSegmentedGroup = actionEditSegmentedGroup;
    this.bottomSheetActionEdit = bottomSheetActionEdit;
    this.immunizationListCancelButton = immunizationListCancelButton;
    this.immunizationListRecyclerView = immunizationListRecyclerView;
    this.swipeBar = swipeBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentActionEditImmunizationListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentActionEditImmunizationListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null, as in the one-argument overload. In that case the root gets no layout
    // params from a parent, and attachToParent must be false.
    View root = inflater.inflate(R.layout.content_action_edit_immunization_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActionEditImmunizationListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. If several ids are absent, only the
      // earliest one in this sequence is reported.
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
      SegmentedGroup actionEditSegmentedGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionEditSegmentedGroup == null) {
        break missingId;
      }

      // Here the root cast comes after five lookups, so a wrong root type is only detected once
      // those children have been found.
      LinearLayout bottomSheetActionEdit = (LinearLayout) rootView;

      id = R.id.immunizationListCancelButton;
      ImageButton immunizationListCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (immunizationListCancelButton == null) {
        break missingId;
      }

      id = R.id.immunizationListRecyclerView;
      RecyclerView immunizationListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (immunizationListRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeBar;
      View swipeBar = ViewBindings.findChildViewById(rootView, id);
      if (swipeBar == null) {
        break missingId;
      }

      return new ContentActionEditImmunizationListBinding((LinearLayout) rootView,
          actionEditIconContainer, actionEditIconImageView, actionEditSegment1, actionEditSegment2,
          actionEditSegmentedGroup, bottomSheetActionEdit, immunizationListCancelButton,
          immunizationListRecyclerView, swipeBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
