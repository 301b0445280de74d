/*
 * Parses and holds the list detail screen's navigation arguments. fromBundle checks each of the
 * five keys and copies its value into a private map, and the getters and toBundle read that map
 * back. The keys and types match those that
 * StatisticsFragmentDirections.ShowStatisticsListDetailFragment writes, so a Bundle from those
 * directions passes through fromBundle and back out of toBundle unchanged.
 */
package jp.garrivan.papaikuji.summary.statisticsdetail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class StatisticsListDetailFragmentArgs implements NavArgs {
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  /**
   * Instances come only from fromBundle, which either fills every key or throws.
   */
  private StatisticsListDetailFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static StatisticsListDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    StatisticsListDetailFragmentArgs __result = new StatisticsListDetailFragmentArgs();
    // Sets the class loader before anything is read from the Bundle.
    bundle.setClassLoader(StatisticsListDetailFragmentArgs.class.getClassLoader());
    // Presence is checked first because getInt returns 0 for a missing key, which would look the
    // same as a real 0.
    if (!bundle.containsKey("babyId")) {
      throw new IllegalArgumentException("Required argument \"babyId\" is missing and does not have an android:defaultValue");
    }
    __result.arguments.put("babyId", bundle.getInt("babyId"));
    if (!bundle.containsKey("actionType")) {
      throw new IllegalArgumentException("Required argument \"actionType\" is missing and does not have an android:defaultValue");
    }
    __result.arguments.put("actionType", bundle.getInt("actionType"));
    if (!bundle.containsKey("start")) {
      throw new IllegalArgumentException("Required argument \"start\" is missing and does not have an android:defaultValue");
    }
    // A key that is present may still hold null, so a string is checked both for presence and for
    // null.
    String start = bundle.getString("start");
    if (start == null) {
      throw new IllegalArgumentException("Argument \"start\" is marked as non-null but was passed a null value.");
    }
    __result.arguments.put("start", start);
    if (!bundle.containsKey("end")) {
      throw new IllegalArgumentException("Required argument \"end\" is missing and does not have an android:defaultValue");
    }
    String end = bundle.getString("end");
    if (end == null) {
      throw new IllegalArgumentException("Argument \"end\" is marked as non-null but was passed a null value.");
    }
    __result.arguments.put("end", end);
    // Same for the flag: getBoolean would read a missing key as false.
    if (!bundle.containsKey("ignoreCurrentPeriod")) {
      throw new IllegalArgumentException("Required argument \"ignoreCurrentPeriod\" is missing and does not have an android:defaultValue");
    }
    __result.arguments.put("ignoreCurrentPeriod", bundle.getBoolean("ignoreCurrentPeriod"));
    return __result;
  }

  public int getBabyId() {
    // fromBundle put this key, so the unboxing cast always has a value.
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
    return (boolean) arguments.get("ignoreCurrentPeriod");
  }

  @NonNull
  public Bundle toBundle() {
    // Rebuilds a Bundle with the keys fromBundle reads, so the two can be chained.
    Bundle __result = new Bundle();
    __result.putInt("babyId", getBabyId());
    __result.putInt("actionType", getActionType());
    __result.putString("start", getStart());
    __result.putString("end", getEnd());
    __result.putBoolean("ignoreCurrentPeriod", getIgnoreCurrentPeriod());
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    return arguments.equals(((StatisticsListDetailFragmentArgs) object).arguments);
  }

  @Override
  public int hashCode() {
    // Unlike the directions classes, no action id is mixed in; only the argument values count.
    return arguments.hashCode();
  }

  @Override
  public String toString() {
    return "StatisticsListDetailFragmentArgs{" + arguments + "}";
  }
}
