/*
 * Binds a picker layout whose LinearLayout root contains a WheelView and an included toolbar. It
 * exposes the wheel directly and the toolbar as a nested ContentPickerToolbarBinding. The inflate
 * overloads end in bind, which resolves the wheel and then the toolbar by id and throws a
 * NullPointerException naming the first missing id.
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

public final class ContentItemPickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as the root, because bind casts rootView rather than looking up a child.
     */
    @NonNull
    public final LinearLayout bottomSheetActionEdit;

    @NonNull
    public final WheelView itemWheelView;

    @NonNull
    public final ContentPickerToolbarBinding toolBar;

    private ContentItemPickerBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bottomSheetActionEdit, @NonNull WheelView itemWheelView,
            @NonNull ContentPickerToolbarBinding toolBar) {
        this.rootView = rootView;
        this.bottomSheetActionEdit = bottomSheetActionEdit;
        this.itemWheelView = itemWheelView;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentItemPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentItemPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to addView below, so attachToParent true with a null parent throws
        // there.
        View root = inflater.inflate(R.layout.content_item_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentItemPickerBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first required view that is missing.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before missing ids are checked.
            LinearLayout bottomSheetActionEdit = (LinearLayout) rootView;

            id = R.id.itemWheelView;
            WheelView itemWheelView = ViewBindings.findChildViewById(rootView, id);
            if (itemWheelView == null) {
                break missingId;
            }

            id = R.id.toolBar;
            View toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            // The found toolbar view is bound in turn, and the field holds this nested binding
            // rather than the raw view.
            ContentPickerToolbarBinding binding_toolBar = ContentPickerToolbarBinding.bind(toolBar);

            return new ContentItemPickerBinding((LinearLayout) rootView,
                    bottomSheetActionEdit, itemWheelView, binding_toolBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
