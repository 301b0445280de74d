/*
 * Binds an item_growth_action layout, rooted in a LinearLayout, to a cameraIconImageView field and
 * three TextViews for date, note and option. Either inflate overload builds the view tree and
 * forwards its root to bind. bind finds each child by id in declaration order and then either
 * builds the binding or throws, naming the first id it cannot find.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ItemGrowthActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed LinearLayout, so bind requires a LinearLayout or a subclass of it at this
   * id.
   */
  @NonNull
  public final LinearLayout cameraIconImageView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView noteTextView;

  @NonNull
  public final TextView optionTextView;

  private ItemGrowthActionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cameraIconImageView, @NonNull TextView dateTextView,
      @NonNull TextView noteTextView, @NonNull TextView optionTextView) {
    this.rootView = rootView;
    this.cameraIconImageView = cameraIconImageView;
    this.dateTextView = dateTextView;
    this.noteTextView = noteTextView;
    this.optionTextView = optionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and leaves the root detached.
   */
  @NonNull
  public static ItemGrowthActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrowthActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item's own root so that bind can cast it, while parent, if
    // given, supplies layout params.
    View root = inflater.inflate(R.layout.item_growth_action, parent, false);
    // addView happens after inflation, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrowthActionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the exception can name it.
    int id;
    missingId: {
      // cameraIconImageView is checked first, so if it is absent, bind throws before looking up
      // any of the three text views.
      id = R.id.cameraIconImageView;
      LinearLayout cameraIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (cameraIconImageView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.noteTextView;
      TextView noteTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteTextView == null) {
        break missingId;
      }

      id = R.id.optionTextView;
      TextView optionTextView = ViewBindings.findChildViewById(rootView, id);
      if (optionTextView == null) {
        break missingId;
      }

      // Every lookup returned a view, and the cast of the root to LinearLayout is the last check.
      return new ItemGrowthActionBinding((LinearLayout) rootView, cameraIconImageView, dateTextView,
          noteTextView, optionTextView);
    }
    // id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
