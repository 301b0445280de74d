/*
 * Binds the fragment_top_menu layout by looking up the root RelativeLayout's six named descendants
 * by id and holding them in final public fields: an ImageView, three TextViews and two
 * RelativeLayouts. Callers either go through one of the two inflate overloads, which both funnel
 * into bind, or call bind on a view they inflated themselves. In either case the constructor runs
 * only once all six lookups have succeeded. A missing view makes bind throw a NullPointerException
 * that names that view's id.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class FragmentTopMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionsOffersImageView;

  @NonNull
  public final TextView babyAfterBirthDateTextView;

  @NonNull
  public final RelativeLayout babyEditButton;

  @NonNull
  public final RelativeLayout babyIcon;

  @NonNull
  public final TextView babyNameTextView;

  @NonNull
  public final TextView notificationBadge;

  /**
   * Private; only bind calls it, after every argument has been found non-null.
   */
  private FragmentTopMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionsOffersImageView, @NonNull TextView babyAfterBirthDateTextView,
      @NonNull RelativeLayout babyEditButton, @NonNull RelativeLayout babyIcon,
      @NonNull TextView babyNameTextView, @NonNull TextView notificationBadge) {
    this.rootView = rootView;
    this.actionsOffersImageView = actionsOffersImageView;
    this.babyAfterBirthDateTextView = babyAfterBirthDateTextView;
    this.babyEditButton = babyEditButton;
    this.babyIcon = babyIcon;
    this.babyNameTextView = babyNameTextView;
    this.notificationBadge = notificationBadge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and carries no parent-generated layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here; attaching happens in the
    // next step, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_top_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in field order, and id is updated before each one, so a break leaves id on the
    // first view not found; for example, a missing babyIcon stops the search before
    // babyNameTextView and notificationBadge.
    missingId: {
      id = R.id.actionsOffersImageView;
      ImageView actionsOffersImageView = ViewBindings.findChildViewById(rootView, id);
      if (actionsOffersImageView == null) {
        break missingId;
      }

      id = R.id.babyAfterBirthDateTextView;
      TextView babyAfterBirthDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (babyAfterBirthDateTextView == null) {
        break missingId;
      }

      id = R.id.babyEditButton;
      RelativeLayout babyEditButton = ViewBindings.findChildViewById(rootView, id);
      if (babyEditButton == null) {
        break missingId;
      }

      id = R.id.babyIcon;
      RelativeLayout babyIcon = ViewBindings.findChildViewById(rootView, id);
      if (babyIcon == null) {
        break missingId;
      }

      id = R.id.babyNameTextView;
      TextView babyNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (babyNameTextView == null) {
        break missingId;
      }

      id = R.id.notificationBadge;
      TextView notificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadge == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, matching the type getRoot
      // returns.
      return new FragmentTopMenuBinding((RelativeLayout) rootView, actionsOffersImageView,
          babyAfterBirthDateTextView, babyEditButton, babyIcon, babyNameTextView, notificationBadge);
    }
    // Turns the saved int id into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
