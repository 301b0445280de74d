/*
 * Binds the content_action_edit_boby_temperature layout to typed fields: a temperature text view,
 * a nested top bar and the LinearLayout root. inflate creates the tree from that layout and passes
 * its root to bind. bind looks up the required children by id in order, turns the top bar into a
 * ContentActionEditTopBarBinding, and throws with the name of the first child that is absent.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ContentActionEditBobyTemperatureBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView bodyTemperatureTextView;

    /**
     * Holds the root LinearLayout again, as assigned in bind, not a separate child view.
     */
    @NonNull
    public final LinearLayout bottomSheetActionEdit;

    @NonNull
    public final ContentActionEditTopBarBinding topBar;

    private ContentActionEditBobyTemperatureBinding(@NonNull LinearLayout rootView,
            @NonNull TextView bodyTemperatureTextView,
            @NonNull LinearLayout bottomSheetActionEdit,
            @NonNull ContentActionEditTopBarBinding topBar) {
        this.rootView = rootView;
        this.bodyTemperatureTextView = bodyTemperatureTextView;
        this.bottomSheetActionEdit = bottomSheetActionEdit;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentActionEditBobyTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentActionEditBobyTemperatureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only lets the inflater build layout parameters for the root; the
        // view is added below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.content_action_edit_boby_temperature, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentActionEditBobyTemperatureBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Checked first, so when this view and topBar are both absent, the error reports
            // bodyTemperatureTextView.
            id = R.id.bodyTemperatureTextView;
            TextView bodyTemperatureTextView = ViewBindings.findChildViewById(rootView, id);
            if (bodyTemperatureTextView == null) {
                break missingId;
            }

            LinearLayout bottomSheetActionEdit = (LinearLayout) rootView;

            id = R.id.topBar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // The nested binding is created only after topBar is known to be non-null.
            ContentActionEditTopBarBinding binding_topBar = ContentActionEditTopBarBinding.bind(topBar);

            return new ContentActionEditBobyTemperatureBinding(
                    (LinearLayout) rootView, bodyTemperatureTextView, bottomSheetActionEdit, binding_topBar);
        }
        // Reached only after a break; the thrown NullPointerException carries the resource name of
        // the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
