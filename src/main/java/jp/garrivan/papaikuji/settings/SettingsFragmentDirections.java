/*
 * Builds the navigation directions for the settings tab. Actions without arguments return an
 * ActionOnlyNavDirections. The group status action returns ShowGroupStatusFragment, which keeps
 * its babyId in a map and copies it into a Bundle when navigation asks for arguments.
 * showWebViewFragment returns whatever the settings navigation directions give for that action.
 */
package jp.garrivan.papaikuji.settings;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import jp.garrivan.papaikuji.NavigationSettingDirections;
import jp.garrivan.papaikuji.R;

public class SettingsFragmentDirections {
  private SettingsFragmentDirections() {
  }

  @NonNull
  public static ShowGroupStatusFragment showGroupStatusFragment(int babyId) {
    return new ShowGroupStatusFragment(babyId);
  }

  @NonNull
  public static NavDirections showSortIconFragment() {
    return new ActionOnlyNavDirections(R.id.showSortIconFragment);
  }

  @NonNull
  public static NavDirections showRestoreFragment() {
    return new ActionOnlyNavDirections(R.id.showRestoreFragment);
  }

  @NonNull
  public static NavDirections showFamilyStatusFragment() {
    return new ActionOnlyNavDirections(R.id.showFamilyStatusFragment);
  }

  @NonNull
  public static NavDirections showGroupFragment() {
    return new ActionOnlyNavDirections(R.id.showGroupFragment);
  }

  @NonNull
  public static NavDirections showWebViewFragment() {
    return NavigationSettingDirections.showWebViewFragment();
  }

  @SuppressWarnings("unused")
  public static class ShowGroupStatusFragment implements NavDirections {
    /**
     * Raw HashMap keyed by argument name. The constructor always stores babyId, so every instance
     * made here has it.
     */
    private final HashMap arguments = new HashMap();

    private ShowGroupStatusFragment(int babyId) {
      this.arguments.put("babyId", babyId);
    }

    @NonNull
    public ShowGroupStatusFragment setBabyId(int babyId) {
      // Replaces the stored id and returns this, so calls can be chained before navigating.
      this.arguments.put("babyId", babyId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Only arguments present in the map are copied. With babyId 7 the Bundle holds an int 7
      // under "babyId".
      if (arguments.containsKey("babyId")) {
        int babyId = (int) arguments.get("babyId");
        __result.putInt("babyId", babyId);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @Override
    @IdRes
    public int getActionId() {
      return R.id.showGroupStatusFragment;
    }

    @SuppressWarnings("unchecked")
    public int getBabyId() {
      // Unboxes the stored Integer; this relies on the constructor having put babyId in the map.
      return (int) arguments.get("babyId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ShowGroupStatusFragment that = (ShowGroupStatusFragment) object;
      // Two directions are equal only if babyId is present in both, has the same value in both,
      // and they use the same action id.
      if (arguments.containsKey("babyId") != that.arguments.containsKey("babyId")) {
        return false;
      }
      if (getBabyId() != that.getBabyId()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // The hash mixes babyId and then the action id. With babyId 5: 31*1+5 = 36, then 36*31 =
      // 1116, plus the action id.
      result = 31 * result + getBabyId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Gives text such as ShowGroupStatusFragment(actionId=<id>){babyId=5}.
      return "ShowGroupStatusFragment(actionId=" + getActionId() + "){"
          + "babyId=" + getBabyId()
          + "}";
    }
  }
}
