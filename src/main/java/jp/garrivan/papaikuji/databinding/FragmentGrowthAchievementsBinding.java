/*
 * Binds the growth achievements layout to typed view fields. inflate loads the layout unattached,
 * optionally adds it to a parent, then calls bind. bind casts the root and looks up the link
 * button, the grid and two fragment containers in turn. When all are found it returns a new
 * binding; the first missing one ends in a NullPointerException naming its id.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class FragmentGrowthAchievementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself under a second name, cast from rootView in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout fragmentGrowthAchievements;

  @NonNull
  public final Button growthAchievementLinkButton;

  @NonNull
  public final RecyclerView growthAchievementsGrid;

  @NonNull
  public final FragmentContainerView restoringMessage;

  @NonNull
  public final FragmentContainerView topMenu;

  private FragmentGrowthAchievementsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentGrowthAchievements,
      @NonNull Button growthAchievementLinkButton,
      @NonNull RecyclerView growthAchievementsGrid,
      @NonNull FragmentContainerView restoringMessage,
      @NonNull FragmentContainerView topMenu) {
    this.rootView = rootView;
    this.fragmentGrowthAchievements = fragmentGrowthAchievements;
    this.growthAchievementLinkButton = growthAchievementLinkButton;
    this.growthAchievementsGrid = growthAchievementsGrid;
    this.restoringMessage = restoringMessage;
    this.topMenu = topMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrowthAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrowthAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_growth_achievements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrowthAchievementsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it holding the id that was not found,
    // which the throw below turns into a readable name.
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException ahead of any missing-id error.
      LinearLayout fragmentGrowthAchievements = (LinearLayout) rootView;

      id = R.id.growth_achievement_link_button;
      Button growthAchievementLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (growthAchievementLinkButton == null) {
        break missingId;
      }

      id = R.id.growthAchievementsGrid;
      RecyclerView growthAchievementsGrid = ViewBindings.findChildViewById(rootView, id);
      if (growthAchievementsGrid == null) {
        break missingId;
      }

      id = R.id.restoring_message;
      FragmentContainerView restoringMessage = ViewBindings.findChildViewById(rootView, id);
      if (restoringMessage == null) {
        break missingId;
      }

      // The search stops at the first gap, so if both restoring_message and topMenu are absent
      // only restoring_message is reported.
      id = R.id.topMenu;
      FragmentContainerView topMenu = ViewBindings.findChildViewById(rootView, id);
      if (topMenu == null) {
        break missingId;
      }

      return new FragmentGrowthAchievementsBinding((LinearLayout) rootView,
          fragmentGrowthAchievements, growthAchievementLinkButton, growthAchievementsGrid,
          restoringMessage, topMenu);
    }
    // getResourceName converts the int id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
