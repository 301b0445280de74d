/*
 * Carries the six navigation arguments (babyId, birthDay, gender, actionType, start, end) for a
 * statistics line-chart detail screen and converts them to and from a Bundle or a
 * SavedStateHandle. Every value sits boxed in one map keyed by the same names used as Bundle and
 * SavedStateHandle keys, so the readers, writers, getters and equality all go through that map.
 * Instances come from fromBundle, fromSavedStateHandle or Builder.build. The three string
 * arguments are rejected when null on every path that stores them.
 */
package jp.garrivan.papaikuji.summary.statisticsdetail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class StatisticsLineChartDetailFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to a boxed Integer or a String. The public entry points shown fill
   * all six keys, so the containsKey guards below always pass for such instances.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Leaves the map empty; only the static readers use it, and they fill every key or throw before
   * returning.
   */
  private StatisticsLineChartDetailFragmentArgs() {
  }

  private StatisticsLineChartDetailFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later changes to the builder's map do not reach an instance already
    // built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static StatisticsLineChartDetailFragmentArgs fromBundle(Bundle bundle) {
    StatisticsLineChartDetailFragmentArgs __result = new StatisticsLineChartDetailFragmentArgs();
    // Sets the class loader before any value is read from the bundle.
    bundle.setClassLoader(StatisticsLineChartDetailFragmentArgs.class.getClassLoader());
    // Keys are checked in a fixed order and the first missing one throws. For example, a bundle
    // holding only babyId fails with the birthDay message, even though gender, actionType, start
    // and end are also absent.
    if (bundle.containsKey("babyId")) {
      int babyId;
      // Only the key's presence is checked for ints; getInt reads the stored value without a null
      // check, unlike the strings below.
      babyId = bundle.getInt("babyId");
      __result.arguments.put("babyId", babyId);
    } else {
      throw new IllegalArgumentException("Required argument \"babyId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("birthDay")) {
      String birthDay;
      birthDay = bundle.getString("birthDay");
      // containsKey is true even when the key maps to null, so the null check is needed to keep
      // birthDay non-null.
      if (birthDay == null) {
        throw new IllegalArgumentException("Argument \"birthDay\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("birthDay", birthDay);
    } else {
      throw new IllegalArgumentException("Required argument \"birthDay\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("gender")) {
      int gender;
      gender = bundle.getInt("gender");
      __result.arguments.put("gender", gender);
    } else {
      throw new IllegalArgumentException("Required argument \"gender\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("actionType")) {
      int actionType;
      actionType = bundle.getInt("actionType");
      __result.arguments.put("actionType", actionType);
    } else {
      throw new IllegalArgumentException("Required argument \"actionType\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("start")) {
      String start;
      start = bundle.getString("start");
      if (start == null) {
        throw new IllegalArgumentException("Argument \"start\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("start", start);
    } else {
      throw new IllegalArgumentException("Required argument \"start\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("end")) {
      String end;
      end = bundle.getString("end");
      if (end == null) {
        throw new IllegalArgumentException("Argument \"end\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("end", end);
    } else {
      throw new IllegalArgumentException("Required argument \"end\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static StatisticsLineChartDetailFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    StatisticsLineChartDetailFragmentArgs __result = new StatisticsLineChartDetailFragmentArgs();
    if (savedStateHandle.contains("babyId")) {
      int babyId;
      // The value comes back as Object and is unboxed by the int assignment; a value of another
      // type fails with a ClassCastException rather than the IllegalArgumentException used for
      // missing keys.
      babyId = savedStateHandle.get("babyId");
      __result.arguments.put("babyId", babyId);
    } else {
      throw new IllegalArgumentException("Required argument \"babyId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("birthDay")) {
      String birthDay;
      birthDay = savedStateHandle.get("birthDay");
      // Same rule as in fromBundle: a present key that maps to null is rejected for string
      // arguments.
      if (birthDay == null) {
        throw new IllegalArgumentException("Argument \"birthDay\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("birthDay", birthDay);
    } else {
      throw new IllegalArgumentException("Required argument \"birthDay\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("gender")) {
      int gender;
      gender = savedStateHandle.get("gender");
      __result.arguments.put("gender", gender);
    } else {
      throw new IllegalArgumentException("Required argument \"gender\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("actionType")) {
      int actionType;
      actionType = savedStateHandle.get("actionType");
      __result.arguments.put("actionType", actionType);
    } else {
      throw new IllegalArgumentException("Required argument \"actionType\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("start")) {
      String start;
      start = savedStateHandle.get("start");
      if (start == null) {
        throw new IllegalArgumentException("Argument \"start\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("start", start);
    } else {
      throw new IllegalArgumentException("Required argument \"start\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("end")) {
      String end;
      end = savedStateHandle.get("end");
      if (end == null) {
        throw new IllegalArgumentException("Argument \"end\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("end", end);
    } else {
      throw new IllegalArgumentException("Required argument \"end\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getBabyId() {
    // Unboxes the stored Integer; on an instance whose map lacks the key this throws
    // NullPointerException, but the public construction paths always store it.
    return (int) arguments.get("babyId");
  }

  @SuppressWarnings("unchecked")
  public String getBirthDay() {
    // Returns the stored String, which the readers and Builder keep non-null.
    return (String) arguments.get("birthDay");
  }

  @SuppressWarnings("unchecked")
  public int getGender() {
    return (int) arguments.get("gender");
  }

  @SuppressWarnings("unchecked")
  public int getActionType() {
    return (int) arguments.get("actionType");
  }

  @SuppressWarnings("unchecked")
  public String getStart() {
    return (String) arguments.get("start");
  }

  @SuppressWarnings("unchecked")
  public String getEnd() {
    return (String) arguments.get("end");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    // Writes each present key with the matching typed put, so fromBundle on the result gives back
    // an instance equal to this one.
    Bundle __result = new Bundle();
    if (arguments.containsKey("babyId")) {
      int babyId = (int) arguments.get("babyId");
      __result.putInt("babyId", babyId);
    }
    if (arguments.containsKey("birthDay")) {
      String birthDay = (String) arguments.get("birthDay");
      __result.putString("birthDay", birthDay);
    }
    if (arguments.containsKey("gender")) {
      int gender = (int) arguments.get("gender");
      __result.putInt("gender", gender);
    }
    if (arguments.containsKey("actionType")) {
      int actionType = (int) arguments.get("actionType");
      __result.putInt("actionType", actionType);
    }
    if (arguments.containsKey("start")) {
      String start = (String) arguments.get("start");
      __result.putString("start", start);
    }
    if (arguments.containsKey("end")) {
      String end = (String) arguments.get("end");
      __result.putString("end", end);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle but targets a SavedStateHandle, so fromSavedStateHandle can read the result
    // back.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("babyId")) {
      int babyId = (int) arguments.get("babyId");
      __result.set("babyId", babyId);
    }
    if (arguments.containsKey("birthDay")) {
      String birthDay = (String) arguments.get("birthDay");
      __result.set("birthDay", birthDay);
    }
    if (arguments.containsKey("gender")) {
      int gender = (int) arguments.get("gender");
      __result.set("gender", gender);
    }
    if (arguments.containsKey("actionType")) {
      int actionType = (int) arguments.get("actionType");
      __result.set("actionType", actionType);
    }
    if (arguments.containsKey("start")) {
      String start = (String) arguments.get("start");
      __result.set("start", start);
    }
    if (arguments.containsKey("end")) {
      String end = (String) arguments.get("end");
      __result.set("end", end);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    StatisticsLineChartDetailFragmentArgs that = (StatisticsLineChartDetailFragmentArgs) object;
    // For each argument, presence is compared first and then the value; int values use == and
    // strings use null-safe equals.
    if (arguments.containsKey("babyId") != that.arguments.containsKey("babyId")) {
      return false;
    }
    // Runs only after presence matched; on instances built through the public paths every key is
    // present, so the getter does not meet a missing value.
    if (getBabyId() != that.getBabyId()) {
      return false;
    }
    if (arguments.containsKey("birthDay") != that.arguments.containsKey("birthDay")) {
      return false;
    }
    if (getBirthDay() != null ? !getBirthDay().equals(that.getBirthDay()) : that.getBirthDay() != null) {
      return false;
    }
    if (arguments.containsKey("gender") != that.arguments.containsKey("gender")) {
      return false;
    }
    if (getGender() != that.getGender()) {
      return false;
    }
    if (arguments.containsKey("actionType") != that.arguments.containsKey("actionType")) {
      return false;
    }
    if (getActionType() != that.getActionType()) {
      return false;
    }
    if (arguments.containsKey("start") != that.arguments.containsKey("start")) {
      return false;
    }
    if (getStart() != null ? !getStart().equals(that.getStart()) : that.getStart() != null) {
      return false;
    }
    if (arguments.containsKey("end") != that.arguments.containsKey("end")) {
      return false;
    }
    if (getEnd() != null ? !getEnd().equals(that.getEnd()) : that.getEnd() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    // Folds the fields in declaration order with multiplier 31, matching the fields equals
    // compares. Example: babyId 5 gives 31*1+5 = 36, and the next step starts from 31*36 = 1116
    // plus birthDay's hash.
    int result = 1;
    result = 31 * result + getBabyId();
    // The null branch adds 0; the string arguments are non-null on the public paths, so in
    // practice the string's hash is used.
    result = 31 * result + (getBirthDay() != null ? getBirthDay().hashCode() : 0);
    result = 31 * result + getGender();
    result = 31 * result + getActionType();
    result = 31 * result + (getStart() != null ? getStart().hashCode() : 0);
    result = 31 * result + (getEnd() != null ? getEnd().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Reads through the getters, so it throws the same way they do if a key is ever absent.
    return "StatisticsLineChartDetailFragmentArgs{"
        + "babyId=" + getBabyId()
        + ", birthDay=" + getBirthDay()
        + ", gender=" + getGender()
        + ", actionType=" + getActionType()
        + ", start=" + getStart()
        + ", end=" + getEnd()
        + "}";
  }

  /**
   * Mutable builder over its own argument map; build copies that map into a new instance, so one
   * builder can produce several independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * All six arguments are required up front; a null string throws IllegalArgumentException and
     * the builder is never returned to the caller.
     */
    public Builder(int babyId, String birthDay, int gender, int actionType, String start,
        String end) {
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

    public Builder(StatisticsLineChartDetailFragmentArgs original) {
      // Copies the source's entries so setters on this builder leave the source instance
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public StatisticsLineChartDetailFragmentArgs build() {
      // The private constructor copies the map, so setter calls after build do not alter the
      // returned instance.
      StatisticsLineChartDetailFragmentArgs result = new StatisticsLineChartDetailFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setBabyId(int babyId) {
      this.arguments.put("babyId", babyId);
      return this;
    }

    @NonNull
    public Builder setBirthDay(String birthDay) {
      // Keeps the builder's non-null string rule after construction; a rejected call leaves the
      // previous value in place.
      if (birthDay == null) {
        throw new IllegalArgumentException("Argument \"birthDay\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("birthDay", birthDay);
      return this;
    }

    @NonNull
    public Builder setGender(int gender) {
      this.arguments.put("gender", gender);
      return this;
    }

    @NonNull
    public Builder setActionType(int actionType) {
      this.arguments.put("actionType", actionType);
      return this;
    }

    @NonNull
    public Builder setStart(String start) {
      // As with setBirthDay, a null start is refused and the previous value is kept.
      if (start == null) {
        throw new IllegalArgumentException("Argument \"start\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("start", start);
      return this;
    }

    @NonNull
    public Builder setEnd(String end) {
      // As with setBirthDay, a null end is refused and the previous value is kept.
      if (end == null) {
        throw new IllegalArgumentException("Argument \"end\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("end", end);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getBabyId() {
      // Reads the builder's current value; every key is set by either constructor, so the unboxing
      // does not meet null here.
      return (int) arguments.get("babyId");
    }

    @SuppressWarnings("unchecked")
    public String getBirthDay() {
      return (String) arguments.get("birthDay");
    }

    @SuppressWarnings("unchecked")
    public int getGender() {
      return (int) arguments.get("gender");
    }

    @SuppressWarnings("unchecked")
    public int getActionType() {
      return (int) arguments.get("actionType");
    }

    @SuppressWarnings("unchecked")
    public String getStart() {
      return (String) arguments.get("start");
    }

    @SuppressWarnings("unchecked")
    public String getEnd() {
      return (String) arguments.get("end");
    }
  }
}
