/*
 * Builds the NavDirections for each action leaving the statistics screen. A static factory per
 * action returns an object that stores its arguments in a map keyed by argument name, rejects null
 * strings at construction and copies the values into a new Bundle whenever getArguments is called.
 * Actions without arguments use ActionOnlyNavDirections, and three factories delegate to the
 * summary graph's directions. Equality comes from the class and the argument map, and hashing from
 * the map and the action id, so two directions with the same action and values compare equal.
 */
package jp.garrivan.papaikuji.summary.statistics;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import jp.garrivan.papaikuji.NavigationSummaryDirections;
import jp.garrivan.papaikuji.R;

public class StatisticsFragmentDirections {
  /**
   * Private so only the static factories create values.
   */
  private StatisticsFragmentDirections() {
  }

  @NonNull
  public static ShowStatisticsGraphDetailFragment showStatisticsGraphDetailFragment(int babyId, int actionType, @NonNull String start, @NonNull String end) {
    return new ShowStatisticsGraphDetailFragment(babyId, actionType, start, end);
  }

  @NonNull
  public static ShowStatisticsLineChartDetailFragment showStatisticsLineChartDetailFragment(int babyId, @NonNull String birthDay, int gender, int actionType, @NonNull String start, @NonNull String end) {
    return new ShowStatisticsLineChartDetailFragment(babyId, birthDay, gender, actionType, start, end);
  }

  @NonNull
  public static ShowStatisticsListDetailFragment showStatisticsListDetailFragment(int babyId, int actionType, @NonNull String start, @NonNull String end, boolean ignoreCurrentPeriod) {
    return new ShowStatisticsListDetailFragment(babyId, actionType, start, end, ignoreCurrentPeriod);
  }

  @NonNull
  public static ShowPhotoGalleryFragment showPhotoGalleryFragment(int babyId, int actionType, @NonNull String start, @NonNull String end) {
    return new ShowPhotoGalleryFragment(babyId, actionType, start, end);
  }

  @NonNull
  public static NavDirections showStatisticsPeriodEditFragment() {
    // Only the action id is sent; there are no arguments.
    return new ActionOnlyNavDirections(R.id.showStatisticsPeriodEditFragment);
  }

  @NonNull
  public static NavDirections showAddEditBabyFragment() {
    // Delegates to the summary graph's directions, which supply the action id.
    return NavigationSummaryDirections.showAddEditBabyFragment();
  }

  @NonNull
  public static NavDirections showOffersFragment() {
    return NavigationSummaryDirections.showOffersFragment();
  }

  @NonNull
  public static NavDirections showWebViewFragment() {
    return NavigationSummaryDirections.showWebViewFragment();
  }

  /**
   * Directions to the graph detail. The getters and getArguments read the map under the same key
   * names the constructor wrote, so all three must stay in step.
   */
  public static class ShowStatisticsGraphDetailFragment implements NavDirections {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ShowStatisticsGraphDetailFragment(int babyId, int actionType, @NonNull String start, @NonNull String end) {
      // The int is autoboxed to Integer here and unboxed by the (int) cast in the getter.
      this.arguments.put("babyId", babyId);
      this.arguments.put("actionType", actionType);
      // A runtime check, because a Java caller can pass null despite @NonNull. The message names
      // the argument.
      if (start == null) {
        throw new IllegalArgumentException("Argument \"start\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("start", start);
      if (end == null) {
        throw new IllegalArgumentException("Argument \"end\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("end", end);
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on each call from the getters, so changing it does not change this
      // object.
      Bundle __result = new Bundle();
      __result.putInt("babyId", getBabyId());
      __result.putInt("actionType", getActionType());
      __result.putString("start", getStart());
      __result.putString("end", getEnd());
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // The id the navigation controller resolves to the graph detail destination.
      return R.id.showStatisticsGraphDetailFragment;
    }

    public int getBabyId() {
      // The cast unboxes the stored Integer. The constructor puts this key on every path, so it is
      // present.
      return (int) arguments.get("babyId");
    }

    public int getActionType() {
      return (int) arguments.get("actionType");
    }

    @NonNull
    public String getStart() {
      return (String) arguments.get("start");
    }

    @NonNull
    public String getEnd() {
      return (String) arguments.get("end");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      // Compares classes with getClass rather than instanceof, so only the exact same class can be
      // equal.
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      // HashMap equality compares keys and values. For example, babyId 3, type 5 and the same two
      // date strings give equal directions.
      return arguments.equals(((ShowStatisticsGraphDetailFragment) object).arguments);
    }

    @Override
    public int hashCode() {
      // Combines the map's hash with the action id. Objects that are equal by the equals above
      // have equal maps, so they share this value.
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      // For example "ShowStatisticsGraphDetailFragment(actionId=…){babyId=3, …}", with the map
      // printed in HashMap order.
      return "ShowStatisticsGraphDetailFragment(actionId=" + getActionId() + "){" + arguments + "}";
    }
  }

  /**
   * Line chart directions. They follow the graph pattern, with birthDay and gender added to the
   * map.
   */
  public static class ShowStatisticsLineChartDetailFragment implements NavDirections {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ShowStatisticsLineChartDetailFragment(int babyId, @NonNull String birthDay, int gender, int actionType, @NonNull String start, @NonNull String end) {
      this.arguments.put("babyId", babyId);
      if (birthDay == null) {
        throw new IllegalArgumentException("Argument \"birthDay\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("birthDay", birthDay);
      this.arguments.put("gender", gender);
      this.arguments.put("actionType", actionType);
      if (start == null) {
        throw new IllegalArgumentException("Argument \"start\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("start", start);
      if (end == null) {
        throw new IllegalArgumentException("Argument \"end\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("end", end);
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      __result.putInt("babyId", getBabyId());
      // birthDay is the formatted date string; gender is stored as a plain int.
      __result.putString("birthDay", getBirthDay());
      __result.putInt("gender", getGender());
      __result.putInt("actionType", getActionType());
      __result.putString("start", getStart());
      __result.putString("end", getEnd());
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.showStatisticsLineChartDetailFragment;
    }

    public int getBabyId() {
      return (int) arguments.get("babyId");
    }

    @NonNull
    public String getBirthDay() {
      return (String) arguments.get("birthDay");
    }

    public int getGender() {
      return (int) arguments.get("gender");
    }

    public int getActionType() {
      return (int) arguments.get("actionType");
    }

    @NonNull
    public String getStart() {
      return (String) arguments.get("start");
    }

    @NonNull
    public String getEnd() {
      return (String) arguments.get("end");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      return arguments.equals(((ShowStatisticsLineChartDetailFragment) object).arguments);
    }

    @Override
    public int hashCode() {
      // Same hashing as the graph directions; only the action id and the map contents differ.
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ShowStatisticsLineChartDetailFragment(actionId=" + getActionId() + "){" + arguments + "}";
    }
  }

  /**
   * List detail directions. The keys and types written here are the ones
   * StatisticsListDetailFragmentArgs.fromBundle requires, so renaming one would make that parsing
   * throw.
   */
  public static class ShowStatisticsListDetailFragment implements NavDirections {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ShowStatisticsListDetailFragment(int babyId, int actionType, @NonNull String start, @NonNull String end, boolean ignoreCurrentPeriod) {
      this.arguments.put("babyId", babyId);
      this.arguments.put("actionType", actionType);
      if (start == null) {
        throw new IllegalArgumentException("Argument \"start\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("start", start);
      if (end == null) {
        throw new IllegalArgumentException("Argument \"end\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("end", end);
      // Stored as a boxed Boolean and unboxed by the cast in getIgnoreCurrentPeriod.
      this.arguments.put("ignoreCurrentPeriod", ignoreCurrentPeriod);
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      __result.putInt("babyId", getBabyId());
      __result.putInt("actionType", getActionType());
      __result.putString("start", getStart());
      __result.putString("end", getEnd());
      // Written with putBoolean, which matches the getBoolean read in
      // StatisticsListDetailFragmentArgs.
      __result.putBoolean("ignoreCurrentPeriod", getIgnoreCurrentPeriod());
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.showStatisticsListDetailFragment;
    }

    public int getBabyId() {
      return (int) arguments.get("babyId");
    }

    public int getActionType() {
      return (int) arguments.get("actionType");
    }

    @NonNull
    public String getStart() {
      return (String) arguments.get("start");
    }

    @NonNull
    public String getEnd() {
      return (String) arguments.get("end");
    }

    public boolean getIgnoreCurrentPeriod() {
      // The constructor puts this key on every path, so the unboxing cast has a value to read.
      return (boolean) arguments.get("ignoreCurrentPeriod");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      return arguments.equals(((ShowStatisticsListDetailFragment) object).arguments);
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ShowStatisticsListDetailFragment(actionId=" + getActionId() + "){" + arguments + "}";
    }
  }

  /**
   * Photo gallery directions. They carry the same four arguments as the graph directions but have
   * another class and action id, so the two never compare equal.
   */
  public static class ShowPhotoGalleryFragment implements NavDirections {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ShowPhotoGalleryFragment(int babyId, int actionType, @NonNull String start, @NonNull String end) {
      this.arguments.put("babyId", babyId);
      this.arguments.put("actionType", actionType);
      if (start == null) {
        throw new IllegalArgumentException("Argument \"start\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("start", start);
      if (end == null) {
        throw new IllegalArgumentException("Argument \"end\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("end", end);
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      __result.putInt("babyId", getBabyId());
      __result.putInt("actionType", getActionType());
      __result.putString("start", getStart());
      __result.putString("end", getEnd());
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // This id alone sends the same arguments to the gallery instead of the graph.
      return R.id.showPhotoGalleryFragment;
    }

    public int getBabyId() {
      return (int) arguments.get("babyId");
    }

    public int getActionType() {
      return (int) arguments.get("actionType");
    }

    @NonNull
    public String getStart() {
      return (String) arguments.get("start");
    }

    @NonNull
    public String getEnd() {
      return (String) arguments.get("end");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      return arguments.equals(((ShowPhotoGalleryFragment) object).arguments);
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      // Same format as the other toString methods, which makes logged directions easy to tell
      // apart.
      return "ShowPhotoGalleryFragment(actionId=" + getActionId() + "){" + arguments + "}";
    }
  }
}
