/*
 * Binds the fragment_action_buttons layout, a RelativeLayout root holding one RecyclerView for the
 * action button grid. The inflate overloads inflate the layout and delegate to bind, which finds
 * the grid or throws naming its ID.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class FragmentActionButtonsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView actionButtonsGrid;

  private FragmentActionButtonsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView actionButtonsGrid) {
    this.rootView = rootView;
    this.actionButtonsGrid = actionButtonsGrid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the addView below attaches the view, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_action_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActionButtonsBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so when this block is left by the break, id is
    // R.id.actionButtonsGrid and the message ends in id/actionButtonsGrid.
    missingId: {
      id = R.id.actionButtonsGrid;
      RecyclerView actionButtonsGrid = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsGrid == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentActionButtonsBinding((RelativeLayout) rootView, actionButtonsGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
