/*
 * Gives typed access to the delete ImageButton and save Button of
 * R.layout.content_action_edit_buttons. The inflate overloads inflate that layout and hand its
 * root, which must be a LinearLayout, to bind. bind looks up the two buttons in turn and throws if
 * either is absent, so a returned binding never holds a null field.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ContentActionEditButtonsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton actionEditDeleteButton;

    @NonNull
    public final Button actionEditSaveButton;

    private ContentActionEditButtonsBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton actionEditDeleteButton, @NonNull Button actionEditSaveButton) {
        this.rootView = rootView;
        this.actionEditDeleteButton = actionEditDeleteButton;
        this.actionEditSaveButton = actionEditSaveButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentActionEditButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching, then adds the root to parent only when
     * attachToParent is true; parent must then be non-null.
     */
    @NonNull
    public static ContentActionEditButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_action_edit_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentActionEditButtonsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // If the delete button is missing, the break leaves with id still
        // R.id.actionEditDeleteButton, so the save button is never looked up and the error names
        // the delete button.
        missingId: {
            id = R.id.actionEditDeleteButton;
            ImageButton actionEditDeleteButton = ViewBindings.findChildViewById(rootView, id);
            if (actionEditDeleteButton == null) {
                break missingId;
            }

            id = R.id.actionEditSaveButton;
            Button actionEditSaveButton = ViewBindings.findChildViewById(rootView, id);
            if (actionEditSaveButton == null) {
                break missingId;
            }

            // The root is cast only here, after both buttons were found, so a root that is not a
            // LinearLayout but has both buttons fails with ClassCastException instead of the
            // missing-view error.
            return new ContentActionEditButtonsBinding((LinearLayout) rootView,
                    actionEditDeleteButton, actionEditSaveButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
