/*
 * Wraps the tab bar layout, whose root is a RadioGroup holding four ImageRadioButton tabs, and
 * exposes those views as final fields. Both inflate overloads inflate the layout and pass its root
 * to bind, and bind can also be called on an existing root. bind finds each tab by id and throws a
 * NullPointerException naming the first absent one.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;
import jp.garrivan.papaikuji.ui.ImageRadioButton;

public final class ContentGrowthTabbarBinding implements ViewBinding {
    @NonNull
    private final RadioGroup rootView;

    @NonNull
    public final ImageRadioButton tabGrowthAchievement;

    @NonNull
    public final ImageRadioButton tabGrowthDiaryPhoto;

    @NonNull
    public final ImageRadioButton tabGrowthHeightWeight;

    @NonNull
    public final ImageRadioButton tabGrowthImmunizations;

    /**
     * Same object as rootView, because bind casts the root itself instead of searching for a child
     * with this id.
     */
    @NonNull
    public final RadioGroup tabGrowthRadioGroup;

    private ContentGrowthTabbarBinding(@NonNull RadioGroup rootView, @NonNull ImageRadioButton tabGrowthAchievement, @NonNull ImageRadioButton tabGrowthDiaryPhoto, @NonNull ImageRadioButton tabGrowthHeightWeight, @NonNull ImageRadioButton tabGrowthImmunizations, @NonNull RadioGroup tabGrowthRadioGroup) {
        this.rootView = rootView;
        this.tabGrowthAchievement = tabGrowthAchievement;
        this.tabGrowthDiaryPhoto = tabGrowthDiaryPhoto;
        this.tabGrowthHeightWeight = tabGrowthHeightWeight;
        this.tabGrowthImmunizations = tabGrowthImmunizations;
        this.tabGrowthRadioGroup = tabGrowthRadioGroup;
    }

    @Override
    @NonNull
    public RadioGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentGrowthTabbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentGrowthTabbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so parent only supplies layout params.
        // The addView below does the attaching instead, so attachToParent true with a null parent
        // throws there.
        View root = inflater.inflate(R.layout.content_growth_tabbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentGrowthTabbarBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in the fixed order achievement, diary photo, height/weight,
            // immunizations, so only the first absent tab is reported even when several are
            // missing.
            id = R.id.tab_growth_achievement;
            ImageRadioButton tabGrowthAchievement = ViewBindings.findChildViewById(rootView, id);
            if (tabGrowthAchievement == null) {
                break missingId;
            }

            id = R.id.tab_growth_diary_photo;
            ImageRadioButton tabGrowthDiaryPhoto = ViewBindings.findChildViewById(rootView, id);
            if (tabGrowthDiaryPhoto == null) {
                break missingId;
            }

            id = R.id.tab_growth_height_weight;
            ImageRadioButton tabGrowthHeightWeight = ViewBindings.findChildViewById(rootView, id);
            if (tabGrowthHeightWeight == null) {
                break missingId;
            }

            id = R.id.tab_growth_immunizations;
            ImageRadioButton tabGrowthImmunizations = ViewBindings.findChildViewById(rootView, id);
            if (tabGrowthImmunizations == null) {
                break missingId;
            }

            // This cast comes after all four lookups, so a root that is not a RadioGroup throws
            // ClassCastException only once every tab was found.
            RadioGroup tabGrowthRadioGroup = (RadioGroup) rootView;

            return new ContentGrowthTabbarBinding((RadioGroup) rootView, tabGrowthAchievement,
                    tabGrowthDiaryPhoto, tabGrowthHeightWeight, tabGrowthImmunizations,
                    tabGrowthRadioGroup);
        }
        // getResourceName yields package:type/entry text; for example, a missing diary photo tab
        // gives "Missing required view with ID: jp.garrivan.papaikuji:id/tab_growth_diary_photo".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
