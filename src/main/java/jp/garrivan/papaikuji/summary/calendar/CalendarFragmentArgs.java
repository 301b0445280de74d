/*
 * Carries the calendar screen's one required int argument, babyId, in a map and converts it to and
 * from a Bundle or a SavedStateHandle under the same key. fromBundle and fromSavedStateHandle read
 * the value and reject input that lacks it, while toBundle and toSavedStateHandle write it back.
 * Builder starts from an existing instance or a babyId, lets the value be replaced, and build
 * copies its map into a new instance.
 */
package jp.garrivan.papaikuji.summary.calendar;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CalendarFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; in this class it only ever holds "babyId", boxed as an Integer.
   */
  private final HashMap arguments = new HashMap();

  private CalendarFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private CalendarFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static CalendarFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CalendarFragmentArgs __result = new CalendarFragmentArgs();
    // Sets the class loader before any read so the bundle can unparcel its contents with this
    // app's classes.
    bundle.setClassLoader(CalendarFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("babyId")) {
      int babyId;
      babyId = bundle.getInt("babyId");
      __result.arguments.put("babyId", babyId);
    } else {
      // No default value is declared, so a missing key fails here rather than later in getBabyId.
      throw new IllegalArgumentException("Required argument \"babyId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @RequiresApi(api = Build.VERSION_CODES.M)
  public static CalendarFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    CalendarFragmentArgs __result = new CalendarFragmentArgs();
    if (savedStateHandle.contains("babyId")) {
      int babyId;
      babyId = savedStateHandle.get("babyId");
      __result.arguments.put("babyId", babyId);
    } else {
      throw new IllegalArgumentException("Required argument \"babyId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getBabyId() {
    // Unboxes the stored Integer; instances made by either factory method or by Builder(int) hold
    // the key.
    return (int) arguments.get("babyId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes nothing when the entry is absent, so the result carries no placeholder value.
    if (arguments.containsKey("babyId")) {
      int babyId = (int) arguments.get("babyId");
      __result.putInt("babyId", babyId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @RequiresApi(api = Build.VERSION_CODES.M)
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("babyId")) {
      int babyId = (int) arguments.get("babyId");
      __result.set("babyId", babyId);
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
    CalendarFragmentArgs that = (CalendarFragmentArgs) object;
    // Both sides must agree on whether the key is present before their values are compared.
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
    // With one field the hash is 31 + babyId, so a babyId of 5 gives 36.
    result = 31 * result + getBabyId();
    return result;
  }

  @Override
  public String toString() {
    return "CalendarFragmentArgs{"
        + "babyId=" + getBabyId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(CalendarFragmentArgs original) {
      // Copies the entries so that setBabyId changes the builder without touching the original
      // instance.
      this.arguments.putAll(original.arguments);
    }

    public Builder(int babyId) {
        this.arguments.put("babyId", babyId);
    }

    @NonNull
    public CalendarFragmentArgs build() {
      // The constructor copies the map, so later setBabyId calls affect only later builds.
      CalendarFragmentArgs result = new CalendarFragmentArgs(arguments);
      return result;
    }

    @NonNull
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
