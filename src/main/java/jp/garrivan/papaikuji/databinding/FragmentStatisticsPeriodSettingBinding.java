/*
 * Binds the statistics period setting layout: start and end image buttons, start and end time
 * texts, clear and update texts and a separator view, all under a RelativeLayout root. inflate
 * builds the layout and passes its root to bind, and bind may also be called on a root that
 * already exists. bind resolves the seven required ids in a fixed order and constructs the binding
 * only once every one is found; the first missing view ends the search with a NullPointerException
 * carrying that view's resource name.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class FragmentStatisticsPeriodSettingBinding implements ViewBinding {
  /**
   * Layout root, kept private and returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton changePeriodStatisticalIvBtnEnd;

  @NonNull
  public final ImageButton changePeriodStatisticalIvBtnStart;

  @NonNull
  public final TextView changePeriodStatisticalTvClear;

  @NonNull
  public final TextView changePeriodStatisticalTvTimeEnd;

  @NonNull
  public final TextView changePeriodStatisticalTvTimeStart;

  @NonNull
  public final TextView changePeriodStatisticalTvUpdate;

  /**
   * Typed as plain View, so the lookup only checks that the separator exists and imposes no widget
   * type.
   */
  @NonNull
  public final View changePeriodStatisticalVSeparated;

  /**
   * Only bind calls this, and only after all seven lookups returned non-null views.
   */
  private FragmentStatisticsPeriodSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton changePeriodStatisticalIvBtnEnd,
      @NonNull ImageButton changePeriodStatisticalIvBtnStart,
      @NonNull TextView changePeriodStatisticalTvClear,
      @NonNull TextView changePeriodStatisticalTvTimeEnd,
      @NonNull TextView changePeriodStatisticalTvTimeStart,
      @NonNull TextView changePeriodStatisticalTvUpdate,
      @NonNull View changePeriodStatisticalVSeparated) {
    this.rootView = rootView;
    this.changePeriodStatisticalIvBtnEnd = changePeriodStatisticalIvBtnEnd;
    this.changePeriodStatisticalIvBtnStart = changePeriodStatisticalIvBtnStart;
    this.changePeriodStatisticalTvClear = changePeriodStatisticalTvClear;
    this.changePeriodStatisticalTvTimeEnd = changePeriodStatisticalTvTimeEnd;
    this.changePeriodStatisticalTvTimeStart = changePeriodStatisticalTvTimeStart;
    this.changePeriodStatisticalTvUpdate = changePeriodStatisticalTvUpdate;
    this.changePeriodStatisticalVSeparated = changePeriodStatisticalVSeparated;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to place getRoot() in a
   * container.
   */
  @NonNull
  public static FragmentStatisticsPeriodSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsPeriodSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, which bind needs; the
    // manual addView below performs the attach instead.
    View root = inflater.inflate(R.layout.fragment_statistics_period_setting, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run end button, start button, clear, end time, start time, update, then separator; if
   * both time texts are missing, the end time's id is reported since it is checked first.
   */
  @NonNull
  public static FragmentStatisticsPeriodSettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.changePeriodStatistical_ivBtnEnd;
      ImageButton changePeriodStatisticalIvBtnEnd = ViewBindings.findChildViewById(rootView, id);
      if (changePeriodStatisticalIvBtnEnd == null) {
        break missingId;
      }

      id = R.id.changePeriodStatistical_ivBtnStart;
      ImageButton changePeriodStatisticalIvBtnStart = ViewBindings.findChildViewById(rootView, id);
      if (changePeriodStatisticalIvBtnStart == null) {
        break missingId;
      }

      id = R.id.changePeriodStatistical_tvClear;
      TextView changePeriodStatisticalTvClear = ViewBindings.findChildViewById(rootView, id);
      if (changePeriodStatisticalTvClear == null) {
        break missingId;
      }

      id = R.id.changePeriodStatistical_tvTimeEnd;
      TextView changePeriodStatisticalTvTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (changePeriodStatisticalTvTimeEnd == null) {
        break missingId;
      }

      id = R.id.changePeriodStatistical_tvTimeStart;
      TextView changePeriodStatisticalTvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (changePeriodStatisticalTvTimeStart == null) {
        break missingId;
      }

      id = R.id.changePeriodStatistical_tvUpdate;
      TextView changePeriodStatisticalTvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (changePeriodStatisticalTvUpdate == null) {
        break missingId;
      }

      id = R.id.changePeriodStatistical_vSeparated;
      View changePeriodStatisticalVSeparated = ViewBindings.findChildViewById(rootView, id);
      if (changePeriodStatisticalVSeparated == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; any other root type throws ClassCastException here.
      return new FragmentStatisticsPeriodSettingBinding((RelativeLayout) rootView,
          changePeriodStatisticalIvBtnEnd, changePeriodStatisticalIvBtnStart,
          changePeriodStatisticalTvClear, changePeriodStatisticalTvTimeEnd,
          changePeriodStatisticalTvTimeStart, changePeriodStatisticalTvUpdate,
          changePeriodStatisticalVSeparated);
    }
    // Turns the failing int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
