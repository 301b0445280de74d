/*
 * Wraps the daily summary list layout, a ConstraintLayout root holding a RecyclerView and a
 * ProgressBar, as typed final fields. The inflate overloads build the tree and pass it to bind.
 * bind finds both children by ID and either returns a complete binding or throws with the first
 * missing ID's resource name.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class FragmentDailySummaryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound without a layout manager or adapter; callers must attach those before any rows are
   * shown.
   */
  @NonNull
  public final RecyclerView dailySummaryRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentDailySummaryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dailySummaryRecyclerView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.dailySummaryRecyclerView = dailySummaryRecyclerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailySummaryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches only through addView after inflating with false. attachToParent true with a null
   * parent throws a NullPointerException.
   */
  @NonNull
  public static FragmentDailySummaryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_daily_summary_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailySummaryListBinding bind(@NonNull View rootView) {
    int id;
    // The recycler view is checked before the progress bar. A null result breaks out with id
    // naming the missing one, so if both are absent only the recycler view is reported.
    missingId: {
      id = R.id.dailySummaryRecyclerView;
      RecyclerView dailySummaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dailySummaryRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Built only when both views exist. The cast requires the root to be a ConstraintLayout.
      return new FragmentDailySummaryListBinding((ConstraintLayout) rootView,
          dailySummaryRecyclerView, progressBar);
    }
    // Converts the failing ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
