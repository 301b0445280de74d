/*
 * Holds direct references to the views of the start-using screen layout, so callers read them as
 * fields instead of looking each one up. A binding comes from inflate, which builds the layout and
 * hands its root to bind, or from bind alone on a root that already exists. bind finds all nine
 * required child views by id and only then calls the private constructor, so every field of a
 * returned binding is set. If any view is absent, bind throws a NullPointerException naming that
 * view's resource instead of returning.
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

public final class FragmentStartUsingBinding implements ViewBinding {
  /**
   * Root of the layout; kept private and exposed only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView startUsingBackButtonImageView;

  @NonNull
  public final ConstraintLayout startUsingBackButtonLayout;

  @NonNull
  public final TextView startUsingBackButtonTextView;

  @NonNull
  public final Button startUsingCreateChildButton;

  @NonNull
  public final TextView startUsingCreateChildTextView;

  @NonNull
  public final Button startUsingCreateIdButton;

  @NonNull
  public final TextView startUsingCreateIdTextView;

  @NonNull
  public final TextView startUsingMeritListTextView;

  @NonNull
  public final TextView startUsingMeritTitleTextView;

  /**
   * Only bind calls this, after each argument has been checked non-null; the fields are final, so
   * a binding always points at the views it was built with.
   */
  private FragmentStartUsingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView startUsingBackButtonImageView,
      @NonNull ConstraintLayout startUsingBackButtonLayout,
      @NonNull TextView startUsingBackButtonTextView, @NonNull Button startUsingCreateChildButton,
      @NonNull TextView startUsingCreateChildTextView, @NonNull Button startUsingCreateIdButton,
      @NonNull TextView startUsingCreateIdTextView, @NonNull TextView startUsingMeritListTextView,
      @NonNull TextView startUsingMeritTitleTextView) {
    this.rootView = rootView;
    this.startUsingBackButtonImageView = startUsingBackButtonImageView;
    this.startUsingBackButtonLayout = startUsingBackButtonLayout;
    this.startUsingBackButtonTextView = startUsingBackButtonTextView;
    this.startUsingCreateChildButton = startUsingCreateChildButton;
    this.startUsingCreateChildTextView = startUsingCreateChildTextView;
    this.startUsingCreateIdButton = startUsingCreateIdButton;
    this.startUsingCreateIdTextView = startUsingCreateIdTextView;
    this.startUsingMeritListTextView = startUsingMeritListTextView;
    this.startUsingMeritTitleTextView = startUsingMeritTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller adds getRoot() to a container itself.
   */
  @NonNull
  public static FragmentStartUsingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartUsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attachToParent is true: parent is used only for layout params,
    // and the attach happens below, so bind still receives the inflated layout root rather than
    // parent.
    View root = inflater.inflate(R.layout.fragment_start_using, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout. The lookups run in field order, so when
   * several views are missing the message names the first in that order; for example, if both the
   * back button image view and its text view are gone, the image view's id is reported.
   */
  @NonNull
  public static FragmentStartUsingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.start_using_back_button_image_view;
      ImageView startUsingBackButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (startUsingBackButtonImageView == null) {
        break missingId;
      }

      id = R.id.start_using_back_button_layout;
      ConstraintLayout startUsingBackButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (startUsingBackButtonLayout == null) {
        break missingId;
      }

      id = R.id.start_using_back_button_text_view;
      TextView startUsingBackButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (startUsingBackButtonTextView == null) {
        break missingId;
      }

      id = R.id.start_using_create_child_button;
      Button startUsingCreateChildButton = ViewBindings.findChildViewById(rootView, id);
      if (startUsingCreateChildButton == null) {
        break missingId;
      }

      id = R.id.start_using_create_child_text_view;
      TextView startUsingCreateChildTextView = ViewBindings.findChildViewById(rootView, id);
      if (startUsingCreateChildTextView == null) {
        break missingId;
      }

      id = R.id.start_using_create_id_button;
      Button startUsingCreateIdButton = ViewBindings.findChildViewById(rootView, id);
      if (startUsingCreateIdButton == null) {
        break missingId;
      }

      id = R.id.start_using_create_id_text_view;
      TextView startUsingCreateIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (startUsingCreateIdTextView == null) {
        break missingId;
      }

      id = R.id.start_using_merit_list_text_view;
      TextView startUsingMeritListTextView = ViewBindings.findChildViewById(rootView, id);
      if (startUsingMeritListTextView == null) {
        break missingId;
      }

      id = R.id.start_using_merit_title_text_view;
      TextView startUsingMeritTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (startUsingMeritTitleTextView == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a root of another type throws
      // ClassCastException even though every child was found.
      return new FragmentStartUsingBinding((ConstraintLayout) rootView,
          startUsingBackButtonImageView, startUsingBackButtonLayout, startUsingBackButtonTextView,
          startUsingCreateChildButton, startUsingCreateChildTextView, startUsingCreateIdButton,
          startUsingCreateIdTextView, startUsingMeritListTextView, startUsingMeritTitleTextView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
