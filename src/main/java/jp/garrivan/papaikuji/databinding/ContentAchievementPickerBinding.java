/*
 * Binds the content_achievement_picker layout: two WheelView pickers and a nested toolbar under a
 * LinearLayout root. inflate builds the tree and hands the root to bind, which looks each required
 * child up by id, stops at the first absent one and throws with its resource name. The toolbar is
 * wrapped in its own ContentPickerToolbarBinding, and the root is exposed both through getRoot()
 * and as bottomSheetActionEdit.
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

public final class ContentAchievementPickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WheelView achievementCategoryWheelView;

    @NonNull
    public final WheelView achievementWheelView;

    @NonNull
    public final LinearLayout bottomSheetActionEdit;

    /**
     * Binding for the toolbar layout, so its children are reached through that binding's fields
     * rather than through a plain view.
     */
    @NonNull
    public final ContentPickerToolbarBinding pickerToolbar;

    private ContentAchievementPickerBinding(@NonNull LinearLayout rootView,
            @NonNull WheelView achievementCategoryWheelView,
            @NonNull WheelView achievementWheelView,
            @NonNull LinearLayout bottomSheetActionEdit,
            @NonNull ContentPickerToolbarBinding pickerToolbar) {
        this.rootView = rootView;
        this.achievementCategoryWheelView = achievementCategoryWheelView;
        this.achievementWheelView = achievementWheelView;
        this.bottomSheetActionEdit = bottomSheetActionEdit;
        this.pickerToolbar = pickerToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentAchievementPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentAchievementPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, even when a parent is given; the parent only shapes
        // the root's layout parameters.
        View root = inflater.inflate(R.layout.content_achievement_picker, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentAchievementPickerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.achievementCategoryWheelView;
            WheelView achievementCategoryWheelView = ViewBindings.findChildViewById(rootView, id);
            if (achievementCategoryWheelView == null) {
                break missingId;
            }

            id = R.id.achievementWheelView;
            WheelView achievementWheelView = ViewBindings.findChildViewById(rootView, id);
            if (achievementWheelView == null) {
                break missingId;
            }

            // Same object as the root: the cast binds the root LinearLayout to
            // bottomSheetActionEdit, and a root of another type fails with ClassCastException.
            LinearLayout bottomSheetActionEdit = (LinearLayout) rootView;

            id = R.id.pickerToolbar;
            // Fetched as a plain View because typed access to the toolbar's children comes only
            // from the nested binding built below.
            View pickerToolbar = ViewBindings.findChildViewById(rootView, id);
            if (pickerToolbar == null) {
                break missingId;
            }
            // Runs after the null check, so the nested bind always receives the found toolbar
            // view.
            ContentPickerToolbarBinding binding_pickerToolbar = ContentPickerToolbarBinding.bind(pickerToolbar);

            return new ContentAchievementPickerBinding((LinearLayout) rootView,
                    achievementCategoryWheelView, achievementWheelView, bottomSheetActionEdit,
                    binding_pickerToolbar);
        }
        // Example: if both wheels exist but pickerToolbar does not, id was last set to
        // R.id.pickerToolbar and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
