/*
 * Holds the one required int argument, babyId, in a string-keyed map and converts it to and from a
 * Bundle or a SavedStateHandle. The two read factories throw IllegalArgumentException when the key
 * is absent, and the two writers copy the value back only if the map has it. Builder keeps its own
 * map, and build copies that map into a new instance. Equality and hashing both depend on babyId
 * alone.
 */
package jp.garrivan.papaikuji.settings.groupstatus;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class GroupStatusFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private GroupStatusFragmentArgs() {
  }

  private GroupStatusFragmentArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static GroupStatusFragmentArgs fromBundle(Bundle bundle) {
    GroupStatusFragmentArgs __result = new GroupStatusFragmentArgs();
    // Points the bundle at this app's class loader before any value is read, so parcelled contents
    // unpack with the app's classes.
    bundle.setClassLoader(GroupStatusFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("babyId")) {
      int babyId = bundle.getInt("babyId");
      __result.arguments.put("babyId", babyId);
    } else {
      throw new IllegalArgumentException("Required argument \"babyId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static GroupStatusFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    GroupStatusFragmentArgs __result = new GroupStatusFragmentArgs();
    if (savedStateHandle.contains("babyId")) {
      // The generic get result is unboxed to int, so a key that is present but mapped to null
      // fails with NullPointerException.
      int babyId = savedStateHandle.get("babyId");
      __result.arguments.put("babyId", babyId);
    } else {
      throw new IllegalArgumentException("Required argument \"babyId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getBabyId() {
    // Every instance built here holds the key, because the factories put it or throw, and Builder
    // always sets it.
    return (int) arguments.get("babyId");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key is written only if present, so a missing value yields an empty Bundle rather than an
    // unboxing failure.
    if (arguments.containsKey("babyId")) {
      int babyId = (int) arguments.get("babyId");
      __result.putInt("babyId", babyId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("babyId")) {
      int babyId = (int) arguments.get("babyId");
      __result.set("babyId", babyId);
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
    GroupStatusFragmentArgs that = (GroupStatusFragmentArgs) object;
    // Presence is compared first, so two instances match only when both hold the key.
    if (arguments.containsKey("babyId") != that.arguments.containsKey("babyId")) {
      return false;
    }
    if (getBabyId() != that.getBabyId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash depends only on babyId, matching equals: babyId 5 gives 31 * 1 + 5 = 36.
    result = 31 * result + getBabyId();
    return result;
  }

  @Override
  public String toString() {
    return "GroupStatusFragmentArgs{"
        + "babyId=" + getBabyId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(int babyId) {
      this.arguments.put("babyId", babyId);
    }

    @SuppressWarnings("unchecked")
    public Builder(GroupStatusFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public GroupStatusFragmentArgs build() {
      // The constructor copies the map, so a later setBabyId on this Builder leaves already built
      // instances unchanged.
      GroupStatusFragmentArgs result = new GroupStatusFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setBabyId(int babyId) {
      this.arguments.put("babyId", babyId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getBabyId() {
      return (int) arguments.get("babyId");
    }
  }
}
