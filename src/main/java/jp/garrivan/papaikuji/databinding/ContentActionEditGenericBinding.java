/*
 * Binds R.layout.content_action_edit_generic, whose root LinearLayout contains two included
 * layouts: a memo section wrapped in ContentActionEditMemoBinding and the top bar wrapped in
 * ContentActionEditTopBarBinding. bind looks up each included root by id, memo first, and hands it
 * to the nested binding's bind. It throws, naming the first id it cannot find, so a returned
 * instance holds both nested bindings.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ContentActionEditGenericBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bottomSheetActionEdit;

    /**
     * Nested binding built from the view with id editMemoLayout, created before the top bar's
     * binding.
     */
    @NonNull
    public final ContentActionEditMemoBinding editMemoLayout;

    @NonNull
    public final ContentActionEditTopBarBinding topBar;

    private ContentActionEditGenericBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bottomSheetActionEdit,
            @NonNull ContentActionEditMemoBinding editMemoLayout,
            @NonNull ContentActionEditTopBarBinding topBar) {
        this.rootView = rootView;
        this.bottomSheetActionEdit = bottomSheetActionEdit;
        this.editMemoLayout = editMemoLayout;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentActionEditGenericBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentActionEditGenericBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with parent for layout parameters but not attached; the root is added to parent
        // afterwards only when attachToParent is true, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.content_action_edit_generic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentActionEditGenericBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            LinearLayout bottomSheetActionEdit = (LinearLayout) rootView;

            id = R.id.editMemoLayout;
            View editMemoLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (editMemoLayoutView == null) {
                break missingId;
            }
            // The memo section is bound before the top bar is looked up, so anything thrown by
            // this nested bind stops the top-bar lookup.
            ContentActionEditMemoBinding editMemoLayout = ContentActionEditMemoBinding.bind(editMemoLayoutView);

            id = R.id.topBar;
            View topBarView = ViewBindings.findChildViewById(rootView, id);
            if (topBarView == null) {
                break missingId;
            }
            ContentActionEditTopBarBinding topBar = ContentActionEditTopBarBinding.bind(topBarView);

            // Both nested bindings exist at this point; the root is passed both as rootView and as
            // bottomSheetActionEdit.
            return new ContentActionEditGenericBinding((LinearLayout) rootView,
                    bottomSheetActionEdit, editMemoLayout, topBar);
        }
        // If editMemoLayout is missing, id still holds R.id.editMemoLayout, so the message ends
        // with id/editMemoLayout and the top bar is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
