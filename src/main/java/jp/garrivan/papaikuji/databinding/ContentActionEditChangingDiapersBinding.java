/*
 * Binds the views of R.layout.content_action_edit_changing_diapers: two RelativeLayout buttons, a
 * LinearLayout area, a TextView and the included top bar. bind first casts the root to
 * LinearLayout for bottomSheetActionEdit, then finds each child by id in a fixed order and throws
 * on the first one that is absent. The top bar's view is wrapped in
 * ContentActionEditTopBarBinding. Callers get an instance through an inflate overload, or by
 * calling bind on a view they inflated themselves, and every field of a returned instance is
 * non-null.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ContentActionEditChangingDiapersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, since bind fills both from the root view.
     */
    @NonNull
    public final LinearLayout bottomSheetActionEdit;

    @NonNull
    public final RelativeLayout bulkRegisterPissButton;

    @NonNull
    public final RelativeLayout bulkRegisterPooButton;

    @NonNull
    public final LinearLayout changingDiapersBulkRegisterArea;

    @NonNull
    public final TextView milkValueTextView;

    @NonNull
    public final ContentActionEditTopBarBinding topBar;

    private ContentActionEditChangingDiapersBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bottomSheetActionEdit,
            @NonNull RelativeLayout bulkRegisterPissButton,
            @NonNull RelativeLayout bulkRegisterPooButton,
            @NonNull LinearLayout changingDiapersBulkRegisterArea,
            @NonNull TextView milkValueTextView, @NonNull ContentActionEditTopBarBinding topBar) {
        this.rootView = rootView;
        this.bottomSheetActionEdit = bottomSheetActionEdit;
        this.bulkRegisterPissButton = bulkRegisterPissButton;
        this.bulkRegisterPooButton = bulkRegisterPooButton;
        this.changingDiapersBulkRegisterArea = changingDiapersBulkRegisterArea;
        this.milkValueTextView = milkValueTextView;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentActionEditChangingDiapersBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with parent but with the attach flag false lets the root's layout parameters be
     * built for parent. addView then runs only when attachToParent is true, which needs a non-null
     * parent.
     */
    @NonNull
    public static ContentActionEditChangingDiapersBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_action_edit_changing_diapers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing child makes bind throw after the root may already have been added to parent.
        return bind(root);
    }

    @NonNull
    public static ContentActionEditChangingDiapersBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Done before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException at once; once this cast passes, the same cast at the constructor
            // call cannot fail.
            LinearLayout bottomSheetActionEdit = (LinearLayout) rootView;

            id = R.id.bulkRegisterPissButton;
            RelativeLayout bulkRegisterPissButton = ViewBindings.findChildViewById(rootView, id);
            if (bulkRegisterPissButton == null) {
                break missingId;
            }

            id = R.id.bulkRegisterPooButton;
            RelativeLayout bulkRegisterPooButton = ViewBindings.findChildViewById(rootView, id);
            if (bulkRegisterPooButton == null) {
                break missingId;
            }

            id = R.id.changingDiapersBulkRegisterArea;
            LinearLayout changingDiapersBulkRegisterArea = ViewBindings.findChildViewById(rootView, id);
            if (changingDiapersBulkRegisterArea == null) {
                break missingId;
            }

            id = R.id.milkValueTextView;
            TextView milkValueTextView = ViewBindings.findChildViewById(rootView, id);
            if (milkValueTextView == null) {
                break missingId;
            }

            // The top bar is looked up last, so if both a button and the top bar are missing, the
            // message names the button.
            id = R.id.topBar;
            View topBarView = ViewBindings.findChildViewById(rootView, id);
            if (topBarView == null) {
                break missingId;
            }
            ContentActionEditTopBarBinding topBar = ContentActionEditTopBarBinding.bind(topBarView);

            return new ContentActionEditChangingDiapersBinding((LinearLayout) rootView,
                    bottomSheetActionEdit, bulkRegisterPissButton, bulkRegisterPooButton,
                    changingDiapersBulkRegisterArea, milkValueTextView, topBar);
        }
        // getResourceName turns the failed id into its full package:type/entry name; for example,
        // the message ends in id/bulkRegisterPooButton when that button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
