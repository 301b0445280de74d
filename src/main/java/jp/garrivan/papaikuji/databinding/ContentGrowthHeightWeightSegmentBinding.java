/*
 * Binds the growth height and weight segment layout. The root is a LinearLayout that holds an
 * action list button and its layout, two RadioButtons and a SegmentedGroup from the imported
 * segmented-control library. Both inflate overloads inflate content_growth_height_weight_segment
 * and defer to bind. bind finds the five children in constructor order and builds the binding only
 * when all are present. A missing child ends the search early, and its resource name goes into a
 * NullPointerException.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.hoang8f.android.segmented.SegmentedGroup;

import jp.garrivan.papaikuji.R;

public final class ContentGrowthHeightWeightSegmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton actionListButton;

  /**
   * actionListLayout and actionListButton are bound from separate ids. Either one missing makes
   * bind throw.
   */
  @NonNull
  public final LinearLayout actionListLayout;

  /**
   * The two RadioButtons are bound as separate fields, apart from the SegmentedGroup. bind does
   * not check whether they are children of that group, only that each id is found under the root.
   */
  @NonNull
  public final RadioButton growthHeightWeightSegment3years;

  @NonNull
  public final RadioButton growthHeightWeightSegment6years;

  /**
   * The field's type comes from the imported segmented library, not the platform. The view under
   * this id must be a SegmentedGroup.
   */
  @NonNull
  public final SegmentedGroup growthHeightWeightSegmentedGroup;

  private ContentGrowthHeightWeightSegmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton actionListButton, @NonNull LinearLayout actionListLayout,
      @NonNull RadioButton growthHeightWeightSegment3years,
      @NonNull RadioButton growthHeightWeightSegment6years,
      @NonNull SegmentedGroup growthHeightWeightSegmentedGroup) {
    this.rootView = rootView;
    this.actionListButton = actionListButton;
    this.actionListLayout = actionListLayout;
    this.growthHeightWeightSegment3years = growthHeightWeightSegment3years;
    this.growthHeightWeightSegment6years = growthHeightWeightSegment6years;
    this.growthHeightWeightSegmentedGroup = growthHeightWeightSegmentedGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentGrowthHeightWeightSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGrowthHeightWeightSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. Attaching is left to the attachToParent check,
    // which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.content_growth_height_weight_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGrowthHeightWeightSegmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.actionListButton;
      ImageButton actionListButton = ViewBindings.findChildViewById(rootView, id);
      if (actionListButton == null) {
        break missingId;
      }

      // The id is spelled action_list_layout while the field is actionListLayout. Only the id is
      // used for the lookup.
      id = R.id.action_list_layout;
      LinearLayout actionListLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionListLayout == null) {
        break missingId;
      }

      // A RadioButton is required under this id. Any other view class there throws a
      // ClassCastException when assigned, not the missing-view NullPointerException.
      id = R.id.growth_height_weight_segment_3years;
      RadioButton growthHeightWeightSegment3years = ViewBindings.findChildViewById(rootView, id);
      if (growthHeightWeightSegment3years == null) {
        break missingId;
      }

      id = R.id.growth_height_weight_segment_6years;
      RadioButton growthHeightWeightSegment6years = ViewBindings.findChildViewById(rootView, id);
      if (growthHeightWeightSegment6years == null) {
        break missingId;
      }

      id = R.id.growthHeightWeightSegmentedGroup;
      // The generic lookup is cast to SegmentedGroup at this assignment. A plain RadioGroup or
      // other view under this id fails with a ClassCastException.
      SegmentedGroup growthHeightWeightSegmentedGroup = ViewBindings.findChildViewById(rootView, id);
      if (growthHeightWeightSegmentedGroup == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeed. The root must also be a LinearLayout
      // for the cast.
      return new ContentGrowthHeightWeightSegmentBinding((LinearLayout) rootView, actionListButton,
          actionListLayout, growthHeightWeightSegment3years, growthHeightWeightSegment6years,
          growthHeightWeightSegmentedGroup);
    }
    // id still holds the last id tried. For example, if the 6years radio button is missing, the
    // message names R.id.growth_height_weight_segment_6years.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
