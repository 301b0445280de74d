/*
 * Holds typed references to the views of the content_action_edit_piss layout. Either inflate
 * method builds the view tree and passes its root to bind. bind finds each required child by ID,
 * binds the included top bar through ContentActionEditTopBarBinding, and hands everything to the
 * private constructor. A missing child aborts with an exception, so a caller never gets a partly
 * filled binding.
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

public final class ContentActionEditPissBinding implements ViewBinding {
    /**
     * This is the same object as bottomSheetActionEdit, because bind reuses the root for that
     * field.
     */
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bottomSheetActionEdit;

    @NonNull
    public final RelativeLayout bulkRegisterDiaperButton;

    @NonNull
    public final RelativeLayout bulkRegisterPooButton;

    @NonNull
    public final TextView milkValueTextView;

    @NonNull
    public final LinearLayout pissBulkRegisterArea;

    /**
     * This is a nested binding, so the top bar's own children are reached through topBar.
     */
    @NonNull
    public final ContentActionEditTopBarBinding topBar;

    private ContentActionEditPissBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bottomSheetActionEdit,
            @NonNull RelativeLayout bulkRegisterDiaperButton,
            @NonNull RelativeLayout bulkRegisterPooButton, @NonNull TextView milkValueTextView,
            @NonNull LinearLayout pissBulkRegisterArea,
            @NonNull ContentActionEditTopBarBinding topBar) {
        this.rootView = rootView;
        this.bottomSheetActionEdit = bottomSheetActionEdit;
        this.bulkRegisterDiaperButton = bulkRegisterDiaperButton;
        this.bulkRegisterPooButton = bulkRegisterPooButton;
        this.milkValueTextView = milkValueTextView;
        this.pissBulkRegisterArea = pissBulkRegisterArea;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentActionEditPissBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentActionEditPissBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and calling addView afterwards keeps root pointing at
        // the layout's own root rather than the parent. If attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.content_action_edit_piss, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentActionEditPissBinding bind(@NonNull View rootView) {
        // After a break, this still holds the ID whose lookup returned null.
        int id;
        missingId: {
            // The root doubles as bottomSheetActionEdit, so a top-level view that is not a
            // LinearLayout throws ClassCastException here.
            LinearLayout bottomSheetActionEdit = (LinearLayout) rootView;

            id = R.id.bulkRegisterDiaperButton;
            RelativeLayout bulkRegisterDiaperButton = ViewBindings.findChildViewById(rootView, id);
            if (bulkRegisterDiaperButton == null) {
                break missingId;
            }

            id = R.id.bulkRegisterPooButton;
            RelativeLayout bulkRegisterPooButton = ViewBindings.findChildViewById(rootView, id);
            if (bulkRegisterPooButton == null) {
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

            id = R.id.topBar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // The nested bind can throw for IDs missing inside the top bar.
            ContentActionEditTopBarBinding binding_topBar = ContentActionEditTopBarBinding.bind(topBar);

            return new ContentActionEditPissBinding((LinearLayout) rootView, bottomSheetActionEdit,
                    bulkRegisterDiaperButton, bulkRegisterPooButton, milkValueTextView,
                    pissBulkRegisterArea, binding_topBar);
        }
        // getResourceName gives the package:type/entry form of the first ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
