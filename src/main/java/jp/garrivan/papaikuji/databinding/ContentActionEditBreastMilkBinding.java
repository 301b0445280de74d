/*
 * Holds typed references to the views of the breast-milk edit layout, so callers can reach them
 * without repeated id lookups. The inflate overloads create
 * R.layout.content_action_edit_breast_milk and pass its root to bind. bind finds every required
 * child by id, wraps the included top bar in its own ContentActionEditTopBarBinding, and builds
 * the instance through the private constructor. The root also serves as bottomSheetActionEdit, so
 * getRoot and that field return the same LinearLayout. If any required view is absent, bind throws
 * instead of returning a partly filled binding, so every public field of a returned instance is
 * non-null.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ContentActionEditBreastMilkBinding implements ViewBinding {
    /**
     * Root of the inflated layout, already cast to LinearLayout by bind; it is the same object as
     * bottomSheetActionEdit.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout actionEditBreastMilkDateTimeInputContainer;

    @NonNull
    public final RelativeLayout actionEditBreastMilkLeftStartButton;

    @NonNull
    public final ImageView actionEditBreastMilkLeftStartImageView;

    @NonNull
    public final TextView actionEditBreastMilkLeftStartInput;

    @NonNull
    public final TextView actionEditBreastMilkRecordingLeftTimeTextView;

    @NonNull
    public final TextView actionEditBreastMilkRecordingRightTimeTextView;

    @NonNull
    public final TextView actionEditBreastMilkRecordingTotalTime;

    @NonNull
    public final RelativeLayout actionEditBreastMilkRightStartButton;

    @NonNull
    public final ImageView actionEditBreastMilkRightStartImageView;

    @NonNull
    public final TextView actionEditBreastMilkRightStartInput;

    @NonNull
    public final LinearLayout actionEditBreastMilkTimerInputContainer;

    @NonNull
    public final TextView actionEditBreastMilkTotalTime;

    /**
     * Looked up under the id action_edit_breast_milk_video_link_button, whose spelling differs
     * from this field's name, so search for that id when editing the layout.
     */
    @NonNull
    public final Button actionEditBreastMilkVideoLinkButton;

    @NonNull
    public final LinearLayout bottomSheetActionEdit;

    @NonNull
    public final TextView breastMilkTimeStartActionTextView;

    /**
     * Binding for the included top bar, built from the view with id topBar rather than held as a
     * view of its own type.
     */
    @NonNull
    public final ContentActionEditTopBarBinding topBar;

    /**
     * Private, so instances come only from bind after every argument has been checked for null;
     * rootView and bottomSheetActionEdit receive the same view.
     */
    private ContentActionEditBreastMilkBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout actionEditBreastMilkDateTimeInputContainer,
            @NonNull RelativeLayout actionEditBreastMilkLeftStartButton,
            @NonNull ImageView actionEditBreastMilkLeftStartImageView,
            @NonNull TextView actionEditBreastMilkLeftStartInput,
            @NonNull TextView actionEditBreastMilkRecordingLeftTimeTextView,
            @NonNull TextView actionEditBreastMilkRecordingRightTimeTextView,
            @NonNull TextView actionEditBreastMilkRecordingTotalTime,
            @NonNull RelativeLayout actionEditBreastMilkRightStartButton,
            @NonNull ImageView actionEditBreastMilkRightStartImageView,
            @NonNull TextView actionEditBreastMilkRightStartInput,
            @NonNull LinearLayout actionEditBreastMilkTimerInputContainer,
            @NonNull TextView actionEditBreastMilkTotalTime,
            @NonNull Button actionEditBreastMilkVideoLinkButton,
            @NonNull LinearLayout bottomSheetActionEdit,
            @NonNull TextView breastMilkTimeStartActionTextView,
            @NonNull ContentActionEditTopBarBinding topBar) {
        this.rootView = rootView;
        this.actionEditBreastMilkDateTimeInputContainer = actionEditBreastMilkDateTimeInputContainer;
        this.actionEditBreastMilkLeftStartButton = actionEditBreastMilkLeftStartButton;
        this.actionEditBreastMilkLeftStartImageView = actionEditBreastMilkLeftStartImageView;
        this.actionEditBreastMilkLeftStartInput = actionEditBreastMilkLeftStartInput;
        this.actionEditBreastMilkRecordingLeftTimeTextView = actionEditBreastMilkRecordingLeftTimeTextView;
        this.actionEditBreastMilkRecordingRightTimeTextView = actionEditBreastMilkRecordingRightTimeTextView;
        this.actionEditBreastMilkRecordingTotalTime = actionEditBreastMilkRecordingTotalTime;
        this.actionEditBreastMilkRightStartButton = actionEditBreastMilkRightStartButton;
        this.actionEditBreastMilkRightStartImageView = actionEditBreastMilkRightStartImageView;
        this.actionEditBreastMilkRightStartInput = actionEditBreastMilkRightStartInput;
        this.actionEditBreastMilkTimerInputContainer = actionEditBreastMilkTimerInputContainer;
        this.actionEditBreastMilkTotalTime = actionEditBreastMilkTotalTime;
        this.actionEditBreastMilkVideoLinkButton = actionEditBreastMilkVideoLinkButton;
        this.bottomSheetActionEdit = bottomSheetActionEdit;
        this.breastMilkTimeStartActionTextView = breastMilkTimeStartActionTextView;
        this.topBar = topBar;
    }

    /**
     * Returns the LinearLayout that bind received; when inflate was called without attaching, this
     * is the view the caller must add to a container.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the layout parameters in the layout's root
     * element are not resolved against any parent; the caller adds getRoot to a container itself.
     */
    @NonNull
    public static ContentActionEditBreastMilkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent to the inflater while forcing its attach flag to false lets the root's layout
     * parameters be built for that parent without adding the view yet. The view is added
     * afterwards only when attachToParent is true, and parent must then be non-null because
     * addView is called on it.
     */
    @NonNull
    public static ContentActionEditBreastMilkBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_action_edit_breast_milk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so when a view is missing the exception is thrown after the
        // root has already been added to parent.
        return bind(root);
    }

    /**
     * Accepts the root of an already inflated layout, which must be a LinearLayout or the casts
     * below throw ClassCastException. Views are searched in a fixed order, and the first one not
     * found ends the search.
     */
    @NonNull
    public static ContentActionEditBreastMilkBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labelled block is a single exit for every failed lookup: a break skips the
        // constructor call and falls through to the throw after the block.
        missingId: {
            id = R.id.actionEditBreastMilkDateTimeInputContainer;
            // findChildViewById returns null when no view with this id is found. Its result is
            // cast to the declared type, so a view of another class under this id fails with
            // ClassCastException rather than producing null.
            LinearLayout actionEditBreastMilkDateTimeInputContainer = ViewBindings.findChildViewById(rootView, id);
            if (actionEditBreastMilkDateTimeInputContainer == null) {
                break missingId;
            }

            id = R.id.actionEditBreastMilkLeftStartButton;
            RelativeLayout actionEditBreastMilkLeftStartButton = ViewBindings.findChildViewById(rootView, id);
            if (actionEditBreastMilkLeftStartButton == null) {
                break missingId;
            }

            id = R.id.actionEditBreastMilkLeftStartImageView;
            ImageView actionEditBreastMilkLeftStartImageView = ViewBindings.findChildViewById(rootView, id);
            if (actionEditBreastMilkLeftStartImageView == null) {
                break missingId;
            }

            id = R.id.actionEditBreastMilkLeftStartInput;
            TextView actionEditBreastMilkLeftStartInput = ViewBindings.findChildViewById(rootView, id);
            if (actionEditBreastMilkLeftStartInput == null) {
                break missingId;
            }

            id = R.id.actionEditBreastMilkRecordingLeftTimeTextView;
            TextView actionEditBreastMilkRecordingLeftTimeTextView = ViewBindings.findChildViewById(rootView, id);
            if (actionEditBreastMilkRecordingLeftTimeTextView == null) {
                break missingId;
            }

            id = R.id.actionEditBreastMilkRecordingRightTimeTextView;
            TextView actionEditBreastMilkRecordingRightTimeTextView = ViewBindings.findChildViewById(rootView, id);
            if (actionEditBreastMilkRecordingRightTimeTextView == null) {
                break missingId;
            }

            id = R.id.actionEditBreastMilkRecordingTotalTime;
            TextView actionEditBreastMilkRecordingTotalTime = ViewBindings.findChildViewById(rootView, id);
            if (actionEditBreastMilkRecordingTotalTime == null) {
                break missingId;
            }

            id = R.id.actionEditBreastMilkRightStartButton;
            RelativeLayout actionEditBreastMilkRightStartButton = ViewBindings.findChildViewById(rootView, id);
            if (actionEditBreastMilkRightStartButton == null) {
                break missingId;
            }

            id = R.id.actionEditBreastMilkRightStartImageView;
            ImageView actionEditBreastMilkRightStartImageView = ViewBindings.findChildViewById(rootView, id);
            if (actionEditBreastMilkRightStartImageView == null) {
                break missingId;
            }

            id = R.id.actionEditBreastMilkRightStartInput;
            TextView actionEditBreastMilkRightStartInput = ViewBindings.findChildViewById(rootView, id);
            if (actionEditBreastMilkRightStartInput == null) {
                break missingId;
            }

            id = R.id.actionEditBreastMilkTimerInputContainer;
            LinearLayout actionEditBreastMilkTimerInputContainer = ViewBindings.findChildViewById(rootView, id);
            if (actionEditBreastMilkTimerInputContainer == null) {
                break missingId;
            }

            id = R.id.actionEditBreastMilkTotalTime;
            TextView actionEditBreastMilkTotalTime = ViewBindings.findChildViewById(rootView, id);
            if (actionEditBreastMilkTotalTime == null) {
                break missingId;
            }

            id = R.id.action_edit_breast_milk_video_link_button;
            Button actionEditBreastMilkVideoLinkButton = ViewBindings.findChildViewById(rootView, id);
            if (actionEditBreastMilkVideoLinkButton == null) {
                break missingId;
            }

            // The root itself fills this field with no lookup, so id is not updated here; if the
            // cast fails, the error is ClassCastException, not the missing-view error.
            LinearLayout bottomSheetActionEdit = (LinearLayout) rootView;

            id = R.id.breastMilkTimeStartActionTextView;
            TextView breastMilkTimeStartActionTextView = ViewBindings.findChildViewById(rootView, id);
            if (breastMilkTimeStartActionTextView == null) {
                break missingId;
            }

            id = R.id.topBar;
            // Only the included layout's root view is checked here; the view found is then passed
            // whole to ContentActionEditTopBarBinding.bind.
            View topBarView = ViewBindings.findChildViewById(rootView, id);
            if (topBarView == null) {
                break missingId;
            }
            ContentActionEditTopBarBinding topBar = ContentActionEditTopBarBinding.bind(topBarView);

            // Reached only when every lookup succeeded, so all arguments are non-null; the root is
            // passed twice, once as rootView and once as bottomSheetActionEdit.
            return new ContentActionEditBreastMilkBinding((LinearLayout) rootView,
                    actionEditBreastMilkDateTimeInputContainer, actionEditBreastMilkLeftStartButton,
                    actionEditBreastMilkLeftStartImageView, actionEditBreastMilkLeftStartInput,
                    actionEditBreastMilkRecordingLeftTimeTextView,
                    actionEditBreastMilkRecordingRightTimeTextView,
                    actionEditBreastMilkRecordingTotalTime, actionEditBreastMilkRightStartButton,
                    actionEditBreastMilkRightStartImageView, actionEditBreastMilkRightStartInput,
                    actionEditBreastMilkTimerInputContainer, actionEditBreastMilkTotalTime,
                    actionEditBreastMilkVideoLinkButton,
                    bottomSheetActionEdit, breastMilkTimeStartActionTextView, topBar);
        }
        // getResourceName turns the failed id into its full package:type/entry name. For example,
        // if actionEditBreastMilkLeftStartButton is missing, id still holds
        // R.id.actionEditBreastMilkLeftStartButton, so the message ends with
        // id/actionEditBreastMilkLeftStartButton, and views later in the order are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException, so callers catching that type
        // also catch this error; the message is the fixed prefix joined with the name above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
