/*
 * Wraps the views of the fragment_data_linkage layout in one object, so screen code reaches each
 * child through a typed field instead of repeated id lookups. Creation runs one way. Either
 * inflate overload builds the view tree and hands its root to bind. bind looks up all eleven child
 * views by id and fails on the first one that is absent. Only when every lookup succeeds does bind
 * call the private constructor, and the object keeps no state beyond these view references.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

/**
 * Because the constructor is private and only bind calls it, every instance has passed all eleven
 * null checks, so each public field is final and non-null.
 */
public final class FragmentDataLinkageBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; it is the same view bind
   * received, not one of the looked-up children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Eleven child fields follow, one per id fetched in bind, each holding the view found under the
   * root.
   */
  @NonNull
  public final ImageView dataLinkageAinenneImageView;

  @NonNull
  public final TextView dataLinkageArrowTextView;

  @NonNull
  public final ImageView dataLinkageBackButtonImageView;

  /**
   * A nested ConstraintLayout that is distinct from rootView even though both share the type, so
   * code that needs the screen's root must use getRoot rather than this field.
   */
  @NonNull
  public final ConstraintLayout dataLinkageBackButtonLayout;

  @NonNull
  public final TextView dataLinkageBackButtonTextView;

  @NonNull
  public final Button dataLinkageCreateIdButton;

  @NonNull
  public final TextView dataLinkageExplanation0TextView;

  @NonNull
  public final TextView dataLinkageExplanation1TextView;

  @NonNull
  public final TextView dataLinkageExplanation2TextView;

  @NonNull
  public final Button dataLinkageLoginButton;

  @NonNull
  public final ImageView dataLinkageTimelineImageView;

  /**
   * Stores the references as given and checks none of them; the non-null guarantee comes entirely
   * from bind, its only caller.
   */
  private FragmentDataLinkageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dataLinkageAinenneImageView, @NonNull TextView dataLinkageArrowTextView,
      @NonNull ImageView dataLinkageBackButtonImageView,
      @NonNull ConstraintLayout dataLinkageBackButtonLayout,
      @NonNull TextView dataLinkageBackButtonTextView, @NonNull Button dataLinkageCreateIdButton,
      @NonNull TextView dataLinkageExplanation0TextView,
      @NonNull TextView dataLinkageExplanation1TextView,
      @NonNull TextView dataLinkageExplanation2TextView, @NonNull Button dataLinkageLoginButton,
      @NonNull ImageView dataLinkageTimelineImageView) {
    this.rootView = rootView;
    this.dataLinkageAinenneImageView = dataLinkageAinenneImageView;
    this.dataLinkageArrowTextView = dataLinkageArrowTextView;
    this.dataLinkageBackButtonImageView = dataLinkageBackButtonImageView;
    this.dataLinkageBackButtonLayout = dataLinkageBackButtonLayout;
    this.dataLinkageBackButtonTextView = dataLinkageBackButtonTextView;
    this.dataLinkageCreateIdButton = dataLinkageCreateIdButton;
    this.dataLinkageExplanation0TextView = dataLinkageExplanation0TextView;
    this.dataLinkageExplanation1TextView = dataLinkageExplanation1TextView;
    this.dataLinkageExplanation2TextView = dataLinkageExplanation2TextView;
    this.dataLinkageLoginButton = dataLinkageLoginButton;
    this.dataLinkageTimelineImageView = dataLinkageTimelineImageView;
  }

  /**
   * Returns the view that was passed to bind, typed as ConstraintLayout to narrow the ViewBinding
   * return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataLinkageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false: the root is neither attached
    // nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataLinkageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so LayoutInflater uses it only to build the root's layout
    // params; attaching is left to the step below, so the returned view is always the layout's own
    // root. When attachToParent is true, parent must be non-null because it is used directly.
    View root = inflater.inflate(R.layout.fragment_data_linkage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Running bind on the freshly inflated tree means a layout that lacks any expected id throws
    // here rather than yielding a partial binding.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout for the final cast to succeed, and all eleven ids must be
   * found under it through ViewBindings.findChildViewById.
   */
  @NonNull
  public static FragmentDataLinkageBinding bind(@NonNull View rootView) {
    // Any lookup that finds nothing breaks out with the id of the missing view.
    int id;
    // Lookups run in a fixed order, and id is reassigned before each one, so only the first absent
    // view is reported and the ones after it are never checked.
    missingId: {
      id = R.id.data_linkage_ainenne_image_view;
      ImageView dataLinkageAinenneImageView = ViewBindings.findChildViewById(rootView, id);
      if (dataLinkageAinenneImageView == null) {
        break missingId;
      }

      id = R.id.data_linkage_arrow_text_view;
      TextView dataLinkageArrowTextView = ViewBindings.findChildViewById(rootView, id);
      if (dataLinkageArrowTextView == null) {
        break missingId;
      }

      id = R.id.data_linkage_back_button_image_view;
      ImageView dataLinkageBackButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (dataLinkageBackButtonImageView == null) {
        break missingId;
      }

      id = R.id.data_linkage_back_button_layout;
      ConstraintLayout dataLinkageBackButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLinkageBackButtonLayout == null) {
        break missingId;
      }

      id = R.id.data_linkage_back_button_text_view;
      TextView dataLinkageBackButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (dataLinkageBackButtonTextView == null) {
        break missingId;
      }

      id = R.id.data_linkage_create_id_button;
      Button dataLinkageCreateIdButton = ViewBindings.findChildViewById(rootView, id);
      if (dataLinkageCreateIdButton == null) {
        break missingId;
      }

      id = R.id.data_linkage_explanation_0_text_view;
      TextView dataLinkageExplanation0TextView = ViewBindings.findChildViewById(rootView, id);
      if (dataLinkageExplanation0TextView == null) {
        break missingId;
      }

      id = R.id.data_linkage_explanation_1_text_view;
      TextView dataLinkageExplanation1TextView = ViewBindings.findChildViewById(rootView, id);
      if (dataLinkageExplanation1TextView == null) {
        break missingId;
      }

      id = R.id.data_linkage_explanation_2_text_view;
      TextView dataLinkageExplanation2TextView = ViewBindings.findChildViewById(rootView, id);
      if (dataLinkageExplanation2TextView == null) {
        break missingId;
      }

      id = R.id.data_linkage_login_button;
      Button dataLinkageLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (dataLinkageLoginButton == null) {
        break missingId;
      }

      id = R.id.data_linkage_timeline_image_view;
      ImageView dataLinkageTimelineImageView = ViewBindings.findChildViewById(rootView, id);
      if (dataLinkageTimelineImageView == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned a view; a root of another type makes this
      // cast throw ClassCastException instead of the missing-view error.
      return new FragmentDataLinkageBinding((ConstraintLayout) rootView,
          dataLinkageAinenneImageView, dataLinkageArrowTextView, dataLinkageBackButtonImageView,
          dataLinkageBackButtonLayout, dataLinkageBackButtonTextView, dataLinkageCreateIdButton,
          dataLinkageExplanation0TextView, dataLinkageExplanation1TextView,
          dataLinkageExplanation2TextView, dataLinkageLoginButton, dataLinkageTimelineImageView);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message; for example, an absent login button yields a name ending in
    // id/data_linkage_login_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with a null field; the message carries
    // the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
