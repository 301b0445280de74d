/*
 * Binds an item_group_sync_family layout rooted in a ConstraintLayout to four TextView fields:
 * device, relationship name, start date and stopButton. Callers either inflate it through one of
 * the inflate overloads or pass an existing view to bind. In both paths, bind finds the four
 * children by id in a fixed order and fails fast, naming the first id it cannot resolve.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

/**
 * Built only through bind, so holding an instance means all four children were found.
 */
public final class ItemGroupSyncFamilyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceTextView;

  @NonNull
  public final TextView relationshipNameTextView;

  @NonNull
  public final TextView startDateTextView;

  /**
   * stopButton is typed as TextView, so bind accepts any TextView or subclass of it at this id.
   */
  @NonNull
  public final TextView stopButton;

  private ItemGroupSyncFamilyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceTextView, @NonNull TextView relationshipNameTextView,
      @NonNull TextView startDateTextView, @NonNull TextView stopButton) {
    this.rootView = rootView;
    this.deviceTextView = deviceTextView;
    this.relationshipNameTextView = relationshipNameTextView;
    this.startDateTextView = startDateTextView;
    this.stopButton = stopButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This shortcut passes no parent, so the root is neither attached nor given layout params from a
   * parent.
   */
  @NonNull
  public static ItemGroupSyncFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupSyncFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the ConstraintLayout root itself, which is the
    // view bind casts.
    View root = inflater.inflate(R.layout.item_group_sync_family, parent, false);
    if (attachToParent) {
      // The item root is attached only after inflation, and a true attachToParent requires a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupSyncFamilyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the exception can name it.
    int id;
    missingId: {
      // The four lookups run in the order deviceTextView, relationshipNameTextView,
      // startDateTextView, stopButton. For example, if only stopButton is absent, the first three
      // succeed and the exception names stopButton.
      id = R.id.deviceTextView;
      TextView deviceTextView = ViewBindings.findChildViewById(rootView, id);
      if (deviceTextView == null) {
        break missingId;
      }

      id = R.id.relationshipNameTextView;
      TextView relationshipNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (relationshipNameTextView == null) {
        break missingId;
      }

      id = R.id.startDateTextView;
      TextView startDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (startDateTextView == null) {
        break missingId;
      }

      id = R.id.stopButton;
      TextView stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast fails.
      return new ItemGroupSyncFamilyBinding((ConstraintLayout) rootView, deviceTextView,
          relationshipNameTextView, startDateTextView, stopButton);
    }
    // Control reaches here only through a break, so id always names an absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
