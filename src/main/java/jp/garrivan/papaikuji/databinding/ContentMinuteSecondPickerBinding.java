/*
 * Binds a bottom-sheet picker whose LinearLayout root holds a nested LinearLayout, two WheelViews
 * and an included toolbar. The inflate overloads and direct callers all go through bind. bind
 * looks up minuteSecondPicker, minuteWheelView, secondWheelView and toolBar in that order and
 * throws a NullPointerException naming the first absent id. The toolbar is exposed as a nested
 * binding rather than a raw view.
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

import com.contrarywind.view.WheelView;

import jp.garrivan.papaikuji.R;

public final class ContentMinuteSecondPickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Identical to rootView, filled by casting the root in bind.
     */
    @NonNull
    public final LinearLayout bottomSheetActionEdit;

    /**
     * Unlike bottomSheetActionEdit, this LinearLayout is a separate descendant found by id, so the
     * root and this field are different views.
     */
    @NonNull
    public final LinearLayout minuteSecondPicker;

    @NonNull
    public final WheelView minuteWheelView;

    @NonNull
    public final WheelView secondWheelView;

    @NonNull
    public final ContentPickerToolbarBinding toolBar;

    private ContentMinuteSecondPickerBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bottomSheetActionEdit, @NonNull LinearLayout minuteSecondPicker,
            @NonNull WheelView minuteWheelView, @NonNull WheelView secondWheelView,
            @NonNull ContentPickerToolbarBinding toolBar) {
        this.rootView = rootView;
        this.bottomSheetActionEdit = bottomSheetActionEdit;
        this.minuteSecondPicker = minuteSecondPicker;
        this.minuteWheelView = minuteWheelView;
        this.secondWheelView = secondWheelView;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentMinuteSecondPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentMinuteSecondPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView below does so only when attachToParent is true,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.content_minute_second_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentMinuteSecondPickerBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first required view that is missing.
        int id;
        missingId: {
            // Casting first means a root of the wrong type throws ClassCastException before any
            // missing id is reported.
            LinearLayout bottomSheetActionEdit = (LinearLayout) rootView;

            id = R.id.minuteSecondPicker;
            LinearLayout minuteSecondPicker = ViewBindings.findChildViewById(rootView, id);
            if (minuteSecondPicker == null) {
                break missingId;
            }

            id = R.id.minuteWheelView;
            WheelView minuteWheelView = ViewBindings.findChildViewById(rootView, id);
            if (minuteWheelView == null) {
                break missingId;
            }

            id = R.id.secondWheelView;
            WheelView secondWheelView = ViewBindings.findChildViewById(rootView, id);
            if (secondWheelView == null) {
                break missingId;
            }

            id = R.id.toolBar;
            // Looked up as a plain View because only the nested binding below needs it, and that
            // binding, not this view, is what the field stores.
            View toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            ContentPickerToolbarBinding binding_toolBar = ContentPickerToolbarBinding.bind(toolBar);

            return new ContentMinuteSecondPickerBinding((LinearLayout) rootView,
                    bottomSheetActionEdit, minuteSecondPicker, minuteWheelView, secondWheelView,
                    binding_toolBar);
        }
        // For example, with the second wheel absent the message ends in
        // jp.garrivan.papaikuji:id/secondWheelView, and the toolbar is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
