/*
 * Wraps the fragment_cry_analysis_result_dialog layout in an object whose public final fields
 * point straight at its views, so calling code can use them without looking up ids itself. Control
 * always runs one way: either inflate overload creates the view tree, bind checks that the root is
 * a ConstraintLayout and looks up every required id, and only then does the private constructor
 * copy the results into fields. Every instance therefore holds a non-null reference for each
 * field. If any id is absent, nothing is built and a NullPointerException names the first id that
 * failed, in bind's fixed lookup order. Most fields are Guidelines; the rest are the text views,
 * plain views, nested layout and close button that code fills in or listens to.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

/**
 * Implements ViewBinding, so code that knows only that interface can still reach the root through
 * getRoot. The fields are final, so a binding stays tied to the one view tree it was built from; a
 * newly inflated tree needs a new bind call, and the old binding keeps pointing at the old views.
 * The views themselves stay mutable: text, visibility and listeners set through these fields
 * change the live layout.
 */
public final class FragmentCryAnalysisResultDialogBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot. bind fills both this field and
     * cryAnalysisResultConstraintLayout from the same cast of its argument, so the two always
     * refer to one object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Guideline is a ConstraintLayout helper that is never drawn; views constrained to it take
     * their position from it. Every Guideline field here is fetched by id in bind, so deleting any
     * of them from the layout makes bind throw, even where no code reads the field.
     */
    @NonNull
    public final Guideline cryAnalysisResultAdviceBottomGuideline;

    @NonNull
    public final Guideline cryAnalysisResultAdviceFamilyTopGuideline;

    @NonNull
    public final Guideline cryAnalysisResultAdviceSpeechTopGuideline;

    /**
     * Advice text view; bind requires it, and it is declared as TextView, so setText and similar
     * calls work without a cast.
     */
    @NonNull
    public final TextView cryAnalysisResultAdviceTextView;

    @NonNull
    public final Guideline cryAnalysisResultAdviceTitleBottomGuideline;

    @NonNull
    public final Guideline cryAnalysisResultAdviceTitleTopGuideline;

    @NonNull
    public final Guideline cryAnalysisResultAwardBottomGuideline;

    @NonNull
    public final Guideline cryAnalysisResultAwardTopGuideline;

    /**
     * The only ImageButton field. bind assigns the lookup result to an ImageButton variable, so a
     * view of another class under this id would fail with ClassCastException instead of being
     * stored.
     */
    @NonNull
    public final ImageButton cryAnalysisResultCloseButton;

    @NonNull
    public final Guideline cryAnalysisResultCloseButtonBottomGuideline;

    /**
     * Not found by id: bind casts the root view passed to it and stores that here. This field and
     * getRoot() therefore return the same object, and changes made through one show up through the
     * other.
     */
    @NonNull
    public final ConstraintLayout cryAnalysisResultConstraintLayout;

    @NonNull
    public final Guideline cryAnalysisResultMarginEndGuideline;

    @NonNull
    public final Guideline cryAnalysisResultMarginStartGuideline;

    @NonNull
    public final Guideline cryAnalysisResultMessageCauseBottomGuideline;

    /**
     * TextView held beside cryAnalysisResultMessageCauseTextView and framed by the same cause
     * guidelines. bind requires it like every other field, so it cannot be removed from the layout
     * without bind failing.
     */
    @NonNull
    public final TextView cryAnalysisResultMessageCauseDummyTextView;

    /**
     * Cause message text view; the TextView type lets callers set text directly.
     */
    @NonNull
    public final TextView cryAnalysisResultMessageCauseTextView;

    @NonNull
    public final Guideline cryAnalysisResultMessageCauseTextViewBottomGuideline;

    @NonNull
    public final Guideline cryAnalysisResultMessageCauseTextViewTopGuideline;

    /**
     * Declared as plain View, so only View methods such as setVisibility or setBackground are
     * available without a cast. bind accepts any view class for this id.
     */
    @NonNull
    public final View cryAnalysisResultMessageCauseTitleView;

    @NonNull
    public final Guideline cryAnalysisResultMessageCauseTopGuideline;

    @NonNull
    public final Guideline cryAnalysisResultMessageMeasureBottomGuideline;

    /**
     * Measure-side counterpart of cryAnalysisResultMessageCauseDummyTextView, required by bind in
     * the same way.
     */
    @NonNull
    public final TextView cryAnalysisResultMessageMeasureDummyTextView;

    /**
     * Measure message text view, laid out between the measure text-view top and bottom guidelines.
     */
    @NonNull
    public final TextView cryAnalysisResultMessageMeasureTextView;

    @NonNull
    public final Guideline cryAnalysisResultMessageMeasureTextViewBottomGuideline;

    @NonNull
    public final Guideline cryAnalysisResultMessageMeasureTextViewTopGuideline;

    /**
     * Plain View like cryAnalysisResultMessageCauseTitleView; any view class with this id
     * satisfies bind.
     */
    @NonNull
    public final View cryAnalysisResultMessageMeasureTitleView;

    @NonNull
    public final Guideline cryAnalysisResultMessageMeasureTopGuideline;

    @NonNull
    public final Guideline cryAnalysisResultMessageTitleBottomGuideline;

    /**
     * A nested ConstraintLayout found by id, unlike cryAnalysisResultConstraintLayout, which is
     * the root. Views inside it are still found by bind because the lookups search beneath the
     * root, not only its direct children.
     */
    @NonNull
    public final ConstraintLayout cryAnalysisResultMessageTitleConstraintLayout;

    @NonNull
    public final Guideline cryAnalysisResultMessageTitleStateBottomGuideline;

    @NonNull
    public final Guideline cryAnalysisResultMessageTitleStateTopGuideline;

    @NonNull
    public final Guideline cryAnalysisResultMessageTitleTailBottomGuideline;

    @NonNull
    public final Guideline cryAnalysisResultMessageTitleTailTopGuideline;

    /**
     * Message title text view, the one TextView among the title-state and title-tail guidelines.
     */
    @NonNull
    public final TextView cryAnalysisResultMessageTitleTextView;

    @NonNull
    public final Guideline cryAnalysisResultMessageTitleTopGuideline;

    @NonNull
    public final Guideline cryAnalysisResultResult1BottomGuideline;

    /**
     * Score text for the first result row. Result1 and Result2 fields come in matching sets: a
     * score TextView, a plain score View, a state TextView and four guidelines each. Code that
     * fills one row can use the same calls for the other.
     */
    @NonNull
    public final TextView cryAnalysisResultResult1ScoreTextView;

    /**
     * Plain View for the first row's score area, so visual changes other than text go through View
     * methods.
     */
    @NonNull
    public final View cryAnalysisResultResult1ScoreView;

    /**
     * State text for the first result row.
     */
    @NonNull
    public final TextView cryAnalysisResultResult1StateTextView;

    @NonNull
    public final Guideline cryAnalysisResultResult1TextBottomGuideline;

    @NonNull
    public final Guideline cryAnalysisResultResult1TextTopGuideline;

    @NonNull
    public final Guideline cryAnalysisResultResult1TopGuideline;

    @NonNull
    public final Guideline cryAnalysisResultResult2BottomGuideline;

    /**
     * Score text for the second result row, mirroring cryAnalysisResultResult1ScoreTextView.
     */
    @NonNull
    public final TextView cryAnalysisResultResult2ScoreTextView;

    /**
     * Plain View for the second row's score area, mirroring cryAnalysisResultResult1ScoreView.
     */
    @NonNull
    public final View cryAnalysisResultResult2ScoreView;

    /**
     * State text for the second result row.
     */
    @NonNull
    public final TextView cryAnalysisResultResult2StateTextView;

    @NonNull
    public final Guideline cryAnalysisResultResult2TextBottomGuideline;

    @NonNull
    public final Guideline cryAnalysisResultResult2TextTopGuideline;

    @NonNull
    public final Guideline cryAnalysisResultResult2TopGuideline;

    /**
     * Unlike the numbered Result1 and Result2 guidelines, this one and
     * cryAnalysisResultResultStateStartGuideline carry no row number.
     */
    @NonNull
    public final Guideline cryAnalysisResultResultScoreEndGuideline;

    @NonNull
    public final Guideline cryAnalysisResultResultStateStartGuideline;

    @NonNull
    public final Guideline cryAnalysisResultResultTitleBottomGuideline;

    @NonNull
    public final Guideline cryAnalysisResultResultTitleTopGuideline;

    /**
     * Title guidelines mark the edges around a title icon and logo area. The layout contains no
     * icon or logo views that have ids, since bind neither looks up nor stores one.
     */
    @NonNull
    public final Guideline cryAnalysisResultTitleEndGuideline;

    @NonNull
    public final Guideline cryAnalysisResultTitleIconBottomGuideline;

    @NonNull
    public final Guideline cryAnalysisResultTitleIconTopGuideline;

    @NonNull
    public final Guideline cryAnalysisResultTitleLogoBottomGuideline;

    @NonNull
    public final Guideline cryAnalysisResultTitleLogoTopGuideline;

    @NonNull
    public final Guideline cryAnalysisResultTitleStartGuideline;

    private FragmentCryAnalysisResultDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline cryAnalysisResultAdviceBottomGuideline,
            @NonNull Guideline cryAnalysisResultAdviceFamilyTopGuideline,
            @NonNull Guideline cryAnalysisResultAdviceSpeechTopGuideline,
            @NonNull TextView cryAnalysisResultAdviceTextView,
            @NonNull Guideline cryAnalysisResultAdviceTitleBottomGuideline,
            @NonNull Guideline cryAnalysisResultAdviceTitleTopGuideline,
            @NonNull Guideline cryAnalysisResultAwardBottomGuideline,
            @NonNull Guideline cryAnalysisResultAwardTopGuideline,
            @NonNull ImageButton cryAnalysisResultCloseButton,
            @NonNull Guideline cryAnalysisResultCloseButtonBottomGuideline,
            @NonNull ConstraintLayout cryAnalysisResultConstraintLayout,
            @NonNull Guideline cryAnalysisResultMarginEndGuideline,
            @NonNull Guideline cryAnalysisResultMarginStartGuideline,
            @NonNull Guideline cryAnalysisResultMessageCauseBottomGuideline,
            @NonNull TextView cryAnalysisResultMessageCauseDummyTextView,
            @NonNull TextView cryAnalysisResultMessageCauseTextView,
            @NonNull Guideline cryAnalysisResultMessageCauseTextViewBottomGuideline,
            @NonNull Guideline cryAnalysisResultMessageCauseTextViewTopGuideline,
            @NonNull View cryAnalysisResultMessageCauseTitleView,
            @NonNull Guideline cryAnalysisResultMessageCauseTopGuideline,
            @NonNull Guideline cryAnalysisResultMessageMeasureBottomGuideline,
            @NonNull TextView cryAnalysisResultMessageMeasureDummyTextView,
            @NonNull TextView cryAnalysisResultMessageMeasureTextView,
            @NonNull Guideline cryAnalysisResultMessageMeasureTextViewBottomGuideline,
            @NonNull Guideline cryAnalysisResultMessageMeasureTextViewTopGuideline,
            @NonNull View cryAnalysisResultMessageMeasureTitleView,
            @NonNull Guideline cryAnalysisResultMessageMeasureTopGuideline,
            @NonNull Guideline cryAnalysisResultMessageTitleBottomGuideline,
            @NonNull ConstraintLayout cryAnalysisResultMessageTitleConstraintLayout,
            @NonNull Guideline cryAnalysisResultMessageTitleStateBottomGuideline,
            @NonNull Guideline cryAnalysisResultMessageTitleStateTopGuideline,
            @NonNull Guideline cryAnalysisResultMessageTitleTailBottomGuideline,
            @NonNull Guideline cryAnalysisResultMessageTitleTailTopGuideline,
            @NonNull TextView cryAnalysisResultMessageTitleTextView,
            @NonNull Guideline cryAnalysisResultMessageTitleTopGuideline,
            @NonNull Guideline cryAnalysisResultResult1BottomGuideline,
            @NonNull TextView cryAnalysisResultResult1ScoreTextView,
            @NonNull View cryAnalysisResultResult1ScoreView,
            @NonNull TextView cryAnalysisResultResult1StateTextView,
            @NonNull Guideline cryAnalysisResultResult1TextBottomGuideline,
            @NonNull Guideline cryAnalysisResultResult1TextTopGuideline,
            @NonNull Guideline cryAnalysisResultResult1TopGuideline,
            @NonNull Guideline cryAnalysisResultResult2BottomGuideline,
            @NonNull TextView cryAnalysisResultResult2ScoreTextView,
            @NonNull View cryAnalysisResultResult2ScoreView,
            @NonNull TextView cryAnalysisResultResult2StateTextView,
            @NonNull Guideline cryAnalysisResultResult2TextBottomGuideline,
            @NonNull Guideline cryAnalysisResultResult2TextTopGuideline,
            @NonNull Guideline cryAnalysisResultResult2TopGuideline,
            @NonNull Guideline cryAnalysisResultResultScoreEndGuideline,
            @NonNull Guideline cryAnalysisResultResultStateStartGuideline,
            @NonNull Guideline cryAnalysisResultResultTitleBottomGuideline,
            @NonNull Guideline cryAnalysisResultResultTitleTopGuideline,
            @NonNull Guideline cryAnalysisResultTitleEndGuideline,
            @NonNull Guideline cryAnalysisResultTitleIconBottomGuideline,
            @NonNull Guideline cryAnalysisResultTitleIconTopGuideline,
            @NonNull Guideline cryAnalysisResultTitleLogoBottomGuideline,
            @NonNull Guideline cryAnalysisResultTitleLogoTopGuideline,
            @NonNull Guideline cryAnalysisResultTitleStartGuideline) {
        // Plain one-to-one copies with no checks or defaults; every guarantee about these values
        // comes from bind before the call.
        this.rootView = rootView;
        this.cryAnalysisResultAdviceBottomGuideline = cryAnalysisResultAdviceBottomGuideline;
        this.cryAnalysisResultAdviceFamilyTopGuideline = cryAnalysisResultAdviceFamilyTopGuideline;
        this.cryAnalysisResultAdviceSpeechTopGuideline = cryAnalysisResultAdviceSpeechTopGuideline;
        this.cryAnalysisResultAdviceTextView = cryAnalysisResultAdviceTextView;
        this.cryAnalysisResultAdviceTitleBottomGuideline = cryAnalysisResultAdviceTitleBottomGuideline;
        this.cryAnalysisResultAdviceTitleTopGuideline = cryAnalysisResultAdviceTitleTopGuideline;
        this.cryAnalysisResultAwardBottomGuideline = cryAnalysisResultAwardBottomGuideline;
        this.cryAnalysisResultAwardTopGuideline = cryAnalysisResultAwardTopGuideline;
        this.cryAnalysisResultCloseButton = cryAnalysisResultCloseButton;
        this.cryAnalysisResultCloseButtonBottomGuideline = cryAnalysisResultCloseButtonBottomGuideline;
        this.cryAnalysisResultConstraintLayout = cryAnalysisResultConstraintLayout;
        this.cryAnalysisResultMarginEndGuideline = cryAnalysisResultMarginEndGuideline;
        this.cryAnalysisResultMarginStartGuideline = cryAnalysisResultMarginStartGuideline;
        this.cryAnalysisResultMessageCauseBottomGuideline = cryAnalysisResultMessageCauseBottomGuideline;
        this.cryAnalysisResultMessageCauseDummyTextView = cryAnalysisResultMessageCauseDummyTextView;
        this.cryAnalysisResultMessageCauseTextView = cryAnalysisResultMessageCauseTextView;
        this.cryAnalysisResultMessageCauseTextViewBottomGuideline = cryAnalysisResultMessageCauseTextViewBottomGuideline;
        this.cryAnalysisResultMessageCauseTextViewTopGuideline = cryAnalysisResultMessageCauseTextViewTopGuideline;
        this.cryAnalysisResultMessageCauseTitleView = cryAnalysisResultMessageCauseTitleView;
        this.cryAnalysisResultMessageCauseTopGuideline = cryAnalysisResultMessageCauseTopGuideline;
        this.cryAnalysisResultMessageMeasureBottomGuideline = cryAnalysisResultMessageMeasureBottomGuideline;
        this.cryAnalysisResultMessageMeasureDummyTextView = cryAnalysisResultMessageMeasureDummyTextView;
        this.cryAnalysisResultMessageMeasureTextView = cryAnalysisResultMessageMeasureTextView;
        this.cryAnalysisResultMessageMeasureTextViewBottomGuideline = cryAnalysisResultMessageMeasureTextViewBottomGuideline;
        this.cryAnalysisResultMessageMeasureTextViewTopGuideline = cryAnalysisResultMessageMeasureTextViewTopGuideline;
        this.cryAnalysisResultMessageMeasureTitleView = cryAnalysisResultMessageMeasureTitleView;
        this.cryAnalysisResultMessageMeasureTopGuideline = cryAnalysisResultMessageMeasureTopGuideline;
        this.cryAnalysisResultMessageTitleBottomGuideline = cryAnalysisResultMessageTitleBottomGuideline;
        this.cryAnalysisResultMessageTitleConstraintLayout = cryAnalysisResultMessageTitleConstraintLayout;
        this.cryAnalysisResultMessageTitleStateBottomGuideline = cryAnalysisResultMessageTitleStateBottomGuideline;
        this.cryAnalysisResultMessageTitleStateTopGuideline = cryAnalysisResultMessageTitleStateTopGuideline;
        this.cryAnalysisResultMessageTitleTailBottomGuideline = cryAnalysisResultMessageTitleTailBottomGuideline;
        this.cryAnalysisResultMessageTitleTailTopGuideline = cryAnalysisResultMessageTitleTailTopGuideline;
        this.cryAnalysisResultMessageTitleTextView = cryAnalysisResultMessageTitleTextView;
        this.cryAnalysisResultMessageTitleTopGuideline = cryAnalysisResultMessageTitleTopGuideline;
        this.cryAnalysisResultResult1BottomGuideline = cryAnalysisResultResult1BottomGuideline;
        this.cryAnalysisResultResult1ScoreTextView = cryAnalysisResultResult1ScoreTextView;
        this.cryAnalysisResultResult1ScoreView = cryAnalysisResultResult1ScoreView;
        this.cryAnalysisResultResult1StateTextView = cryAnalysisResultResult1StateTextView;
        this.cryAnalysisResultResult1TextBottomGuideline = cryAnalysisResultResult1TextBottomGuideline;
        this.cryAnalysisResultResult1TextTopGuideline = cryAnalysisResultResult1TextTopGuideline;
        this.cryAnalysisResultResult1TopGuideline = cryAnalysisResultResult1TopGuideline;
        this.cryAnalysisResultResult2BottomGuideline = cryAnalysisResultResult2BottomGuideline;
        this.cryAnalysisResultResult2ScoreTextView = cryAnalysisResultResult2ScoreTextView;
        this.cryAnalysisResultResult2ScoreView = cryAnalysisResultResult2ScoreView;
        this.cryAnalysisResultResult2StateTextView = cryAnalysisResultResult2StateTextView;
        this.cryAnalysisResultResult2TextBottomGuideline = cryAnalysisResultResult2TextBottomGuideline;
        this.cryAnalysisResultResult2TextTopGuideline = cryAnalysisResultResult2TextTopGuideline;
        this.cryAnalysisResultResult2TopGuideline = cryAnalysisResultResult2TopGuideline;
        this.cryAnalysisResultResultScoreEndGuideline = cryAnalysisResultResultScoreEndGuideline;
        this.cryAnalysisResultResultStateStartGuideline = cryAnalysisResultResultStateStartGuideline;
        this.cryAnalysisResultResultTitleBottomGuideline = cryAnalysisResultResultTitleBottomGuideline;
        this.cryAnalysisResultResultTitleTopGuideline = cryAnalysisResultResultTitleTopGuideline;
        this.cryAnalysisResultTitleEndGuideline = cryAnalysisResultTitleEndGuideline;
        this.cryAnalysisResultTitleIconBottomGuideline = cryAnalysisResultTitleIconBottomGuideline;
        this.cryAnalysisResultTitleIconTopGuideline = cryAnalysisResultTitleIconTopGuideline;
        this.cryAnalysisResultTitleLogoBottomGuideline = cryAnalysisResultTitleLogoBottomGuideline;
        this.cryAnalysisResultTitleLogoTopGuideline = cryAnalysisResultTitleLogoTopGuideline;
        this.cryAnalysisResultTitleStartGuideline = cryAnalysisResultTitleStartGuideline;
    }

    /**
     * Required by ViewBinding. Returns the inflated or bound root as its concrete ConstraintLayout
     * type rather than plain View, so callers get layout methods without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCryAnalysisResultDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false. With a null parent, LayoutInflater
        // ignores the layout parameters declared on the layout's root element, so whoever adds
        // this root later must supply its own.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one call. Passing attachToParent true requires a
     * non-null parent, since the method then calls parent.addView; with a null parent that call
     * throws NullPointerException after inflation has already run.
     */
    @NonNull
    public static FragmentCryAnalysisResultDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to LayoutInflater, even when attachToParent is true. A non-null
        // parent is still used here to build layout parameters from the root element's attributes.
        // Inflating and attaching in separate steps keeps root as the layout's own
        // ConstraintLayout: if the inflater attached it, its return value would be the parent, and
        // bind would receive the wrong view.
        View root = inflater.inflate(R.layout.fragment_cry_analysis_result_dialog, parent, false);
        // Attaching before bind means the view is already in the parent when bind runs. If bind
        // then throws because an id is missing, the half-checked root stays attached to the
        // parent.
        if (attachToParent) {
            // addView reuses the layout parameters set during inflation, so the root keeps the
            // sizes declared in the layout file.
            parent.addView(root);
        }
        // Any inflated tree goes through the same checks as an externally supplied one; there is
        // no shortcut path that skips the id lookups.
        return bind(root);
    }

    /**
     * Builds a binding from an existing view tree. rootView must be a ConstraintLayout that
     * contains a view for every looked-up id, each castable to the type of its variable. Otherwise
     * the call ends in NullPointerException for a missing id, or ClassCastException for a wrong
     * class. It never returns null and never returns a partly filled binding.
     */
    @NonNull
    public static FragmentCryAnalysisResultDialogBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Labeled block: the return at its end is reached only when no break fired, and any break
        // jumps straight to the lines after the block that build the exception. Inside the block,
        // each lookup first writes its id into the shared id variable, so after a break that
        // variable still holds exactly the id whose lookup failed.
        missingId: {
            // The first lookup of the sequence. Lookups run in this written order, which is why
            // the error reports only the earliest missing id when several are missing.
            id = R.id.cry_analysis_result_advice_bottom_guideline;
            // ViewBindings.findChildViewById returns the matching view cast to the variable's
            // type, or null when no view under rootView has that id. The null result is what the
            // following check relies on.
            Guideline cryAnalysisResultAdviceBottomGuideline = ViewBindings.findChildViewById(rootView, id);
            // Trace: if only cry_analysis_result_advice_text_view is absent, the three earlier
            // lookups succeed, id is set to that view's id, this check passes for the advice
            // bottom guideline, the check at the advice text view sees null, and control jumps to
            // the exception lines with id still naming the advice text view.
            if (cryAnalysisResultAdviceBottomGuideline == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_advice_family_top_guideline;
            Guideline cryAnalysisResultAdviceFamilyTopGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultAdviceFamilyTopGuideline == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_advice_speech_top_guideline;
            Guideline cryAnalysisResultAdviceSpeechTopGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultAdviceSpeechTopGuideline == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_advice_text_view;
            TextView cryAnalysisResultAdviceTextView = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultAdviceTextView == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_advice_title_bottom_guideline;
            Guideline cryAnalysisResultAdviceTitleBottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultAdviceTitleBottomGuideline == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_advice_title_top_guideline;
            Guideline cryAnalysisResultAdviceTitleTopGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultAdviceTitleTopGuideline == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_award_bottom_guideline;
            Guideline cryAnalysisResultAwardBottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultAwardBottomGuideline == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_award_top_guideline;
            Guideline cryAnalysisResultAwardTopGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultAwardTopGuideline == null) {
                break missingId;
            }

            // The generic result is assigned to ImageButton here, so a view with this id but of
            // another class fails with ClassCastException on this line, not with the missing-id
            // NullPointerException.
            id = R.id.cry_analysis_result_close_button;
            ImageButton cryAnalysisResultCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultCloseButton == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_close_button_bottom_guideline;
            Guideline cryAnalysisResultCloseButtonBottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultCloseButtonBottomGuideline == null) {
                break missingId;
            }

            // Unlike the other entries, this is a cast of the root, not a lookup, so it cannot be
            // null and does not set id. Because it comes after the close-button lookups, a root
            // that is not a ConstraintLayout still fails first with NullPointerException if any
            // earlier id is missing. It reaches ClassCastException here only when all of those
            // earlier ids are found.
            ConstraintLayout cryAnalysisResultConstraintLayout = (ConstraintLayout) rootView;

            // Lookups resume after the root cast. The id variable was last set to the close-button
            // guideline id and is overwritten here before this lookup, so a failure reports the
            // margin guideline correctly.
            id = R.id.cry_analysis_result_margin_end_guideline;
            Guideline cryAnalysisResultMarginEndGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultMarginEndGuideline == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_margin_start_guideline;
            Guideline cryAnalysisResultMarginStartGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultMarginStartGuideline == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_message_cause_bottom_guideline;
            Guideline cryAnalysisResultMessageCauseBottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultMessageCauseBottomGuideline == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_message_cause_dummy_text_view;
            TextView cryAnalysisResultMessageCauseDummyTextView = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultMessageCauseDummyTextView == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_message_cause_text_view;
            TextView cryAnalysisResultMessageCauseTextView = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultMessageCauseTextView == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_message_cause_text_view_bottom_guideline;
            Guideline cryAnalysisResultMessageCauseTextViewBottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultMessageCauseTextViewBottomGuideline == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_message_cause_text_view_top_guideline;
            Guideline cryAnalysisResultMessageCauseTextViewTopGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultMessageCauseTextViewTopGuideline == null) {
                break missingId;
            }

            // Assigned to plain View, so any view class under this id satisfies the check and no
            // cast can fail here.
            id = R.id.cry_analysis_result_message_cause_title_view;
            View cryAnalysisResultMessageCauseTitleView = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultMessageCauseTitleView == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_message_cause_top_guideline;
            Guideline cryAnalysisResultMessageCauseTopGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultMessageCauseTopGuideline == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_message_measure_bottom_guideline;
            Guideline cryAnalysisResultMessageMeasureBottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultMessageMeasureBottomGuideline == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_message_measure_dummy_text_view;
            TextView cryAnalysisResultMessageMeasureDummyTextView = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultMessageMeasureDummyTextView == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_message_measure_text_view;
            TextView cryAnalysisResultMessageMeasureTextView = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultMessageMeasureTextView == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_message_measure_text_view_bottom_guideline;
            Guideline cryAnalysisResultMessageMeasureTextViewBottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultMessageMeasureTextViewBottomGuideline == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_message_measure_text_view_top_guideline;
            Guideline cryAnalysisResultMessageMeasureTextViewTopGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultMessageMeasureTextViewTopGuideline == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_message_measure_title_view;
            View cryAnalysisResultMessageMeasureTitleView = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultMessageMeasureTitleView == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_message_measure_top_guideline;
            Guideline cryAnalysisResultMessageMeasureTopGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultMessageMeasureTopGuideline == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_message_title_bottom_guideline;
            Guideline cryAnalysisResultMessageTitleBottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultMessageTitleBottomGuideline == null) {
                break missingId;
            }

            // Found through the same search as the other views, so the nested layout must sit
            // somewhere under rootView. Its own children, such as the message title views, are
            // found by their own lookups rather than through this variable.
            id = R.id.cry_analysis_result_message_title_constraint_layout;
            ConstraintLayout cryAnalysisResultMessageTitleConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultMessageTitleConstraintLayout == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_message_title_state_bottom_guideline;
            Guideline cryAnalysisResultMessageTitleStateBottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultMessageTitleStateBottomGuideline == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_message_title_state_top_guideline;
            Guideline cryAnalysisResultMessageTitleStateTopGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultMessageTitleStateTopGuideline == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_message_title_tail_bottom_guideline;
            Guideline cryAnalysisResultMessageTitleTailBottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultMessageTitleTailBottomGuideline == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_message_title_tail_top_guideline;
            Guideline cryAnalysisResultMessageTitleTailTopGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultMessageTitleTailTopGuideline == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_message_title_text_view;
            TextView cryAnalysisResultMessageTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultMessageTitleTextView == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_message_title_top_guideline;
            Guideline cryAnalysisResultMessageTitleTopGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultMessageTitleTopGuideline == null) {
                break missingId;
            }

            // First of the result-row lookups. Both rows are checked in full, so a layout that
            // kept only one row would fail here or in the Result2 block.
            id = R.id.cry_analysis_result_result_1_bottom_guideline;
            Guideline cryAnalysisResultResult1BottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultResult1BottomGuideline == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_result_1_score_text_view;
            TextView cryAnalysisResultResult1ScoreTextView = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultResult1ScoreTextView == null) {
                break missingId;
            }

            // Plain View lookup for the first row's score area; no class check applies.
            id = R.id.cry_analysis_result_result_1_score_view;
            View cryAnalysisResultResult1ScoreView = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultResult1ScoreView == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_result_1_state_text_view;
            TextView cryAnalysisResultResult1StateTextView = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultResult1StateTextView == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_result_1_text_bottom_guideline;
            Guideline cryAnalysisResultResult1TextBottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultResult1TextBottomGuideline == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_result_1_text_top_guideline;
            Guideline cryAnalysisResultResult1TextTopGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultResult1TextTopGuideline == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_result_1_top_guideline;
            Guideline cryAnalysisResultResult1TopGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultResult1TopGuideline == null) {
                break missingId;
            }

            // Second result row, checked with the same pattern as the first, field for field.
            id = R.id.cry_analysis_result_result_2_bottom_guideline;
            Guideline cryAnalysisResultResult2BottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultResult2BottomGuideline == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_result_2_score_text_view;
            TextView cryAnalysisResultResult2ScoreTextView = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultResult2ScoreTextView == null) {
                break missingId;
            }

            // Plain View lookup for the second row's score area.
            id = R.id.cry_analysis_result_result_2_score_view;
            View cryAnalysisResultResult2ScoreView = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultResult2ScoreView == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_result_2_state_text_view;
            TextView cryAnalysisResultResult2StateTextView = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultResult2StateTextView == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_result_2_text_bottom_guideline;
            Guideline cryAnalysisResultResult2TextBottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultResult2TextBottomGuideline == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_result_2_text_top_guideline;
            Guideline cryAnalysisResultResult2TextTopGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultResult2TextTopGuideline == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_result_2_top_guideline;
            Guideline cryAnalysisResultResult2TopGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultResult2TopGuideline == null) {
                break missingId;
            }

            // The unnumbered result guidelines follow both rows, so a missing one is reported only
            // when every row view was found.
            id = R.id.cry_analysis_result_result_score_end_guideline;
            Guideline cryAnalysisResultResultScoreEndGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultResultScoreEndGuideline == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_result_state_start_guideline;
            Guideline cryAnalysisResultResultStateStartGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultResultStateStartGuideline == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_result_title_bottom_guideline;
            Guideline cryAnalysisResultResultTitleBottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultResultTitleBottomGuideline == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_result_title_top_guideline;
            Guideline cryAnalysisResultResultTitleTopGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultResultTitleTopGuideline == null) {
                break missingId;
            }

            // The title guidelines are the last group checked before construction.
            id = R.id.cry_analysis_result_title_end_guideline;
            Guideline cryAnalysisResultTitleEndGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultTitleEndGuideline == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_title_icon_bottom_guideline;
            Guideline cryAnalysisResultTitleIconBottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultTitleIconBottomGuideline == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_title_icon_top_guideline;
            Guideline cryAnalysisResultTitleIconTopGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultTitleIconTopGuideline == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_title_logo_bottom_guideline;
            Guideline cryAnalysisResultTitleLogoBottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultTitleLogoBottomGuideline == null) {
                break missingId;
            }

            id = R.id.cry_analysis_result_title_logo_top_guideline;
            Guideline cryAnalysisResultTitleLogoTopGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultTitleLogoTopGuideline == null) {
                break missingId;
            }

            // Last lookup. Once this check passes, every local variable is non-null, and the
            // constructor call below is the only exit from the block.
            id = R.id.cry_analysis_result_title_start_guideline;
            Guideline cryAnalysisResultTitleStartGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cryAnalysisResultTitleStartGuideline == null) {
                break missingId;
            }

            // Casts rootView again for the private root field; it is the same object already
            // stored in cryAnalysisResultConstraintLayout, and the earlier cast has already proved
            // it cannot fail. The argument list must stay in the same order as the constructor's
            // parameters.
            return new FragmentCryAnalysisResultDialogBinding((ConstraintLayout) rootView,
                    cryAnalysisResultAdviceBottomGuideline, cryAnalysisResultAdviceFamilyTopGuideline,
                    cryAnalysisResultAdviceSpeechTopGuideline, cryAnalysisResultAdviceTextView,
                    cryAnalysisResultAdviceTitleBottomGuideline,
                    cryAnalysisResultAdviceTitleTopGuideline, cryAnalysisResultAwardBottomGuideline,
                    cryAnalysisResultAwardTopGuideline, cryAnalysisResultCloseButton,
                    cryAnalysisResultCloseButtonBottomGuideline,
                    cryAnalysisResultConstraintLayout, cryAnalysisResultMarginEndGuideline,
                    cryAnalysisResultMarginStartGuideline,
                    cryAnalysisResultMessageCauseBottomGuideline,
                    cryAnalysisResultMessageCauseDummyTextView,
                    cryAnalysisResultMessageCauseTextView,
                    cryAnalysisResultMessageCauseTextViewBottomGuideline,
                    cryAnalysisResultMessageCauseTextViewTopGuideline,
                    cryAnalysisResultMessageCauseTitleView,
                    cryAnalysisResultMessageCauseTopGuideline,
                    cryAnalysisResultMessageMeasureBottomGuideline,
                    cryAnalysisResultMessageMeasureDummyTextView,
                    cryAnalysisResultMessageMeasureTextView,
                    cryAnalysisResultMessageMeasureTextViewBottomGuideline,
                    cryAnalysisResultMessageMeasureTextViewTopGuideline,
                    cryAnalysisResultMessageMeasureTitleView,
                    cryAnalysisResultMessageMeasureTopGuideline,
                    cryAnalysisResultMessageTitleBottomGuideline,
                    cryAnalysisResultMessageTitleConstraintLayout,
                    cryAnalysisResultMessageTitleStateBottomGuideline,
                    cryAnalysisResultMessageTitleStateTopGuideline,
                    cryAnalysisResultMessageTitleTailBottomGuideline,
                    cryAnalysisResultMessageTitleTailTopGuideline,
                    cryAnalysisResultMessageTitleTextView,
                    cryAnalysisResultMessageTitleTopGuideline,
                    cryAnalysisResultResult1BottomGuideline,
                    cryAnalysisResultResult1ScoreTextView, cryAnalysisResultResult1ScoreView,
                    cryAnalysisResultResult1StateTextView,
                    cryAnalysisResultResult1TextBottomGuideline,
                    cryAnalysisResultResult1TextTopGuideline, cryAnalysisResultResult1TopGuideline,
                    cryAnalysisResultResult2BottomGuideline,
                    cryAnalysisResultResult2ScoreTextView, cryAnalysisResultResult2ScoreView,
                    cryAnalysisResultResult2StateTextView,
                    cryAnalysisResultResult2TextBottomGuideline,
                    cryAnalysisResultResult2TextTopGuideline, cryAnalysisResultResult2TopGuideline,
                    cryAnalysisResultResultScoreEndGuideline,
                    cryAnalysisResultResultStateStartGuideline,
                    cryAnalysisResultResultTitleBottomGuideline,
                    cryAnalysisResultResultTitleTopGuideline, cryAnalysisResultTitleEndGuideline,
                    cryAnalysisResultTitleIconBottomGuideline,
                    cryAnalysisResultTitleIconTopGuideline, cryAnalysisResultTitleLogoBottomGuideline,
                    cryAnalysisResultTitleLogoTopGuideline, cryAnalysisResultTitleStartGuideline);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name (package, type and entry), so the message names the missing view in the
        // layout rather than an opaque number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so callers of bind and inflate never need a null
        // check. A layout that lacks a required view fails immediately at binding time, not later
        // when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
