/*
 * Binds an item_growth_achievement layout, rooted in a LinearLayout, to typed fields for an action
 * text, a date text, an image and a memo text. Both inflate overloads end in bind, and bind can
 * also be called on a view inflated elsewhere. bind resolves the four children in order and either
 * constructs the binding with all of them or throws a NullPointerException naming the first id
 * missing from the layout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

/**
 * Instances come only from bind, so each public field refers to a view that was present in the
 * layout.
 */
public final class ItemGrowthAchievementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView growthAchievementActionTextView;

  @NonNull
  public final TextView growthAchievementDateTextView;

  /**
   * This is the only ImageView child. Assigning the typed lookup result means a view of an
   * unrelated class with this id fails with a ClassCastException instead of returning null.
   */
  @NonNull
  public final ImageView growthAchievementImageView;

  @NonNull
  public final TextView growthAchievementMemoTextView;

  private ItemGrowthAchievementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView growthAchievementActionTextView,
      @NonNull TextView growthAchievementDateTextView,
      @NonNull ImageView growthAchievementImageView,
      @NonNull TextView growthAchievementMemoTextView) {
    this.rootView = rootView;
    this.growthAchievementActionTextView = growthAchievementActionTextView;
    this.growthAchievementDateTextView = growthAchievementDateTextView;
    this.growthAchievementImageView = growthAchievementImageView;
    this.growthAchievementMemoTextView = growthAchievementMemoTextView;
  }

  /**
   * Returns the same object that was passed to bind, now typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attaching, the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ItemGrowthAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrowthAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the LinearLayout root, whatever parent is.
    View root = inflater.inflate(R.layout.item_growth_achievement, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrowthAchievementBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the exception can name it.
    int id;
    missingId: {
      // Lookups run in the order action, date, image, memo. A layout lacking both the date and
      // memo views reports the date id, because the block exits at the first null.
      id = R.id.growthAchievementActionTextView;
      TextView growthAchievementActionTextView = ViewBindings.findChildViewById(rootView, id);
      if (growthAchievementActionTextView == null) {
        break missingId;
      }

      id = R.id.growthAchievementDateTextView;
      TextView growthAchievementDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (growthAchievementDateTextView == null) {
        break missingId;
      }

      id = R.id.growthAchievementImageView;
      ImageView growthAchievementImageView = ViewBindings.findChildViewById(rootView, id);
      if (growthAchievementImageView == null) {
        break missingId;
      }

      id = R.id.growthAchievementMemoTextView;
      TextView growthAchievementMemoTextView = ViewBindings.findChildViewById(rootView, id);
      if (growthAchievementMemoTextView == null) {
        break missingId;
      }

      // All four views were found, and the root is cast to LinearLayout only at this point.
      return new ItemGrowthAchievementBinding((LinearLayout) rootView,
          growthAchievementActionTextView, growthAchievementDateTextView,
          growthAchievementImageView, growthAchievementMemoTextView);
    }
    // The message carries the full resource name, so the missing view can be located in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
