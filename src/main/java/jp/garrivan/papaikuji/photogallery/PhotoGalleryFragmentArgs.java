/*
 * Carries four required navigation arguments, two ints and two strings, in a raw HashMap keyed by
 * argument name. Instances come only from fromBundle, fromSavedStateHandle or the Builder. The two
 * readers throw on any missing key, and the Builder starts from all four values or from a complete
 * instance, so every instance holds all four keys. toBundle and toSavedStateHandle write the map
 * back under the same keys, while equals, hashCode and toString read through the getters.
 */
package jp.garrivan.papaikuji.photogallery;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PhotoGalleryFragmentArgs implements NavArgs {
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  private PhotoGalleryFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PhotoGalleryFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's map rather than keeping it, so a Builder reused after build() cannot
    // change this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PhotoGalleryFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PhotoGalleryFragmentArgs __result = new PhotoGalleryFragmentArgs();
    // Set before any read so the bundle unparcels its contents with this class's loader.
    bundle.setClassLoader(PhotoGalleryFragmentArgs.class.getClassLoader());
    // Keys are checked in the order babyId, actionType, start, end, and the first missing one
    // throws, so a bundle lacking both start and end reports start.
    if (bundle.containsKey("babyId")) {
      int babyId;
      babyId = bundle.getInt("babyId");
      __result.arguments.put("babyId", babyId);
    } else {
      throw new IllegalArgumentException("Required argument \"babyId\" is missing and does not have an android:defaultValue");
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
      // containsKey only proves the key exists, so a start stored as null is accepted and kept as
      // null.
      start = bundle.getString("start");
      __result.arguments.put("start", start);
    } else {
      throw new IllegalArgumentException("Required argument \"start\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("end")) {
      String end;
      end = bundle.getString("end");
      __result.arguments.put("end", end);
    } else {
      throw new IllegalArgumentException("Required argument \"end\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PhotoGalleryFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PhotoGalleryFragmentArgs __result = new PhotoGalleryFragmentArgs();
    // Same checks and order as fromBundle, but the values come straight from the handle with no
    // class loader step.
    if (savedStateHandle.contains("babyId")) {
      int babyId;
      babyId = savedStateHandle.get("babyId");
      __result.arguments.put("babyId", babyId);
    } else {
      throw new IllegalArgumentException("Required argument \"babyId\" is missing and does not have an android:defaultValue");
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
      __result.arguments.put("start", start);
    } else {
      throw new IllegalArgumentException("Required argument \"start\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("end")) {
      String end;
      end = savedStateHandle.get("end");
      __result.arguments.put("end", end);
    } else {
      throw new IllegalArgumentException("Required argument \"end\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getBabyId() {
    // The cast unboxes the stored Integer; every construction path stores babyId, so the key is
    // always present here.
    return (int) arguments.get("babyId");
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
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Since all four keys are always present, each bundle gets all four entries, with a null
    // string written as null.
    if (arguments.containsKey("babyId")) {
      int babyId = (int) arguments.get("babyId");
      __result.putInt("babyId", babyId);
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
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // A new handle is built on each call, so changes made to the returned handle do not reach
    // these arguments.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("babyId")) {
      int babyId = (int) arguments.get("babyId");
      __result.set("babyId", babyId);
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
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PhotoGalleryFragmentArgs that = (PhotoGalleryFragmentArgs) object;
    // Key presence is compared before each value, and a null start or end equals only a null in
    // the other object.
    if (arguments.containsKey("babyId") != that.arguments.containsKey("babyId")) {
      return false;
    }
    if (getBabyId() != that.getBabyId()) {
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
  public int hashCode() {
    // Folds the four values in declaration order with the multiplier 31, null strings adding 0;
    // for babyId 2, actionType 1 and both strings null the running result goes 1, 33, 1024, 31744,
    // then 984064.
    int result = 1;
    result = 31 * result + getBabyId();
    result = 31 * result + getActionType();
    result = 31 * result + (getStart() != null ? getStart().hashCode() : 0);
    result = 31 * result + (getEnd() != null ? getEnd().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // A null start or end is printed as the text null.
    return "PhotoGalleryFragmentArgs{"
        + "babyId=" + getBabyId()
        + ", actionType=" + getActionType()
        + ", start=" + getStart()
        + ", end=" + getEnd()
        + "}";
  }

  /**
   * Mutable collector for the four arguments; each setter overwrites its key and returns this so
   * calls can be chained.
   */
  public static final class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    /**
     * Requires all four values up front, which keeps every built instance complete; start and end
     * may still be null.
     */
    public Builder(int babyId, int actionType, String start, String end) {
      this.arguments.put("babyId", babyId);
      this.arguments.put("actionType", actionType);
      this.arguments.put("start", start);
      this.arguments.put("end", end);
    }

    public Builder(@NonNull PhotoGalleryFragmentArgs original) {
      // Starts from a copy of an existing instance's map, so editing the builder leaves that
      // instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public PhotoGalleryFragmentArgs build() {
      // Each call yields a new instance with its own copy of the current values.
      PhotoGalleryFragmentArgs result = new PhotoGalleryFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setBabyId(int babyId) {
      this.arguments.put("babyId", babyId);
      return this;
    }

    @NonNull
    public Builder setActionType(int actionType) {
      this.arguments.put("actionType", actionType);
      return this;
    }

    @NonNull
    public Builder setStart(String start) {
      this.arguments.put("start", start);
      return this;
    }

    @NonNull
    public Builder setEnd(String end) {
      this.arguments.put("end", end);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getBabyId() {
      return (int) arguments.get("babyId");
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
