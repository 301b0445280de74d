/*
 * Binds the growth actions layout to typed view fields. inflate loads it unattached and optionally
 * adds it to a parent, then bind finds each required child by id in a fixed order and builds the
 * binding from them. A missing child stops the search and raises a NullPointerException naming
 * that child's id. growthActionsLayout is the root itself, not a looked-up child.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class FragmentGrowthActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton actionAddButton;

  @NonNull
  public final ImageView actionIconImageView;

  @NonNull
  public final TextView actionNameTextView;

  @NonNull
  public final RecyclerView actionsRecyclerView;

  @NonNull
  public final ImageButton cancelButton;

  /**
   * Same object as rootView, obtained by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout growthActionsLayout;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View swipeBar;

  private FragmentGrowthActionsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton actionAddButton, @NonNull ImageView actionIconImageView,
      @NonNull TextView actionNameTextView, @NonNull RecyclerView actionsRecyclerView,
      @NonNull ImageButton cancelButton, @NonNull LinearLayout growthActionsLayout,
      @NonNull View swipeBar) {
    this.rootView = rootView;
    this.actionAddButton = actionAddButton;
    this.actionIconImageView = actionIconImageView;
    this.actionNameTextView = actionNameTextView;
    this.actionsRecyclerView = actionsRecyclerView;
    this.cancelButton = cancelButton;
    this.growthActionsLayout = growthActionsLayout;
    this.swipeBar = swipeBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrowthActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrowthActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_growth_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrowthActionsBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the throw with id left at the failed lookup; a layout
    // lacking both cancelButton and swipeBar reports cancelButton.
    missingId: {
      id = R.id.actionAddButton;
      ImageButton actionAddButton = ViewBindings.findChildViewById(rootView, id);
      if (actionAddButton == null) {
        break missingId;
      }

      id = R.id.actionIconImageView;
      ImageView actionIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (actionIconImageView == null) {
        break missingId;
      }

      id = R.id.actionNameTextView;
      TextView actionNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionNameTextView == null) {
        break missingId;
      }

      id = R.id.actionsRecyclerView;
      RecyclerView actionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (actionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The cast sits between lookups: a root that is not a LinearLayout throws ClassCastException
      // only after the first five children were found, and before swipeBar is checked.
      LinearLayout growthActionsLayout = (LinearLayout) rootView;

      id = R.id.swipeBar;
      View swipeBar = ViewBindings.findChildViewById(rootView, id);
      if (swipeBar == null) {
        break missingId;
      }

      return new FragmentGrowthActionsBinding((LinearLayout) rootView, actionAddButton,
          actionIconImageView, actionNameTextView, actionsRecyclerView, cancelButton,
          growthActionsLayout, swipeBar);
    }
    // getResourceName maps the failed int id to its package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
