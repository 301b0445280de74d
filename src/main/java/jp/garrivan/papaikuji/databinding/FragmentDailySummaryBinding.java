/*
 * Wraps the daily summary layout: a ConstraintLayout root with seven required children, which are
 * three ImageButtons, two LinearLayouts, a date TextView and a ViewPager2, exposed as typed final
 * fields. Both inflate overloads create the tree and pass it to bind. bind resolves the children
 * in a fixed order and either returns a full binding or throws, naming the first absent ID. The
 * fields never change after construction, so each inflation yields a new binding tied to its own
 * views.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import jp.garrivan.papaikuji.R;

public final class FragmentDailySummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This button and its LinearLayout wrapper are looked up separately. Both must exist, or bind
   * fails on whichever comes first.
   */
  @NonNull
  public final ImageButton dailySummaryActionListButton;

  @NonNull
  public final LinearLayout dailySummaryActionListButtonWrapper;

  @NonNull
  public final TextView dailySummaryCurrentDateTextView;

  /**
   * dailySummaryDateBackButton and dailySummaryDateNextButton share a type, so only their layout
   * IDs decide which field each view lands in.
   */
  @NonNull
  public final ImageButton dailySummaryDateBackButton;

  @NonNull
  public final ImageButton dailySummaryDateNextButton;

  @NonNull
  public final LinearLayout dailySummaryDateSelector;

  /**
   * The pager is bound as it is; no adapter is set here, and ViewPager2 shows no pages until
   * callers set one.
   */
  @NonNull
  public final ViewPager2 dailySummaryViewPager;

  /**
   * Takes the seven views in the same order bind finds them and checks nothing itself. It relies
   * on bind, its only caller here, to pass non-null references.
   */
  private FragmentDailySummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton dailySummaryActionListButton,
      @NonNull LinearLayout dailySummaryActionListButtonWrapper,
      @NonNull TextView dailySummaryCurrentDateTextView,
      @NonNull ImageButton dailySummaryDateBackButton,
      @NonNull ImageButton dailySummaryDateNextButton,
      @NonNull LinearLayout dailySummaryDateSelector, @NonNull ViewPager2 dailySummaryViewPager) {
    this.rootView = rootView;
    this.dailySummaryActionListButton = dailySummaryActionListButton;
    this.dailySummaryActionListButtonWrapper = dailySummaryActionListButtonWrapper;
    this.dailySummaryCurrentDateTextView = dailySummaryCurrentDateTextView;
    this.dailySummaryDateBackButton = dailySummaryDateBackButton;
    this.dailySummaryDateNextButton = dailySummaryDateNextButton;
    this.dailySummaryDateSelector = dailySummaryDateSelector;
    this.dailySummaryViewPager = dailySummaryViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; attaching is done by addView, which requires a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentDailySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_daily_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailySummaryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, and the first null breaks out of this labeled block.
    // If only the date selector and the pager are missing, id is left as
    // R.id.dailySummaryDateSelector, because the pager is never reached.
    missingId: {
      id = R.id.dailySummaryActionListButton;
      ImageButton dailySummaryActionListButton = ViewBindings.findChildViewById(rootView, id);
      if (dailySummaryActionListButton == null) {
        break missingId;
      }

      id = R.id.dailySummaryActionListButtonWrapper;
      LinearLayout dailySummaryActionListButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (dailySummaryActionListButtonWrapper == null) {
        break missingId;
      }

      id = R.id.dailySummaryCurrentDateTextView;
      TextView dailySummaryCurrentDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dailySummaryCurrentDateTextView == null) {
        break missingId;
      }

      id = R.id.dailySummaryDateBackButton;
      ImageButton dailySummaryDateBackButton = ViewBindings.findChildViewById(rootView, id);
      if (dailySummaryDateBackButton == null) {
        break missingId;
      }

      id = R.id.dailySummaryDateNextButton;
      ImageButton dailySummaryDateNextButton = ViewBindings.findChildViewById(rootView, id);
      if (dailySummaryDateNextButton == null) {
        break missingId;
      }

      id = R.id.dailySummaryDateSelector;
      LinearLayout dailySummaryDateSelector = ViewBindings.findChildViewById(rootView, id);
      if (dailySummaryDateSelector == null) {
        break missingId;
      }

      // Last of the seven lookups, so a binding is built only once every earlier view has been
      // found too.
      id = R.id.dailySummaryViewPager;
      ViewPager2 dailySummaryViewPager = ViewBindings.findChildViewById(rootView, id);
      if (dailySummaryViewPager == null) {
        break missingId;
      }

      // Reached only when all seven views are non-null. The cast requires the layout's root to be
      // a ConstraintLayout.
      return new FragmentDailySummaryBinding((ConstraintLayout) rootView,
          dailySummaryActionListButton, dailySummaryActionListButtonWrapper,
          dailySummaryCurrentDateTextView, dailySummaryDateBackButton, dailySummaryDateNextButton,
          dailySummaryDateSelector, dailySummaryViewPager);
    }
    // Resolves the stored ID to its resource name so the thrown message names the element rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
