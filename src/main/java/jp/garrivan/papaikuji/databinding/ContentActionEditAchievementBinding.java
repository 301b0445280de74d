/*
 * Binds the content_action_edit_achievement layout, a LinearLayout root with a value text view and
 * a nested top bar, to typed fields. inflate builds the view tree and passes the root to bind,
 * which finds each required child by id, wraps the top bar in ContentActionEditTopBarBinding, and
 * throws naming the first child it cannot find.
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

public final class ContentActionEditAchievementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView achievementValueTextView;

    /**
     * Refers to the root itself, so this field and getRoot() return the same LinearLayout.
     */
    @NonNull
    public final LinearLayout bottomSheetActionEdit;

    @NonNull
    public final ContentActionEditTopBarBinding topBar;

    private ContentActionEditAchievementBinding(@NonNull LinearLayout rootView,
            @NonNull TextView achievementValueTextView,
            @NonNull LinearLayout bottomSheetActionEdit,
            @NonNull ContentActionEditTopBarBinding topBar) {
        this.rootView = rootView;
        this.achievementValueTextView = achievementValueTextView;
        this.bottomSheetActionEdit = bottomSheetActionEdit;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentActionEditAchievementBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater builds no layout parameters for the root; whatever
        // container it is added to later supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentActionEditAchievementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_action_edit_achievement, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentActionEditAchievementBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.achievementValueTextView;
            TextView achievementValueTextView = ViewBindings.findChildViewById(rootView, id);
            if (achievementValueTextView == null) {
                break missingId;
            }

            // The cast comes before the top bar lookup; a root of any other type fails here with
            // ClassCastException.
            LinearLayout bottomSheetActionEdit = (LinearLayout) rootView;

            id = R.id.topBar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // The found view is wrapped in the top bar's own binding, which this binding keeps
            // instead of the raw view.
            ContentActionEditTopBarBinding binding_topBar = ContentActionEditTopBarBinding.bind(topBar);

            return new ContentActionEditAchievementBinding(
                    (LinearLayout) rootView, achievementValueTextView, bottomSheetActionEdit,
                    binding_topBar);
        }
        // id keeps the last value assigned before the break: a missing topBar gives R.id.topBar,
        // and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
