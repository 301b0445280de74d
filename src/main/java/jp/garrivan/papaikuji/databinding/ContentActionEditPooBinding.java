/*
 * Gives typed access to the views of the content_action_edit_poo layout, whose root is a
 * ScrollView. The inflate methods build the tree and pass its root to bind. bind looks up 25
 * required views by ID in a fixed order, binds the included top bar through
 * ContentActionEditTopBarBinding, and hands them all to the private constructor. The first lookup
 * that fails stops the sequence and raises a NullPointerException naming that ID. A caller
 * therefore gets either every field filled or no binding at all. All fields are final and set
 * once, so a binding stays tied to the one view tree it was built from.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;
import jp.garrivan.papaikuji.ui.ImageRadioButton;

public final class ContentActionEditPooBinding implements ViewBinding {
    /**
     * This is exposed only through getRoot. Unlike the piss binding, here the root is a
     * ScrollView, and bottomSheetActionEdit is a separate child found by ID.
     */
    private final ScrollView rootView;

    /**
     * It is found as a descendant of the scroll root, so it is a different object from what
     * getRoot returns.
     */
    @NonNull
    public final LinearLayout bottomSheetActionEdit;

    /**
     * These two buttons, milkValueTextView and pissBulkRegisterArea use the same IDs as the piss
     * edit binding. Here the second button is bulkRegisterPissButton, where that binding has
     * bulkRegisterPooButton.
     */
    @NonNull
    public final RelativeLayout bulkRegisterDiaperButton;

    @NonNull
    public final RelativeLayout bulkRegisterPissButton;

    @NonNull
    public final TextView milkValueTextView;

    @NonNull
    public final LinearLayout pissBulkRegisterArea;

    /**
     * This class only stores the seek bar and its pooAmountTextView. It sets up no listener and no
     * range, so both are left to the layout and to the code that uses the binding.
     */
    @NonNull
    public final SeekBar pooAmountSeekBar;

    @NonNull
    public final TextView pooAmountTextView;

    /**
     * The eight pooColor buttons are ImageRadioButton instances. Whether they are children of
     * pooColorRadioGroup is decided by the layout, not by this class. Fields follow the
     * alphabetical order of their IDs.
     */
    @NonNull
    public final ImageRadioButton pooColorBeigeRadioButton;

    @NonNull
    public final ImageRadioButton pooColorBlackRadioButton;

    @NonNull
    public final ImageRadioButton pooColorBrownRadioButton;

    @NonNull
    public final ImageRadioButton pooColorDarkBrownRadioButton;

    @NonNull
    public final ImageRadioButton pooColorGreenRadioButton;

    @NonNull
    public final RadioGroup pooColorRadioGroup;

    @NonNull
    public final ImageRadioButton pooColorRedRadioButton;

    @NonNull
    public final TextView pooColorTextView;

    @NonNull
    public final ImageRadioButton pooColorWhiteRadioButton;

    @NonNull
    public final ImageRadioButton pooColorYellowRadioButton;

    /**
     * The five pooShape buttons sit alongside pooShapeRadioGroup and pooShapeTextView, again in
     * alphabetical ID order.
     */
    @NonNull
    public final ImageRadioButton pooShapeBananaRadioButton;

    @NonNull
    public final ImageRadioButton pooShapeHanneriRadioButton;

    @NonNull
    public final ImageRadioButton pooShapeKorokoroRadioButton;

    @NonNull
    public final ImageRadioButton pooShapeMuddyRadioButton;

    @NonNull
    public final RadioGroup pooShapeRadioGroup;

    @NonNull
    public final TextView pooShapeTextView;

    @NonNull
    public final ImageRadioButton pooShapeWaterRadioButton;

    /**
     * This holds the nested binding rather than the raw view, so the top bar's children come from
     * ContentActionEditTopBarBinding.
     */
    @NonNull
    public final ContentActionEditTopBarBinding topBar;

    private ContentActionEditPooBinding(@NonNull ScrollView rootView,
            @NonNull LinearLayout bottomSheetActionEdit,
            @NonNull RelativeLayout bulkRegisterDiaperButton,
            @NonNull RelativeLayout bulkRegisterPissButton, @NonNull TextView milkValueTextView,
            @NonNull LinearLayout pissBulkRegisterArea, @NonNull SeekBar pooAmountSeekBar,
            @NonNull TextView pooAmountTextView,
            @NonNull ImageRadioButton pooColorBeigeRadioButton,
            @NonNull ImageRadioButton pooColorBlackRadioButton,
            @NonNull ImageRadioButton pooColorBrownRadioButton,
            @NonNull ImageRadioButton pooColorDarkBrownRadioButton,
            @NonNull ImageRadioButton pooColorGreenRadioButton,
            @NonNull RadioGroup pooColorRadioGroup, @NonNull ImageRadioButton pooColorRedRadioButton,
            @NonNull TextView pooColorTextView, @NonNull ImageRadioButton pooColorWhiteRadioButton,
            @NonNull ImageRadioButton pooColorYellowRadioButton,
            @NonNull ImageRadioButton pooShapeBananaRadioButton,
            @NonNull ImageRadioButton pooShapeHanneriRadioButton,
            @NonNull ImageRadioButton pooShapeKorokoroRadioButton,
            @NonNull ImageRadioButton pooShapeMuddyRadioButton,
            @NonNull RadioGroup pooShapeRadioGroup, @NonNull TextView pooShapeTextView,
            @NonNull ImageRadioButton pooShapeWaterRadioButton,
            @NonNull ContentActionEditTopBarBinding topBar) {
        this.rootView = rootView;
        this.bottomSheetActionEdit = bottomSheetActionEdit;
        this.bulkRegisterDiaperButton = bulkRegisterDiaperButton;
        this.bulkRegisterPissButton = bulkRegisterPissButton;
        this.milkValueTextView = milkValueTextView;
        this.pissBulkRegisterArea = pissBulkRegisterArea;
        this.pooAmountSeekBar = pooAmountSeekBar;
        this.pooAmountTextView = pooAmountTextView;
        this.pooColorBeigeRadioButton = pooColorBeigeRadioButton;
        this.pooColorBlackRadioButton = pooColorBlackRadioButton;
        this.pooColorBrownRadioButton = pooColorBrownRadioButton;
        this.pooColorDarkBrownRadioButton = pooColorDarkBrownRadioButton;
        this.pooColorGreenRadioButton = pooColorGreenRadioButton;
        this.pooColorRadioGroup = pooColorRadioGroup;
        this.pooColorRedRadioButton = pooColorRedRadioButton;
        this.pooColorTextView = pooColorTextView;
        this.pooColorWhiteRadioButton = pooColorWhiteRadioButton;
        this.pooColorYellowRadioButton = pooColorYellowRadioButton;
        this.pooShapeBananaRadioButton = pooShapeBananaRadioButton;
        this.pooShapeHanneriRadioButton = pooShapeHanneriRadioButton;
        this.pooShapeKorokoroRadioButton = pooShapeKorokoroRadioButton;
        this.pooShapeMuddyRadioButton = pooShapeMuddyRadioButton;
        this.pooShapeRadioGroup = pooShapeRadioGroup;
        this.pooShapeTextView = pooShapeTextView;
        this.pooShapeWaterRadioButton = pooShapeWaterRadioButton;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the ScrollView that bind received, which is the view the inflate methods
        // produced.
        return rootView;
    }

    @NonNull
    public static ContentActionEditPooBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without layout params from a container and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentActionEditPooBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView keeps root pointing at the
        // layout's ScrollView. If the inflater attached the view itself, it would return the
        // parent instead. If attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.content_action_edit_poo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentActionEditPooBinding bind(@NonNull View rootView) {
        // This records the ID currently being looked up, so after a break the error names the view
        // that failed.
        int id;
        missingId: {
            // Unlike the piss binding, the root is not reused here, so bottomSheetActionEdit must
            // exist as a descendant with its own ID.
            id = R.id.bottomSheetActionEdit;
            LinearLayout bottomSheetActionEdit = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetActionEdit == null) {
                break missingId;
            }

            id = R.id.bulkRegisterDiaperButton;
            RelativeLayout bulkRegisterDiaperButton = ViewBindings.findChildViewById(rootView, id);
            if (bulkRegisterDiaperButton == null) {
                break missingId;
            }

            id = R.id.bulkRegisterPissButton;
            RelativeLayout bulkRegisterPissButton = ViewBindings.findChildViewById(rootView, id);
            if (bulkRegisterPissButton == null) {
                break missingId;
            }

            id = R.id.milkValueTextView;
            TextView milkValueTextView = ViewBindings.findChildViewById(rootView, id);
            if (milkValueTextView == null) {
                break missingId;
            }

            id = R.id.pissBulkRegisterArea;
            LinearLayout pissBulkRegisterArea = ViewBindings.findChildViewById(rootView, id);
            if (pissBulkRegisterArea == null) {
                break missingId;
            }

            id = R.id.pooAmountSeekBar;
            SeekBar pooAmountSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (pooAmountSeekBar == null) {
                break missingId;
            }

            id = R.id.pooAmountTextView;
            TextView pooAmountTextView = ViewBindings.findChildViewById(rootView, id);
            if (pooAmountTextView == null) {
                break missingId;
            }

            // Lookups run in field order. For example, if pooColorRedRadioButton and
            // pooShapeWaterRadioButton are both absent, the red button is checked first and the
            // exception reports only its ID.
            id = R.id.pooColorBeigeRadioButton;
            ImageRadioButton pooColorBeigeRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (pooColorBeigeRadioButton == null) {
                break missingId;
            }

            id = R.id.pooColorBlackRadioButton;
            ImageRadioButton pooColorBlackRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (pooColorBlackRadioButton == null) {
                break missingId;
            }

            id = R.id.pooColorBrownRadioButton;
            ImageRadioButton pooColorBrownRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (pooColorBrownRadioButton == null) {
                break missingId;
            }

            id = R.id.pooColorDarkBrownRadioButton;
            ImageRadioButton pooColorDarkBrownRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (pooColorDarkBrownRadioButton == null) {
                break missingId;
            }

            id = R.id.pooColorGreenRadioButton;
            ImageRadioButton pooColorGreenRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (pooColorGreenRadioButton == null) {
                break missingId;
            }

            // The group is checked separately from its buttons, so a layout that has the buttons
            // but no pooColorRadioGroup still fails here.
            id = R.id.pooColorRadioGroup;
            RadioGroup pooColorRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (pooColorRadioGroup == null) {
                break missingId;
            }

            id = R.id.pooColorRedRadioButton;
            ImageRadioButton pooColorRedRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (pooColorRedRadioButton == null) {
                break missingId;
            }

            id = R.id.pooColorTextView;
            TextView pooColorTextView = ViewBindings.findChildViewById(rootView, id);
            if (pooColorTextView == null) {
                break missingId;
            }

            id = R.id.pooColorWhiteRadioButton;
            ImageRadioButton pooColorWhiteRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (pooColorWhiteRadioButton == null) {
                break missingId;
            }

            id = R.id.pooColorYellowRadioButton;
            ImageRadioButton pooColorYellowRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (pooColorYellowRadioButton == null) {
                break missingId;
            }

            id = R.id.pooShapeBananaRadioButton;
            ImageRadioButton pooShapeBananaRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (pooShapeBananaRadioButton == null) {
                break missingId;
            }

            id = R.id.pooShapeHanneriRadioButton;
            ImageRadioButton pooShapeHanneriRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (pooShapeHanneriRadioButton == null) {
                break missingId;
            }

            id = R.id.pooShapeKorokoroRadioButton;
            ImageRadioButton pooShapeKorokoroRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (pooShapeKorokoroRadioButton == null) {
                break missingId;
            }

            id = R.id.pooShapeMuddyRadioButton;
            ImageRadioButton pooShapeMuddyRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (pooShapeMuddyRadioButton == null) {
                break missingId;
            }

            // Like the colour group, the shape group is a required view on its own, apart from the
            // five shape buttons.
            id = R.id.pooShapeRadioGroup;
            RadioGroup pooShapeRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (pooShapeRadioGroup == null) {
                break missingId;
            }

            id = R.id.pooShapeTextView;
            TextView pooShapeTextView = ViewBindings.findChildViewById(rootView, id);
            if (pooShapeTextView == null) {
                break missingId;
            }

            id = R.id.pooShapeWaterRadioButton;
            ImageRadioButton pooShapeWaterRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (pooShapeWaterRadioButton == null) {
                break missingId;
            }

            // The top bar is fetched as a plain View because its binding class checks its type and
            // children.
            id = R.id.topBar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // This nested bind runs only after all 24 lookups above have passed, and it can still
            // throw for IDs missing inside the top bar.
            ContentActionEditTopBarBinding binding_topBar = ContentActionEditTopBarBinding.bind(topBar);

            // The root is cast only here, so a root that is not a ScrollView throws
            // ClassCastException after every lookup has succeeded.
            return new ContentActionEditPooBinding((ScrollView) rootView, bottomSheetActionEdit,
                    bulkRegisterDiaperButton, bulkRegisterPissButton, milkValueTextView,
                    pissBulkRegisterArea, pooAmountSeekBar, pooAmountTextView,
                    pooColorBeigeRadioButton, pooColorBlackRadioButton, pooColorBrownRadioButton,
                    pooColorDarkBrownRadioButton, pooColorGreenRadioButton, pooColorRadioGroup,
                    pooColorRedRadioButton, pooColorTextView, pooColorWhiteRadioButton,
                    pooColorYellowRadioButton, pooShapeBananaRadioButton,
                    pooShapeHanneriRadioButton, pooShapeKorokoroRadioButton,
                    pooShapeMuddyRadioButton, pooShapeRadioGroup, pooShapeTextView,
                    pooShapeWaterRadioButton, binding_topBar);
        }
        // This is reached only through a break. id still holds the last assigned ID, which is the
        // one whose lookup returned null, and getResourceName turns it into the package:type/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view is reported as a NullPointerException, not as a resource error,
        // so callers must not expect a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
