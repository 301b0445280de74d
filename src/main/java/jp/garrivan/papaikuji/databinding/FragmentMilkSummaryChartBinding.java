/*
 * Connects the views of the milk summary chart layout to typed, final fields, so callers can reach
 * them without doing their own id lookups. Callers get an instance in one of two ways: inflate
 * builds the view tree from R.layout.fragment_milk_summary_chart and passes its root to bind, or
 * they call bind directly on a tree they already have. bind looks up 75 ids under the root one
 * after another and wraps each of the seven graph views in a ContentMilkSummaryGraphBinding. Only
 * when every lookup succeeds does it hand them all to the private constructor. The first id that
 * cannot be found stops the process and is reported by name in a NullPointerException, so every
 * view field of a returned instance has passed a null check.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

/**
 * Many of these public fields may have no reader anywhere, so unused-member warnings are silenced
 * for the whole class; the annotation only affects compile-time checks and changes nothing at run
 * time.
 */
@SuppressWarnings("unused")
public final class FragmentMilkSummaryChartBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; it is the same object
   * that was passed to bind, cast to ConstraintLayout there once all lookups had succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is an invisible ConstraintLayout helper that other views are constrained to; holding
   * it lets callers reposition it, for example with setGuidelinePercent, which moves every view
   * constrained to it.
   */
  @NonNull
  public final Guideline milkSummaryChartBottomGuideline;

  /**
   * First of seven count views suffixed 0 to 6. The suffix is the only link between this group and
   * the other seven-member groups (left and right minutes, amounts, graphs, guidelines, layouts,
   * totals), so code that fills them must pick the matching field by name, since there is no array
   * or list to index.
   */
  @NonNull
  public final TextView milkSummaryChartBreastMilkCountTextView0;

  @NonNull
  public final TextView milkSummaryChartBreastMilkCountTextView1;

  @NonNull
  public final TextView milkSummaryChartBreastMilkCountTextView2;

  @NonNull
  public final TextView milkSummaryChartBreastMilkCountTextView3;

  @NonNull
  public final TextView milkSummaryChartBreastMilkCountTextView4;

  @NonNull
  public final TextView milkSummaryChartBreastMilkCountTextView5;

  @NonNull
  public final TextView milkSummaryChartBreastMilkCountTextView6;

  /**
   * Seven left-minute views, suffixed 0 to 6 like the count views above; each field is final, so
   * the reference cannot be replaced, though the view's text and state stay mutable.
   */
  @NonNull
  public final TextView milkSummaryChartBreastMilkLeftMinuteTextView0;

  @NonNull
  public final TextView milkSummaryChartBreastMilkLeftMinuteTextView1;

  @NonNull
  public final TextView milkSummaryChartBreastMilkLeftMinuteTextView2;

  @NonNull
  public final TextView milkSummaryChartBreastMilkLeftMinuteTextView3;

  @NonNull
  public final TextView milkSummaryChartBreastMilkLeftMinuteTextView4;

  @NonNull
  public final TextView milkSummaryChartBreastMilkLeftMinuteTextView5;

  @NonNull
  public final TextView milkSummaryChartBreastMilkLeftMinuteTextView6;

  /**
   * Right-minute counterparts of the left-minute views, with the same 0 to 6 suffixes; because
   * both groups are TextView fields side by side, a mix-up between left and right would compile
   * without complaint.
   */
  @NonNull
  public final TextView milkSummaryChartBreastMilkRightMinuteTextView0;

  @NonNull
  public final TextView milkSummaryChartBreastMilkRightMinuteTextView1;

  @NonNull
  public final TextView milkSummaryChartBreastMilkRightMinuteTextView2;

  @NonNull
  public final TextView milkSummaryChartBreastMilkRightMinuteTextView3;

  @NonNull
  public final TextView milkSummaryChartBreastMilkRightMinuteTextView4;

  @NonNull
  public final TextView milkSummaryChartBreastMilkRightMinuteTextView5;

  @NonNull
  public final TextView milkSummaryChartBreastMilkRightMinuteTextView6;

  /**
   * Single, unsuffixed guideline like the start and bottom ones, rather than one per slot.
   */
  @NonNull
  public final Guideline milkSummaryChartEndGuideline;

  /**
   * Seven amount views, suffixed 0 to 6; they are distinct from the seven total-amount views
   * further down, which are looked up under their own ids.
   */
  @NonNull
  public final TextView milkSummaryChartMilkAmountTextView0;

  @NonNull
  public final TextView milkSummaryChartMilkAmountTextView1;

  @NonNull
  public final TextView milkSummaryChartMilkAmountTextView2;

  @NonNull
  public final TextView milkSummaryChartMilkAmountTextView3;

  @NonNull
  public final TextView milkSummaryChartMilkAmountTextView4;

  @NonNull
  public final TextView milkSummaryChartMilkAmountTextView5;

  @NonNull
  public final TextView milkSummaryChartMilkAmountTextView6;

  /**
   * Unlike the other slot groups, these fields hold a nested ContentMilkSummaryGraphBinding
   * instead of a view; the graph's views are reached through that object, whose members are
   * defined in its own class.
   */
  @NonNull
  public final ContentMilkSummaryGraphBinding milkSummaryChartMilkGraph0;

  @NonNull
  public final ContentMilkSummaryGraphBinding milkSummaryChartMilkGraph1;

  @NonNull
  public final ContentMilkSummaryGraphBinding milkSummaryChartMilkGraph2;

  @NonNull
  public final ContentMilkSummaryGraphBinding milkSummaryChartMilkGraph3;

  @NonNull
  public final ContentMilkSummaryGraphBinding milkSummaryChartMilkGraph4;

  @NonNull
  public final ContentMilkSummaryGraphBinding milkSummaryChartMilkGraph5;

  @NonNull
  public final ContentMilkSummaryGraphBinding milkSummaryChartMilkGraph6;

  /**
   * Seven guidelines, one per graph slot; each is found by its own id under the outer root rather
   * than through the nested graph binding.
   */
  @NonNull
  public final Guideline milkSummaryChartMilkGraphBottomGuideline0;

  @NonNull
  public final Guideline milkSummaryChartMilkGraphBottomGuideline1;

  @NonNull
  public final Guideline milkSummaryChartMilkGraphBottomGuideline2;

  @NonNull
  public final Guideline milkSummaryChartMilkGraphBottomGuideline3;

  @NonNull
  public final Guideline milkSummaryChartMilkGraphBottomGuideline4;

  @NonNull
  public final Guideline milkSummaryChartMilkGraphBottomGuideline5;

  @NonNull
  public final Guideline milkSummaryChartMilkGraphBottomGuideline6;

  /**
   * Seven per-slot ConstraintLayout containers; they and the seven graph layouts below share a
   * type, so only the field name tells the two sets apart.
   */
  @NonNull
  public final ConstraintLayout milkSummaryChartMilkGraphFrameLayout0;

  @NonNull
  public final ConstraintLayout milkSummaryChartMilkGraphFrameLayout1;

  @NonNull
  public final ConstraintLayout milkSummaryChartMilkGraphFrameLayout2;

  @NonNull
  public final ConstraintLayout milkSummaryChartMilkGraphFrameLayout3;

  @NonNull
  public final ConstraintLayout milkSummaryChartMilkGraphFrameLayout4;

  @NonNull
  public final ConstraintLayout milkSummaryChartMilkGraphFrameLayout5;

  @NonNull
  public final ConstraintLayout milkSummaryChartMilkGraphFrameLayout6;

  /**
   * Second set of per-slot ConstraintLayouts, suffixed 0 to 6 and looked up after the frame
   * layouts.
   */
  @NonNull
  public final ConstraintLayout milkSummaryChartMilkGraphLayout0;

  @NonNull
  public final ConstraintLayout milkSummaryChartMilkGraphLayout1;

  @NonNull
  public final ConstraintLayout milkSummaryChartMilkGraphLayout2;

  @NonNull
  public final ConstraintLayout milkSummaryChartMilkGraphLayout3;

  @NonNull
  public final ConstraintLayout milkSummaryChartMilkGraphLayout4;

  @NonNull
  public final ConstraintLayout milkSummaryChartMilkGraphLayout5;

  @NonNull
  public final ConstraintLayout milkSummaryChartMilkGraphLayout6;

  /**
   * Seven total-amount views with suffixes 0 to 6, kept apart from the plain amount views above.
   */
  @NonNull
  public final TextView milkSummaryChartMilkTotalAmountTextView0;

  @NonNull
  public final TextView milkSummaryChartMilkTotalAmountTextView1;

  @NonNull
  public final TextView milkSummaryChartMilkTotalAmountTextView2;

  @NonNull
  public final TextView milkSummaryChartMilkTotalAmountTextView3;

  @NonNull
  public final TextView milkSummaryChartMilkTotalAmountTextView4;

  @NonNull
  public final TextView milkSummaryChartMilkTotalAmountTextView5;

  @NonNull
  public final TextView milkSummaryChartMilkTotalAmountTextView6;

  /**
   * Only three check boxes, suffixed 0 to 2, so their suffixes do not pair off with the
   * seven-member slot groups.
   */
  @NonNull
  public final CheckBox milkSummaryChartMilkTypeCheckbox0;

  @NonNull
  public final CheckBox milkSummaryChartMilkTypeCheckbox1;

  @NonNull
  public final CheckBox milkSummaryChartMilkTypeCheckbox2;

  /**
   * The single progress bar for the whole chart, not one per slot.
   */
  @NonNull
  public final ProgressBar milkSummaryChartProgressBar;

  /**
   * Single start guideline, found by its own id like the end and bottom guidelines.
   */
  @NonNull
  public final Guideline milkSummaryChartStartGuideline;

  /**
   * Five top guidelines suffixed 0 to 4, two fewer than the slot groups, so slots 5 and 6 have no
   * top guideline field here.
   */
  @NonNull
  public final Guideline milkSummaryChartTopGuideline0;

  @NonNull
  public final Guideline milkSummaryChartTopGuideline1;

  @NonNull
  public final Guideline milkSummaryChartTopGuideline2;

  @NonNull
  public final Guideline milkSummaryChartTopGuideline3;

  @NonNull
  public final Guideline milkSummaryChartTopGuideline4;

  /**
   * Private, so bind is the only way to obtain an instance, and every view argument has passed
   * bind's null check. The parameter order must stay identical to the argument order in bind's
   * return statement. Long runs share one type, so swapping two TextView or ConstraintLayout
   * arguments there would compile and silently attach a field to the wrong view.
   */
  private FragmentMilkSummaryChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline milkSummaryChartBottomGuideline,
      @NonNull TextView milkSummaryChartBreastMilkCountTextView0,
      @NonNull TextView milkSummaryChartBreastMilkCountTextView1,
      @NonNull TextView milkSummaryChartBreastMilkCountTextView2,
      @NonNull TextView milkSummaryChartBreastMilkCountTextView3,
      @NonNull TextView milkSummaryChartBreastMilkCountTextView4,
      @NonNull TextView milkSummaryChartBreastMilkCountTextView5,
      @NonNull TextView milkSummaryChartBreastMilkCountTextView6,
      @NonNull TextView milkSummaryChartBreastMilkLeftMinuteTextView0,
      @NonNull TextView milkSummaryChartBreastMilkLeftMinuteTextView1,
      @NonNull TextView milkSummaryChartBreastMilkLeftMinuteTextView2,
      @NonNull TextView milkSummaryChartBreastMilkLeftMinuteTextView3,
      @NonNull TextView milkSummaryChartBreastMilkLeftMinuteTextView4,
      @NonNull TextView milkSummaryChartBreastMilkLeftMinuteTextView5,
      @NonNull TextView milkSummaryChartBreastMilkLeftMinuteTextView6,
      @NonNull TextView milkSummaryChartBreastMilkRightMinuteTextView0,
      @NonNull TextView milkSummaryChartBreastMilkRightMinuteTextView1,
      @NonNull TextView milkSummaryChartBreastMilkRightMinuteTextView2,
      @NonNull TextView milkSummaryChartBreastMilkRightMinuteTextView3,
      @NonNull TextView milkSummaryChartBreastMilkRightMinuteTextView4,
      @NonNull TextView milkSummaryChartBreastMilkRightMinuteTextView5,
      @NonNull TextView milkSummaryChartBreastMilkRightMinuteTextView6,
      @NonNull Guideline milkSummaryChartEndGuideline,
      @NonNull TextView milkSummaryChartMilkAmountTextView0,
      @NonNull TextView milkSummaryChartMilkAmountTextView1,
      @NonNull TextView milkSummaryChartMilkAmountTextView2,
      @NonNull TextView milkSummaryChartMilkAmountTextView3,
      @NonNull TextView milkSummaryChartMilkAmountTextView4,
      @NonNull TextView milkSummaryChartMilkAmountTextView5,
      @NonNull TextView milkSummaryChartMilkAmountTextView6,
      @NonNull ContentMilkSummaryGraphBinding milkSummaryChartMilkGraph0,
      @NonNull ContentMilkSummaryGraphBinding milkSummaryChartMilkGraph1,
      @NonNull ContentMilkSummaryGraphBinding milkSummaryChartMilkGraph2,
      @NonNull ContentMilkSummaryGraphBinding milkSummaryChartMilkGraph3,
      @NonNull ContentMilkSummaryGraphBinding milkSummaryChartMilkGraph4,
      @NonNull ContentMilkSummaryGraphBinding milkSummaryChartMilkGraph5,
      @NonNull ContentMilkSummaryGraphBinding milkSummaryChartMilkGraph6,
      @NonNull Guideline milkSummaryChartMilkGraphBottomGuideline0,
      @NonNull Guideline milkSummaryChartMilkGraphBottomGuideline1,
      @NonNull Guideline milkSummaryChartMilkGraphBottomGuideline2,
      @NonNull Guideline milkSummaryChartMilkGraphBottomGuideline3,
      @NonNull Guideline milkSummaryChartMilkGraphBottomGuideline4,
      @NonNull Guideline milkSummaryChartMilkGraphBottomGuideline5,
      @NonNull Guideline milkSummaryChartMilkGraphBottomGuideline6,
      @NonNull ConstraintLayout milkSummaryChartMilkGraphFrameLayout0,
      @NonNull ConstraintLayout milkSummaryChartMilkGraphFrameLayout1,
      @NonNull ConstraintLayout milkSummaryChartMilkGraphFrameLayout2,
      @NonNull ConstraintLayout milkSummaryChartMilkGraphFrameLayout3,
      @NonNull ConstraintLayout milkSummaryChartMilkGraphFrameLayout4,
      @NonNull ConstraintLayout milkSummaryChartMilkGraphFrameLayout5,
      @NonNull ConstraintLayout milkSummaryChartMilkGraphFrameLayout6,
      @NonNull ConstraintLayout milkSummaryChartMilkGraphLayout0,
      @NonNull ConstraintLayout milkSummaryChartMilkGraphLayout1,
      @NonNull ConstraintLayout milkSummaryChartMilkGraphLayout2,
      @NonNull ConstraintLayout milkSummaryChartMilkGraphLayout3,
      @NonNull ConstraintLayout milkSummaryChartMilkGraphLayout4,
      @NonNull ConstraintLayout milkSummaryChartMilkGraphLayout5,
      @NonNull ConstraintLayout milkSummaryChartMilkGraphLayout6,
      @NonNull TextView milkSummaryChartMilkTotalAmountTextView0,
      @NonNull TextView milkSummaryChartMilkTotalAmountTextView1,
      @NonNull TextView milkSummaryChartMilkTotalAmountTextView2,
      @NonNull TextView milkSummaryChartMilkTotalAmountTextView3,
      @NonNull TextView milkSummaryChartMilkTotalAmountTextView4,
      @NonNull TextView milkSummaryChartMilkTotalAmountTextView5,
      @NonNull TextView milkSummaryChartMilkTotalAmountTextView6,
      @NonNull CheckBox milkSummaryChartMilkTypeCheckbox0,
      @NonNull CheckBox milkSummaryChartMilkTypeCheckbox1,
      @NonNull CheckBox milkSummaryChartMilkTypeCheckbox2,
      @NonNull ProgressBar milkSummaryChartProgressBar,
      @NonNull Guideline milkSummaryChartStartGuideline,
      @NonNull Guideline milkSummaryChartTopGuideline0,
      @NonNull Guideline milkSummaryChartTopGuideline1,
      @NonNull Guideline milkSummaryChartTopGuideline2,
      @NonNull Guideline milkSummaryChartTopGuideline3,
      @NonNull Guideline milkSummaryChartTopGuideline4) {
    // Each parameter is stored as is, with no checks beyond those bind already made, so the
    // @NonNull markings on the fields rest entirely on bind.
    this.rootView = rootView;
    this.milkSummaryChartBottomGuideline = milkSummaryChartBottomGuideline;
    this.milkSummaryChartBreastMilkCountTextView0 = milkSummaryChartBreastMilkCountTextView0;
    this.milkSummaryChartBreastMilkCountTextView1 = milkSummaryChartBreastMilkCountTextView1;
    this.milkSummaryChartBreastMilkCountTextView2 = milkSummaryChartBreastMilkCountTextView2;
    this.milkSummaryChartBreastMilkCountTextView3 = milkSummaryChartBreastMilkCountTextView3;
    this.milkSummaryChartBreastMilkCountTextView4 = milkSummaryChartBreastMilkCountTextView4;
    this.milkSummaryChartBreastMilkCountTextView5 = milkSummaryChartBreastMilkCountTextView5;
    this.milkSummaryChartBreastMilkCountTextView6 = milkSummaryChartBreastMilkCountTextView6;
    this.milkSummaryChartBreastMilkLeftMinuteTextView0 = milkSummaryChartBreastMilkLeftMinuteTextView0;
    this.milkSummaryChartBreastMilkLeftMinuteTextView1 = milkSummaryChartBreastMilkLeftMinuteTextView1;
    this.milkSummaryChartBreastMilkLeftMinuteTextView2 = milkSummaryChartBreastMilkLeftMinuteTextView2;
    this.milkSummaryChartBreastMilkLeftMinuteTextView3 = milkSummaryChartBreastMilkLeftMinuteTextView3;
    this.milkSummaryChartBreastMilkLeftMinuteTextView4 = milkSummaryChartBreastMilkLeftMinuteTextView4;
    this.milkSummaryChartBreastMilkLeftMinuteTextView5 = milkSummaryChartBreastMilkLeftMinuteTextView5;
    this.milkSummaryChartBreastMilkLeftMinuteTextView6 = milkSummaryChartBreastMilkLeftMinuteTextView6;
    this.milkSummaryChartBreastMilkRightMinuteTextView0 = milkSummaryChartBreastMilkRightMinuteTextView0;
    this.milkSummaryChartBreastMilkRightMinuteTextView1 = milkSummaryChartBreastMilkRightMinuteTextView1;
    this.milkSummaryChartBreastMilkRightMinuteTextView2 = milkSummaryChartBreastMilkRightMinuteTextView2;
    this.milkSummaryChartBreastMilkRightMinuteTextView3 = milkSummaryChartBreastMilkRightMinuteTextView3;
    this.milkSummaryChartBreastMilkRightMinuteTextView4 = milkSummaryChartBreastMilkRightMinuteTextView4;
    this.milkSummaryChartBreastMilkRightMinuteTextView5 = milkSummaryChartBreastMilkRightMinuteTextView5;
    this.milkSummaryChartBreastMilkRightMinuteTextView6 = milkSummaryChartBreastMilkRightMinuteTextView6;
    this.milkSummaryChartEndGuideline = milkSummaryChartEndGuideline;
    this.milkSummaryChartMilkAmountTextView0 = milkSummaryChartMilkAmountTextView0;
    this.milkSummaryChartMilkAmountTextView1 = milkSummaryChartMilkAmountTextView1;
    this.milkSummaryChartMilkAmountTextView2 = milkSummaryChartMilkAmountTextView2;
    this.milkSummaryChartMilkAmountTextView3 = milkSummaryChartMilkAmountTextView3;
    this.milkSummaryChartMilkAmountTextView4 = milkSummaryChartMilkAmountTextView4;
    this.milkSummaryChartMilkAmountTextView5 = milkSummaryChartMilkAmountTextView5;
    this.milkSummaryChartMilkAmountTextView6 = milkSummaryChartMilkAmountTextView6;
    // The graph fields receive the nested bindings created in bind, not the raw views returned by
    // the lookups.
    this.milkSummaryChartMilkGraph0 = milkSummaryChartMilkGraph0;
    this.milkSummaryChartMilkGraph1 = milkSummaryChartMilkGraph1;
    this.milkSummaryChartMilkGraph2 = milkSummaryChartMilkGraph2;
    this.milkSummaryChartMilkGraph3 = milkSummaryChartMilkGraph3;
    this.milkSummaryChartMilkGraph4 = milkSummaryChartMilkGraph4;
    this.milkSummaryChartMilkGraph5 = milkSummaryChartMilkGraph5;
    this.milkSummaryChartMilkGraph6 = milkSummaryChartMilkGraph6;
    this.milkSummaryChartMilkGraphBottomGuideline0 = milkSummaryChartMilkGraphBottomGuideline0;
    this.milkSummaryChartMilkGraphBottomGuideline1 = milkSummaryChartMilkGraphBottomGuideline1;
    this.milkSummaryChartMilkGraphBottomGuideline2 = milkSummaryChartMilkGraphBottomGuideline2;
    this.milkSummaryChartMilkGraphBottomGuideline3 = milkSummaryChartMilkGraphBottomGuideline3;
    this.milkSummaryChartMilkGraphBottomGuideline4 = milkSummaryChartMilkGraphBottomGuideline4;
    this.milkSummaryChartMilkGraphBottomGuideline5 = milkSummaryChartMilkGraphBottomGuideline5;
    this.milkSummaryChartMilkGraphBottomGuideline6 = milkSummaryChartMilkGraphBottomGuideline6;
    this.milkSummaryChartMilkGraphFrameLayout0 = milkSummaryChartMilkGraphFrameLayout0;
    this.milkSummaryChartMilkGraphFrameLayout1 = milkSummaryChartMilkGraphFrameLayout1;
    this.milkSummaryChartMilkGraphFrameLayout2 = milkSummaryChartMilkGraphFrameLayout2;
    this.milkSummaryChartMilkGraphFrameLayout3 = milkSummaryChartMilkGraphFrameLayout3;
    this.milkSummaryChartMilkGraphFrameLayout4 = milkSummaryChartMilkGraphFrameLayout4;
    this.milkSummaryChartMilkGraphFrameLayout5 = milkSummaryChartMilkGraphFrameLayout5;
    this.milkSummaryChartMilkGraphFrameLayout6 = milkSummaryChartMilkGraphFrameLayout6;
    this.milkSummaryChartMilkGraphLayout0 = milkSummaryChartMilkGraphLayout0;
    this.milkSummaryChartMilkGraphLayout1 = milkSummaryChartMilkGraphLayout1;
    this.milkSummaryChartMilkGraphLayout2 = milkSummaryChartMilkGraphLayout2;
    this.milkSummaryChartMilkGraphLayout3 = milkSummaryChartMilkGraphLayout3;
    this.milkSummaryChartMilkGraphLayout4 = milkSummaryChartMilkGraphLayout4;
    this.milkSummaryChartMilkGraphLayout5 = milkSummaryChartMilkGraphLayout5;
    this.milkSummaryChartMilkGraphLayout6 = milkSummaryChartMilkGraphLayout6;
    this.milkSummaryChartMilkTotalAmountTextView0 = milkSummaryChartMilkTotalAmountTextView0;
    this.milkSummaryChartMilkTotalAmountTextView1 = milkSummaryChartMilkTotalAmountTextView1;
    this.milkSummaryChartMilkTotalAmountTextView2 = milkSummaryChartMilkTotalAmountTextView2;
    this.milkSummaryChartMilkTotalAmountTextView3 = milkSummaryChartMilkTotalAmountTextView3;
    this.milkSummaryChartMilkTotalAmountTextView4 = milkSummaryChartMilkTotalAmountTextView4;
    this.milkSummaryChartMilkTotalAmountTextView5 = milkSummaryChartMilkTotalAmountTextView5;
    this.milkSummaryChartMilkTotalAmountTextView6 = milkSummaryChartMilkTotalAmountTextView6;
    this.milkSummaryChartMilkTypeCheckbox0 = milkSummaryChartMilkTypeCheckbox0;
    this.milkSummaryChartMilkTypeCheckbox1 = milkSummaryChartMilkTypeCheckbox1;
    this.milkSummaryChartMilkTypeCheckbox2 = milkSummaryChartMilkTypeCheckbox2;
    this.milkSummaryChartProgressBar = milkSummaryChartProgressBar;
    this.milkSummaryChartStartGuideline = milkSummaryChartStartGuideline;
    this.milkSummaryChartTopGuideline0 = milkSummaryChartTopGuideline0;
    this.milkSummaryChartTopGuideline1 = milkSummaryChartTopGuideline1;
    this.milkSummaryChartTopGuideline2 = milkSummaryChartTopGuideline2;
    this.milkSummaryChartTopGuideline3 = milkSummaryChartTopGuideline3;
    this.milkSummaryChartTopGuideline4 = milkSummaryChartTopGuideline4;
  }

  /**
   * Returns the stored root. For an instance from inflate, this is the view created from the
   * layout; for one from bind, it is the argument of that call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Short form for callers with no parent at hand: the root gets no layout parameters from a
   * parent and is not added to any hierarchy, so the caller must place it somewhere itself.
   */
  @NonNull
  public static FragmentMilkSummaryChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, which skips the addView branch, so the null parent
    // is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, because the parent is dereferenced
   * in that branch; passing null with true throws a NullPointerException after inflation. With a
   * parent and false, the root gets layout parameters suited to that parent but is not added to
   * it.
   */
  @NonNull
  public static FragmentMilkSummaryChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. With
    // attachment, LayoutInflater.inflate returns the parent instead of the layout's top view, and
    // bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.fragment_milk_summary_chart, parent, false);
    // Attachment is done by hand afterwards so that root stays the layout's own top view; addView
    // with a single argument places it after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // All view lookups happen in bind, so a layout lacking any required id fails here with the
    // exception built at the end of bind. When attachToParent was true, the view has already been
    // added to parent by then.
    return bind(root);
  }

  /**
   * rootView must be the top of a tree built from the chart layout. A root of another class throws
   * ClassCastException once all lookups succeed. Ids not found beneath the given view end in the
   * NullPointerException thrown after the block.
   */
  @NonNull
  public static FragmentMilkSummaryChartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Labeled block used as a forward jump: every failed check breaks out of it, skipping the
    // constructor call, and falls through to the error code after the closing brace. Control
    // cannot leave the block normally, because it ends in a return.
    missingId: {
      // id is reassigned before each lookup, so after a break it holds exactly the id whose lookup
      // failed. Lookups run in alphabetical order of id name, so when several views are missing
      // only the first in that order is reported; restoring it may expose the next one.
      id = R.id.milk_summary_chart_bottom_guideline;
      // findChildViewById is generic, so its result is cast to the declared local type on
      // assignment; a view with this id but of an incompatible class raises ClassCastException
      // here rather than the missing-view error.
      Guideline milkSummaryChartBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      // Null means no view with this id was found under rootView; every check below follows this
      // same pattern.
      if (milkSummaryChartBottomGuideline == null) {
        break missingId;
      }

      // First of seven count lookups; the lines for suffixes 0 to 6 differ only in id and local
      // name. Adding a slot means adding a lookup here, a field, a constructor parameter and
      // assignment, and an argument in the return, all in matching positions.
      id = R.id.milk_summary_chart_breast_milk_count_text_view_0;
      TextView milkSummaryChartBreastMilkCountTextView0 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartBreastMilkCountTextView0 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_breast_milk_count_text_view_1;
      TextView milkSummaryChartBreastMilkCountTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartBreastMilkCountTextView1 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_breast_milk_count_text_view_2;
      TextView milkSummaryChartBreastMilkCountTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartBreastMilkCountTextView2 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_breast_milk_count_text_view_3;
      TextView milkSummaryChartBreastMilkCountTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartBreastMilkCountTextView3 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_breast_milk_count_text_view_4;
      TextView milkSummaryChartBreastMilkCountTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartBreastMilkCountTextView4 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_breast_milk_count_text_view_5;
      TextView milkSummaryChartBreastMilkCountTextView5 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartBreastMilkCountTextView5 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_breast_milk_count_text_view_6;
      TextView milkSummaryChartBreastMilkCountTextView6 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartBreastMilkCountTextView6 == null) {
        break missingId;
      }

      // Left-minute lookups follow the count views; each found view goes into a local with the
      // same name as its field, and the return statement passes those locals on.
      id = R.id.milk_summary_chart_breast_milk_left_minute_text_view_0;
      TextView milkSummaryChartBreastMilkLeftMinuteTextView0 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartBreastMilkLeftMinuteTextView0 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_breast_milk_left_minute_text_view_1;
      TextView milkSummaryChartBreastMilkLeftMinuteTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartBreastMilkLeftMinuteTextView1 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_breast_milk_left_minute_text_view_2;
      TextView milkSummaryChartBreastMilkLeftMinuteTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartBreastMilkLeftMinuteTextView2 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_breast_milk_left_minute_text_view_3;
      TextView milkSummaryChartBreastMilkLeftMinuteTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartBreastMilkLeftMinuteTextView3 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_breast_milk_left_minute_text_view_4;
      TextView milkSummaryChartBreastMilkLeftMinuteTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartBreastMilkLeftMinuteTextView4 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_breast_milk_left_minute_text_view_5;
      TextView milkSummaryChartBreastMilkLeftMinuteTextView5 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartBreastMilkLeftMinuteTextView5 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_breast_milk_left_minute_text_view_6;
      TextView milkSummaryChartBreastMilkLeftMinuteTextView6 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartBreastMilkLeftMinuteTextView6 == null) {
        break missingId;
      }

      // Right-minute views, suffixes 0 to 6; a missing one is reported under an id name containing
      // right_minute and its suffix, which points straight at the slot.
      id = R.id.milk_summary_chart_breast_milk_right_minute_text_view_0;
      TextView milkSummaryChartBreastMilkRightMinuteTextView0 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartBreastMilkRightMinuteTextView0 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_breast_milk_right_minute_text_view_1;
      TextView milkSummaryChartBreastMilkRightMinuteTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartBreastMilkRightMinuteTextView1 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_breast_milk_right_minute_text_view_2;
      TextView milkSummaryChartBreastMilkRightMinuteTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartBreastMilkRightMinuteTextView2 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_breast_milk_right_minute_text_view_3;
      TextView milkSummaryChartBreastMilkRightMinuteTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartBreastMilkRightMinuteTextView3 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_breast_milk_right_minute_text_view_4;
      TextView milkSummaryChartBreastMilkRightMinuteTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartBreastMilkRightMinuteTextView4 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_breast_milk_right_minute_text_view_5;
      TextView milkSummaryChartBreastMilkRightMinuteTextView5 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartBreastMilkRightMinuteTextView5 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_breast_milk_right_minute_text_view_6;
      TextView milkSummaryChartBreastMilkRightMinuteTextView6 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartBreastMilkRightMinuteTextView6 == null) {
        break missingId;
      }

      // The end guideline sits between the right-minute and amount groups in this sequence only
      // because of where its id name falls alphabetically.
      id = R.id.milk_summary_chart_end_guideline;
      Guideline milkSummaryChartEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartEndGuideline == null) {
        break missingId;
      }

      // Seven amount views, suffixes 0 to 6, looked up before the graphs.
      id = R.id.milk_summary_chart_milk_amount_text_view_0;
      TextView milkSummaryChartMilkAmountTextView0 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkAmountTextView0 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_milk_amount_text_view_1;
      TextView milkSummaryChartMilkAmountTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkAmountTextView1 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_milk_amount_text_view_2;
      TextView milkSummaryChartMilkAmountTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkAmountTextView2 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_milk_amount_text_view_3;
      TextView milkSummaryChartMilkAmountTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkAmountTextView3 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_milk_amount_text_view_4;
      TextView milkSummaryChartMilkAmountTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkAmountTextView4 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_milk_amount_text_view_5;
      TextView milkSummaryChartMilkAmountTextView5 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkAmountTextView5 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_milk_amount_text_view_6;
      TextView milkSummaryChartMilkAmountTextView6 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkAmountTextView6 == null) {
        break missingId;
      }

      // Graph views are fetched as plain View because their fields hold bindings rather than
      // views; the null check must come before the nested bind so that bind is never handed null.
      id = R.id.milk_summary_chart_milk_graph_0;
      View milkSummaryChartMilkGraph0 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkGraph0 == null) {
        break missingId;
      }
      // Creates the nested binding for slot 0 from the found view. Anything this call throws
      // propagates straight out of this method without passing through the missingId path, so its
      // message comes from the nested binding, not from the code after the block.
      ContentMilkSummaryGraphBinding binding_milkSummaryChartMilkGraph0 = ContentMilkSummaryGraphBinding.bind(milkSummaryChartMilkGraph0);

      // Slots 1 to 6 repeat the find, check and wrap steps. Each nested bind runs as soon as its
      // view is found, so a failure inside graph 2, for example, stops the method before graphs 3
      // to 6 or any later id are looked up.
      id = R.id.milk_summary_chart_milk_graph_1;
      View milkSummaryChartMilkGraph1 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkGraph1 == null) {
        break missingId;
      }
      ContentMilkSummaryGraphBinding binding_milkSummaryChartMilkGraph1 = ContentMilkSummaryGraphBinding.bind(milkSummaryChartMilkGraph1);

      id = R.id.milk_summary_chart_milk_graph_2;
      View milkSummaryChartMilkGraph2 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkGraph2 == null) {
        break missingId;
      }
      ContentMilkSummaryGraphBinding binding_milkSummaryChartMilkGraph2 = ContentMilkSummaryGraphBinding.bind(milkSummaryChartMilkGraph2);

      id = R.id.milk_summary_chart_milk_graph_3;
      View milkSummaryChartMilkGraph3 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkGraph3 == null) {
        break missingId;
      }
      ContentMilkSummaryGraphBinding binding_milkSummaryChartMilkGraph3 = ContentMilkSummaryGraphBinding.bind(milkSummaryChartMilkGraph3);

      id = R.id.milk_summary_chart_milk_graph_4;
      View milkSummaryChartMilkGraph4 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkGraph4 == null) {
        break missingId;
      }
      ContentMilkSummaryGraphBinding binding_milkSummaryChartMilkGraph4 = ContentMilkSummaryGraphBinding.bind(milkSummaryChartMilkGraph4);

      id = R.id.milk_summary_chart_milk_graph_5;
      View milkSummaryChartMilkGraph5 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkGraph5 == null) {
        break missingId;
      }
      ContentMilkSummaryGraphBinding binding_milkSummaryChartMilkGraph5 = ContentMilkSummaryGraphBinding.bind(milkSummaryChartMilkGraph5);

      id = R.id.milk_summary_chart_milk_graph_6;
      View milkSummaryChartMilkGraph6 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkGraph6 == null) {
        break missingId;
      }
      // Last nested binding; after this line all seven graph bindings exist, though they are
      // dropped if any later lookup breaks out.
      ContentMilkSummaryGraphBinding binding_milkSummaryChartMilkGraph6 = ContentMilkSummaryGraphBinding.bind(milkSummaryChartMilkGraph6);

      // Per-slot bottom guidelines are looked up under the outer root, not through the graph
      // bindings, so their ids must be findable from rootView.
      id = R.id.milk_summary_chart_milk_graph_bottom_guideline_0;
      Guideline milkSummaryChartMilkGraphBottomGuideline0 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkGraphBottomGuideline0 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_milk_graph_bottom_guideline_1;
      Guideline milkSummaryChartMilkGraphBottomGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkGraphBottomGuideline1 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_milk_graph_bottom_guideline_2;
      Guideline milkSummaryChartMilkGraphBottomGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkGraphBottomGuideline2 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_milk_graph_bottom_guideline_3;
      Guideline milkSummaryChartMilkGraphBottomGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkGraphBottomGuideline3 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_milk_graph_bottom_guideline_4;
      Guideline milkSummaryChartMilkGraphBottomGuideline4 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkGraphBottomGuideline4 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_milk_graph_bottom_guideline_5;
      Guideline milkSummaryChartMilkGraphBottomGuideline5 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkGraphBottomGuideline5 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_milk_graph_bottom_guideline_6;
      Guideline milkSummaryChartMilkGraphBottomGuideline6 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkGraphBottomGuideline6 == null) {
        break missingId;
      }

      // Frame layouts 0 to 6 share the ConstraintLayout type with the graph layouts below; only
      // the id name, frame_layout versus layout, keeps the two sets of lookups apart.
      id = R.id.milk_summary_chart_milk_graph_frame_layout_0;
      ConstraintLayout milkSummaryChartMilkGraphFrameLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkGraphFrameLayout0 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_milk_graph_frame_layout_1;
      ConstraintLayout milkSummaryChartMilkGraphFrameLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkGraphFrameLayout1 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_milk_graph_frame_layout_2;
      ConstraintLayout milkSummaryChartMilkGraphFrameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkGraphFrameLayout2 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_milk_graph_frame_layout_3;
      ConstraintLayout milkSummaryChartMilkGraphFrameLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkGraphFrameLayout3 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_milk_graph_frame_layout_4;
      ConstraintLayout milkSummaryChartMilkGraphFrameLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkGraphFrameLayout4 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_milk_graph_frame_layout_5;
      ConstraintLayout milkSummaryChartMilkGraphFrameLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkGraphFrameLayout5 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_milk_graph_frame_layout_6;
      ConstraintLayout milkSummaryChartMilkGraphFrameLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkGraphFrameLayout6 == null) {
        break missingId;
      }

      // Graph layouts 0 to 6; pointing one of these ids at a frame layout would still pass the
      // type cast, since both are ConstraintLayout.
      id = R.id.milk_summary_chart_milk_graph_layout_0;
      ConstraintLayout milkSummaryChartMilkGraphLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkGraphLayout0 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_milk_graph_layout_1;
      ConstraintLayout milkSummaryChartMilkGraphLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkGraphLayout1 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_milk_graph_layout_2;
      ConstraintLayout milkSummaryChartMilkGraphLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkGraphLayout2 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_milk_graph_layout_3;
      ConstraintLayout milkSummaryChartMilkGraphLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkGraphLayout3 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_milk_graph_layout_4;
      ConstraintLayout milkSummaryChartMilkGraphLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkGraphLayout4 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_milk_graph_layout_5;
      ConstraintLayout milkSummaryChartMilkGraphLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkGraphLayout5 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_milk_graph_layout_6;
      ConstraintLayout milkSummaryChartMilkGraphLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkGraphLayout6 == null) {
        break missingId;
      }

      // Total-amount views 0 to 6 follow the layouts in the sequence.
      id = R.id.milk_summary_chart_milk_total_amount_text_view_0;
      TextView milkSummaryChartMilkTotalAmountTextView0 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkTotalAmountTextView0 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_milk_total_amount_text_view_1;
      TextView milkSummaryChartMilkTotalAmountTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkTotalAmountTextView1 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_milk_total_amount_text_view_2;
      TextView milkSummaryChartMilkTotalAmountTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkTotalAmountTextView2 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_milk_total_amount_text_view_3;
      TextView milkSummaryChartMilkTotalAmountTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkTotalAmountTextView3 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_milk_total_amount_text_view_4;
      TextView milkSummaryChartMilkTotalAmountTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkTotalAmountTextView4 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_milk_total_amount_text_view_5;
      TextView milkSummaryChartMilkTotalAmountTextView5 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkTotalAmountTextView5 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_milk_total_amount_text_view_6;
      TextView milkSummaryChartMilkTotalAmountTextView6 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkTotalAmountTextView6 == null) {
        break missingId;
      }

      // Three check box lookups, suffixes 0 to 2; a CheckBox local accepts only a view whose class
      // is CheckBox or a subclass of it.
      id = R.id.milk_summary_chart_milk_type_checkbox_0;
      CheckBox milkSummaryChartMilkTypeCheckbox0 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkTypeCheckbox0 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_milk_type_checkbox_1;
      CheckBox milkSummaryChartMilkTypeCheckbox1 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkTypeCheckbox1 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_milk_type_checkbox_2;
      CheckBox milkSummaryChartMilkTypeCheckbox2 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartMilkTypeCheckbox2 == null) {
        break missingId;
      }

      // Single progress bar, looked up like any other required view, so it must be present in the
      // layout; its visibility does not affect the lookup.
      id = R.id.milk_summary_chart_progress_bar;
      ProgressBar milkSummaryChartProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartProgressBar == null) {
        break missingId;
      }

      // Start guideline comes next, and the five top guidelines close the sequence.
      id = R.id.milk_summary_chart_start_guideline;
      Guideline milkSummaryChartStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartStartGuideline == null) {
        break missingId;
      }

      // Top guidelines stop at suffix 4; there is no lookup for 5 or 6.
      id = R.id.milk_summary_chart_top_guideline_0;
      Guideline milkSummaryChartTopGuideline0 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartTopGuideline0 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_top_guideline_1;
      Guideline milkSummaryChartTopGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartTopGuideline1 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_top_guideline_2;
      Guideline milkSummaryChartTopGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartTopGuideline2 == null) {
        break missingId;
      }

      id = R.id.milk_summary_chart_top_guideline_3;
      Guideline milkSummaryChartTopGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartTopGuideline3 == null) {
        break missingId;
      }

      // Last lookup; passing its check means every required id was found.
      id = R.id.milk_summary_chart_top_guideline_4;
      Guideline milkSummaryChartTopGuideline4 = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryChartTopGuideline4 == null) {
        break missingId;
      }

      // Reached only when no check broke out. Nothing tests rootView's class beforehand, so a root
      // of another class throws ClassCastException here, after all lookups have run. Arguments
      // must follow the constructor's parameter order exactly, with the graph slots taking the
      // binding_ locals rather than the raw views.
      return new FragmentMilkSummaryChartBinding((ConstraintLayout) rootView,
          milkSummaryChartBottomGuideline, milkSummaryChartBreastMilkCountTextView0,
          milkSummaryChartBreastMilkCountTextView1, milkSummaryChartBreastMilkCountTextView2,
          milkSummaryChartBreastMilkCountTextView3, milkSummaryChartBreastMilkCountTextView4,
          milkSummaryChartBreastMilkCountTextView5, milkSummaryChartBreastMilkCountTextView6,
          milkSummaryChartBreastMilkLeftMinuteTextView0,
          milkSummaryChartBreastMilkLeftMinuteTextView1,
          milkSummaryChartBreastMilkLeftMinuteTextView2,
          milkSummaryChartBreastMilkLeftMinuteTextView3,
          milkSummaryChartBreastMilkLeftMinuteTextView4,
          milkSummaryChartBreastMilkLeftMinuteTextView5,
          milkSummaryChartBreastMilkLeftMinuteTextView6,
          milkSummaryChartBreastMilkRightMinuteTextView0,
          milkSummaryChartBreastMilkRightMinuteTextView1,
          milkSummaryChartBreastMilkRightMinuteTextView2,
          milkSummaryChartBreastMilkRightMinuteTextView3,
          milkSummaryChartBreastMilkRightMinuteTextView4,
          milkSummaryChartBreastMilkRightMinuteTextView5,
          milkSummaryChartBreastMilkRightMinuteTextView6, milkSummaryChartEndGuideline,
          milkSummaryChartMilkAmountTextView0, milkSummaryChartMilkAmountTextView1,
          milkSummaryChartMilkAmountTextView2, milkSummaryChartMilkAmountTextView3,
          milkSummaryChartMilkAmountTextView4, milkSummaryChartMilkAmountTextView5,
          milkSummaryChartMilkAmountTextView6, binding_milkSummaryChartMilkGraph0,
          binding_milkSummaryChartMilkGraph1, binding_milkSummaryChartMilkGraph2,
          binding_milkSummaryChartMilkGraph3, binding_milkSummaryChartMilkGraph4,
          binding_milkSummaryChartMilkGraph5, binding_milkSummaryChartMilkGraph6,
          milkSummaryChartMilkGraphBottomGuideline0, milkSummaryChartMilkGraphBottomGuideline1,
          milkSummaryChartMilkGraphBottomGuideline2, milkSummaryChartMilkGraphBottomGuideline3,
          milkSummaryChartMilkGraphBottomGuideline4, milkSummaryChartMilkGraphBottomGuideline5,
          milkSummaryChartMilkGraphBottomGuideline6, milkSummaryChartMilkGraphFrameLayout0,
          milkSummaryChartMilkGraphFrameLayout1, milkSummaryChartMilkGraphFrameLayout2,
          milkSummaryChartMilkGraphFrameLayout3, milkSummaryChartMilkGraphFrameLayout4,
          milkSummaryChartMilkGraphFrameLayout5, milkSummaryChartMilkGraphFrameLayout6,
          milkSummaryChartMilkGraphLayout0, milkSummaryChartMilkGraphLayout1,
          milkSummaryChartMilkGraphLayout2, milkSummaryChartMilkGraphLayout3,
          milkSummaryChartMilkGraphLayout4, milkSummaryChartMilkGraphLayout5,
          milkSummaryChartMilkGraphLayout6, milkSummaryChartMilkTotalAmountTextView0,
          milkSummaryChartMilkTotalAmountTextView1, milkSummaryChartMilkTotalAmountTextView2,
          milkSummaryChartMilkTotalAmountTextView3, milkSummaryChartMilkTotalAmountTextView4,
          milkSummaryChartMilkTotalAmountTextView5, milkSummaryChartMilkTotalAmountTextView6,
          milkSummaryChartMilkTypeCheckbox0, milkSummaryChartMilkTypeCheckbox1,
          milkSummaryChartMilkTypeCheckbox2, milkSummaryChartProgressBar,
          milkSummaryChartStartGuideline, milkSummaryChartTopGuideline0,
          milkSummaryChartTopGuideline1, milkSummaryChartTopGuideline2, milkSummaryChartTopGuideline3,
          milkSummaryChartTopGuideline4);
    }
    // Reached only through a break. getResourceName turns the failing id into a name of the form
    // package:type/entry, for example one ending in id/milk_summary_chart_progress_bar when the
    // progress bar is absent; for an id the resources do not know, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers never receive a partly filled
    // binding; the message is the fixed prefix followed directly by the resource name from the
    // line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
