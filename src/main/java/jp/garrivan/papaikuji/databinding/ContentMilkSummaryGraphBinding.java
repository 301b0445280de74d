/*
 * Binds a ConstraintLayout graph panel holding twenty TextViews numbered 00 to 19 and one top
 * Guideline, exposing each as a final field. Both inflate overloads inflate the layout and pass
 * its root to bind, and bind can also be called on a root that is already inflated. bind casts the
 * root, then looks up the twenty text views in numbered order followed by the guideline. It either
 * builds the object with every reference or throws a NullPointerException naming the first id it
 * could not find. The fields never change after construction.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ContentMilkSummaryGraphBinding implements ViewBinding {
    /**
     * Layout root handed out by getRoot; the same instance is also stored in
     * milkSummaryGraphConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not a separate child: bind fills it by casting the root, so it is identical to rootView.
     */
    @NonNull
    public final ConstraintLayout milkSummaryGraphConstraintLayout;

    /**
     * First of twenty text views whose names differ only in a two-digit suffix from 00 to 19. Each
     * maps to the id with the same suffix, for example milkSummaryGraphTextView07 to
     * R.id.milk_summary_graph_text_view_07.
     */
    @NonNull
    public final TextView milkSummaryGraphTextView00;

    @NonNull
    public final TextView milkSummaryGraphTextView01;

    @NonNull
    public final TextView milkSummaryGraphTextView02;

    @NonNull
    public final TextView milkSummaryGraphTextView03;

    @NonNull
    public final TextView milkSummaryGraphTextView04;

    @NonNull
    public final TextView milkSummaryGraphTextView05;

    @NonNull
    public final TextView milkSummaryGraphTextView06;

    @NonNull
    public final TextView milkSummaryGraphTextView07;

    @NonNull
    public final TextView milkSummaryGraphTextView08;

    @NonNull
    public final TextView milkSummaryGraphTextView09;

    @NonNull
    public final TextView milkSummaryGraphTextView10;

    @NonNull
    public final TextView milkSummaryGraphTextView11;

    @NonNull
    public final TextView milkSummaryGraphTextView12;

    @NonNull
    public final TextView milkSummaryGraphTextView13;

    @NonNull
    public final TextView milkSummaryGraphTextView14;

    @NonNull
    public final TextView milkSummaryGraphTextView15;

    @NonNull
    public final TextView milkSummaryGraphTextView16;

    @NonNull
    public final TextView milkSummaryGraphTextView17;

    @NonNull
    public final TextView milkSummaryGraphTextView18;

    @NonNull
    public final TextView milkSummaryGraphTextView19;

    /**
     * Looked up last, so its absence is only reported when all twenty text views were found.
     */
    @NonNull
    public final Guideline milkSummaryGraphTopGuideline;

    /**
     * Private, so instances come only from bind, which has already found every argument non-null.
     * Parameter order must match the fields: all twenty TextView parameters share one type, so a
     * swap would still compile.
     */
    private ContentMilkSummaryGraphBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout milkSummaryGraphConstraintLayout,
            @NonNull TextView milkSummaryGraphTextView00, @NonNull TextView milkSummaryGraphTextView01,
            @NonNull TextView milkSummaryGraphTextView02, @NonNull TextView milkSummaryGraphTextView03,
            @NonNull TextView milkSummaryGraphTextView04, @NonNull TextView milkSummaryGraphTextView05,
            @NonNull TextView milkSummaryGraphTextView06, @NonNull TextView milkSummaryGraphTextView07,
            @NonNull TextView milkSummaryGraphTextView08, @NonNull TextView milkSummaryGraphTextView09,
            @NonNull TextView milkSummaryGraphTextView10, @NonNull TextView milkSummaryGraphTextView11,
            @NonNull TextView milkSummaryGraphTextView12, @NonNull TextView milkSummaryGraphTextView13,
            @NonNull TextView milkSummaryGraphTextView14, @NonNull TextView milkSummaryGraphTextView15,
            @NonNull TextView milkSummaryGraphTextView16, @NonNull TextView milkSummaryGraphTextView17,
            @NonNull TextView milkSummaryGraphTextView18, @NonNull TextView milkSummaryGraphTextView19,
            @NonNull Guideline milkSummaryGraphTopGuideline) {
        // Plain assignments in declaration order; no views are touched or validated here, since
        // bind has already checked them.
        this.rootView = rootView;
        this.milkSummaryGraphConstraintLayout = milkSummaryGraphConstraintLayout;
        this.milkSummaryGraphTextView00 = milkSummaryGraphTextView00;
        this.milkSummaryGraphTextView01 = milkSummaryGraphTextView01;
        this.milkSummaryGraphTextView02 = milkSummaryGraphTextView02;
        this.milkSummaryGraphTextView03 = milkSummaryGraphTextView03;
        this.milkSummaryGraphTextView04 = milkSummaryGraphTextView04;
        this.milkSummaryGraphTextView05 = milkSummaryGraphTextView05;
        this.milkSummaryGraphTextView06 = milkSummaryGraphTextView06;
        this.milkSummaryGraphTextView07 = milkSummaryGraphTextView07;
        this.milkSummaryGraphTextView08 = milkSummaryGraphTextView08;
        this.milkSummaryGraphTextView09 = milkSummaryGraphTextView09;
        this.milkSummaryGraphTextView10 = milkSummaryGraphTextView10;
        this.milkSummaryGraphTextView11 = milkSummaryGraphTextView11;
        this.milkSummaryGraphTextView12 = milkSummaryGraphTextView12;
        this.milkSummaryGraphTextView13 = milkSummaryGraphTextView13;
        this.milkSummaryGraphTextView14 = milkSummaryGraphTextView14;
        this.milkSummaryGraphTextView15 = milkSummaryGraphTextView15;
        this.milkSummaryGraphTextView16 = milkSummaryGraphTextView16;
        this.milkSummaryGraphTextView17 = milkSummaryGraphTextView17;
        this.milkSummaryGraphTextView18 = milkSummaryGraphTextView18;
        this.milkSummaryGraphTextView19 = milkSummaryGraphTextView19;
        this.milkSummaryGraphTopGuideline = milkSummaryGraphTopGuideline;
    }

    /**
     * Returns the root as a ConstraintLayout, narrowing the View return type declared by
     * ViewBinding.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentMilkSummaryGraphBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot derive layout params from one, and the root stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentMilkSummaryGraphBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here regardless of the flag, so parent, if given, only supplies
        // layout params and the addView call attaches. Passing attachToParent true with a null
        // parent throws at parent.addView.
        View root = inflater.inflate(R.layout.content_milk_summary_graph, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentMilkSummaryGraphBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first required view that is missing.
        int id;
        // A labeled block rather than a loop: each failed lookup jumps past the return to the
        // error path, and successful lookups leave typed locals ready for the constructor.
        missingId: {
            // The root cast happens first, so a root that is not a ConstraintLayout throws
            // ClassCastException before any id is checked.
            ConstraintLayout milkSummaryGraphConstraintLayout = (ConstraintLayout) rootView;

            // Each step writes id before the lookup, so when a lookup returns null the break
            // leaves id holding exactly that view's id for the message below.
            id = R.id.milk_summary_graph_text_view_00;
            TextView milkSummaryGraphTextView00 = ViewBindings.findChildViewById(rootView, id);
            if (milkSummaryGraphTextView00 == null) {
                break missingId;
            }

            id = R.id.milk_summary_graph_text_view_01;
            TextView milkSummaryGraphTextView01 = ViewBindings.findChildViewById(rootView, id);
            if (milkSummaryGraphTextView01 == null) {
                break missingId;
            }

            id = R.id.milk_summary_graph_text_view_02;
            TextView milkSummaryGraphTextView02 = ViewBindings.findChildViewById(rootView, id);
            if (milkSummaryGraphTextView02 == null) {
                break missingId;
            }

            id = R.id.milk_summary_graph_text_view_03;
            TextView milkSummaryGraphTextView03 = ViewBindings.findChildViewById(rootView, id);
            if (milkSummaryGraphTextView03 == null) {
                break missingId;
            }

            id = R.id.milk_summary_graph_text_view_04;
            TextView milkSummaryGraphTextView04 = ViewBindings.findChildViewById(rootView, id);
            if (milkSummaryGraphTextView04 == null) {
                break missingId;
            }

            id = R.id.milk_summary_graph_text_view_05;
            TextView milkSummaryGraphTextView05 = ViewBindings.findChildViewById(rootView, id);
            if (milkSummaryGraphTextView05 == null) {
                break missingId;
            }

            id = R.id.milk_summary_graph_text_view_06;
            TextView milkSummaryGraphTextView06 = ViewBindings.findChildViewById(rootView, id);
            if (milkSummaryGraphTextView06 == null) {
                break missingId;
            }

            id = R.id.milk_summary_graph_text_view_07;
            TextView milkSummaryGraphTextView07 = ViewBindings.findChildViewById(rootView, id);
            if (milkSummaryGraphTextView07 == null) {
                break missingId;
            }

            id = R.id.milk_summary_graph_text_view_08;
            TextView milkSummaryGraphTextView08 = ViewBindings.findChildViewById(rootView, id);
            if (milkSummaryGraphTextView08 == null) {
                break missingId;
            }

            id = R.id.milk_summary_graph_text_view_09;
            TextView milkSummaryGraphTextView09 = ViewBindings.findChildViewById(rootView, id);
            if (milkSummaryGraphTextView09 == null) {
                break missingId;
            }

            // Checks continue strictly in suffix order. For example, if text views 10 and 15 are
            // both absent, the break happens here, the message names only _10, and 11 to 19 are
            // never searched.
            id = R.id.milk_summary_graph_text_view_10;
            TextView milkSummaryGraphTextView10 = ViewBindings.findChildViewById(rootView, id);
            if (milkSummaryGraphTextView10 == null) {
                break missingId;
            }

            id = R.id.milk_summary_graph_text_view_11;
            TextView milkSummaryGraphTextView11 = ViewBindings.findChildViewById(rootView, id);
            if (milkSummaryGraphTextView11 == null) {
                break missingId;
            }

            id = R.id.milk_summary_graph_text_view_12;
            TextView milkSummaryGraphTextView12 = ViewBindings.findChildViewById(rootView, id);
            if (milkSummaryGraphTextView12 == null) {
                break missingId;
            }

            id = R.id.milk_summary_graph_text_view_13;
            TextView milkSummaryGraphTextView13 = ViewBindings.findChildViewById(rootView, id);
            if (milkSummaryGraphTextView13 == null) {
                break missingId;
            }

            id = R.id.milk_summary_graph_text_view_14;
            TextView milkSummaryGraphTextView14 = ViewBindings.findChildViewById(rootView, id);
            if (milkSummaryGraphTextView14 == null) {
                break missingId;
            }

            id = R.id.milk_summary_graph_text_view_15;
            TextView milkSummaryGraphTextView15 = ViewBindings.findChildViewById(rootView, id);
            if (milkSummaryGraphTextView15 == null) {
                break missingId;
            }

            id = R.id.milk_summary_graph_text_view_16;
            TextView milkSummaryGraphTextView16 = ViewBindings.findChildViewById(rootView, id);
            if (milkSummaryGraphTextView16 == null) {
                break missingId;
            }

            id = R.id.milk_summary_graph_text_view_17;
            TextView milkSummaryGraphTextView17 = ViewBindings.findChildViewById(rootView, id);
            if (milkSummaryGraphTextView17 == null) {
                break missingId;
            }

            id = R.id.milk_summary_graph_text_view_18;
            TextView milkSummaryGraphTextView18 = ViewBindings.findChildViewById(rootView, id);
            if (milkSummaryGraphTextView18 == null) {
                break missingId;
            }

            // Last of the twenty text view checks; reaching the next step means 00 through 19 were
            // all found.
            id = R.id.milk_summary_graph_text_view_19;
            TextView milkSummaryGraphTextView19 = ViewBindings.findChildViewById(rootView, id);
            if (milkSummaryGraphTextView19 == null) {
                break missingId;
            }

            // The guideline is resolved the same way as the text views and is required too, so a
            // layout without it fails even when every text view exists.
            id = R.id.milk_summary_graph_top_guideline;
            Guideline milkSummaryGraphTopGuideline = ViewBindings.findChildViewById(rootView, id);
            if (milkSummaryGraphTopGuideline == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups succeeded. The root goes in twice in
            // effect: once as rootView and once as milkSummaryGraphConstraintLayout through its
            // earlier cast.
            return new ContentMilkSummaryGraphBinding((ConstraintLayout) rootView,
                    milkSummaryGraphConstraintLayout, milkSummaryGraphTextView00,
                    milkSummaryGraphTextView01, milkSummaryGraphTextView02,
                    milkSummaryGraphTextView03, milkSummaryGraphTextView04,
                    milkSummaryGraphTextView05, milkSummaryGraphTextView06,
                    milkSummaryGraphTextView07, milkSummaryGraphTextView08,
                    milkSummaryGraphTextView09, milkSummaryGraphTextView10,
                    milkSummaryGraphTextView11, milkSummaryGraphTextView12,
                    milkSummaryGraphTextView13, milkSummaryGraphTextView14,
                    milkSummaryGraphTextView15, milkSummaryGraphTextView16,
                    milkSummaryGraphTextView17, milkSummaryGraphTextView18,
                    milkSummaryGraphTextView19, milkSummaryGraphTopGuideline);
        }
        // Runs only after a break. getResourceName turns the numeric id into package:type/entry
        // text, for example jp.garrivan.papaikuji:id/milk_summary_graph_text_view_10.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException carrying the absent id's name, so
        // it surfaces here rather than as a later null dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
