/*
 * Binds R.layout.content_action_edit_diary: a RadioGroup, five ImageRadioButton views, a TextView
 * and the included top bar. Either inflate overload inflates the layout and passes its root to
 * bind. bind casts the root to LinearLayout, looks up each view by id in a fixed order, and stops
 * at the first missing one with a NullPointerException that names it. The top bar's view is
 * wrapped by ContentActionEditTopBarBinding.bind. The resulting instance exposes each view as a
 * non-null final field, with the root reachable through both getRoot and bottomSheetActionEdit.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;
import jp.garrivan.papaikuji.ui.ImageRadioButton;

public final class ContentActionEditDiaryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bottomSheetActionEdit;

    /**
     * Held separately from the five buttons; bind does not check how these views are nested in the
     * layout.
     */
    @NonNull
    public final RadioGroup diaryHumorRadioGroup;

    /**
     * The lookup below casts to ImageRadioButton, so a view of any other class under this id fails
     * with ClassCastException rather than being treated as missing.
     */
    @NonNull
    public final ImageRadioButton diaryModeBadButton;

    @NonNull
    public final ImageRadioButton diaryModeGoodButton;

    @NonNull
    public final ImageRadioButton diaryModeNormalButton;

    @NonNull
    public final ImageRadioButton diaryModeVeryBadButton;

    @NonNull
    public final ImageRadioButton diaryModeVeryGoodButton;

    @NonNull
    public final TextView humorTextView;

    @NonNull
    public final ContentActionEditTopBarBinding topBar;

    /**
     * Private; only bind calls it, after every view has been found.
     */
    private ContentActionEditDiaryBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bottomSheetActionEdit,
            @NonNull RadioGroup diaryHumorRadioGroup,
            @NonNull ImageRadioButton diaryModeBadButton,
            @NonNull ImageRadioButton diaryModeGoodButton,
            @NonNull ImageRadioButton diaryModeNormalButton,
            @NonNull ImageRadioButton diaryModeVeryBadButton,
            @NonNull ImageRadioButton diaryModeVeryGoodButton, @NonNull TextView humorTextView,
            @NonNull ContentActionEditTopBarBinding topBar) {
        this.rootView = rootView;
        this.bottomSheetActionEdit = bottomSheetActionEdit;
        this.diaryHumorRadioGroup = diaryHumorRadioGroup;
        this.diaryModeBadButton = diaryModeBadButton;
        this.diaryModeGoodButton = diaryModeGoodButton;
        this.diaryModeNormalButton = diaryModeNormalButton;
        this.diaryModeVeryBadButton = diaryModeVeryBadButton;
        this.diaryModeVeryGoodButton = diaryModeVeryGoodButton;
        this.humorTextView = humorTextView;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentActionEditDiaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout parameters even when not attaching; with attachToParent true it must
     * be non-null, because addView is called on it.
     */
    @NonNull
    public static ContentActionEditDiaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_action_edit_diary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentActionEditDiaryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Cast before any lookup, so a root of another type fails here with ClassCastException
            // before any id check runs.
            LinearLayout bottomSheetActionEdit = (LinearLayout) rootView;

            id = R.id.diaryHumorRadioGroup;
            RadioGroup diaryHumorRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (diaryHumorRadioGroup == null) {
                break missingId;
            }

            // The buttons are looked up in the order bad, good, normal, very bad, very good, which
            // decides which id the error names when several are missing; for example, with good
            // and normal both absent, the message names diaryModeGoodButton.
            id = R.id.diaryModeBadButton;
            ImageRadioButton diaryModeBadButton = ViewBindings.findChildViewById(rootView, id);
            if (diaryModeBadButton == null) {
                break missingId;
            }

            id = R.id.diaryModeGoodButton;
            ImageRadioButton diaryModeGoodButton = ViewBindings.findChildViewById(rootView, id);
            if (diaryModeGoodButton == null) {
                break missingId;
            }

            id = R.id.diaryModeNormalButton;
            ImageRadioButton diaryModeNormalButton = ViewBindings.findChildViewById(rootView, id);
            if (diaryModeNormalButton == null) {
                break missingId;
            }

            id = R.id.diaryModeVeryBadButton;
            ImageRadioButton diaryModeVeryBadButton = ViewBindings.findChildViewById(rootView, id);
            if (diaryModeVeryBadButton == null) {
                break missingId;
            }

            id = R.id.diaryModeVeryGoodButton;
            ImageRadioButton diaryModeVeryGoodButton = ViewBindings.findChildViewById(rootView, id);
            if (diaryModeVeryGoodButton == null) {
                break missingId;
            }

            id = R.id.humorTextView;
            TextView humorTextView = ViewBindings.findChildViewById(rootView, id);
            if (humorTextView == null) {
                break missingId;
            }

            // Only the included layout's root view is checked here; the view found is then passed
            // whole to ContentActionEditTopBarBinding.bind.
            id = R.id.topBar;
            View topBarView = ViewBindings.findChildViewById(rootView, id);
            if (topBarView == null) {
                break missingId;
            }
            ContentActionEditTopBarBinding topBar = ContentActionEditTopBarBinding.bind(topBarView);

            return new ContentActionEditDiaryBinding((LinearLayout) rootView, bottomSheetActionEdit,
                    diaryHumorRadioGroup, diaryModeBadButton, diaryModeGoodButton,
                    diaryModeNormalButton, diaryModeVeryBadButton, diaryModeVeryGoodButton,
                    humorTextView, topBar);
        }
        // Reached only through a break, with id holding the lookup that failed; getResourceName
        // gives its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
