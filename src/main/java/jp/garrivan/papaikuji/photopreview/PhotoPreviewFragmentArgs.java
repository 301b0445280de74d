/*
 * Carries the single required photoId argument of the photo preview screen, converting it to and
 * from a Bundle or SavedStateHandle. The value lives in a raw map under the key photoId. The from
 * methods throw when the key is absent, and Builder takes the id in its constructor, so every
 * instance made here holds it. equals, hashCode and toString all go through getPhotoId.
 */
package jp.garrivan.papaikuji.photopreview;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PhotoPreviewFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; values are boxed on put and unboxed by cast on every read.
   */
  private final HashMap arguments = new HashMap();

  private PhotoPreviewFragmentArgs() {
  }

  private PhotoPreviewFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's map so later builder changes don't reach this instance.
    arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static PhotoPreviewFragmentArgs fromBundle(Bundle bundle) {
    PhotoPreviewFragmentArgs __result = new PhotoPreviewFragmentArgs();
    // Sets this class's loader on the bundle before any value is read from it.
    bundle.setClassLoader(PhotoPreviewFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("photoId")) {
      int photoId = bundle.getInt("photoId");
      __result.arguments.put("photoId", photoId);
    } else {
      // No default exists, so a missing photoId is an error rather than a fallback value.
      throw new IllegalArgumentException("Required argument \"photoId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static PhotoPreviewFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    PhotoPreviewFragmentArgs __result = new PhotoPreviewFragmentArgs();
    if (savedStateHandle.contains("photoId")) {
      // The stored value is unboxed to int here, so it must be an Integer.
      int photoId = savedStateHandle.get("photoId");
      __result.arguments.put("photoId", photoId);
    } else {
      throw new IllegalArgumentException("Required argument \"photoId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getPhotoId() {
    return (int) arguments.get("photoId");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes the key only if present; every instance built here has it.
    if (arguments.containsKey("photoId")) {
      int photoId = (int) arguments.get("photoId");
      __result.putInt("photoId", photoId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("photoId")) {
      int photoId = (int) arguments.get("photoId");
      __result.set("photoId", photoId);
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
    PhotoPreviewFragmentArgs that = (PhotoPreviewFragmentArgs) object;
    // Compares presence first, then the value, so two instances are equal exactly when their photo
    // ids match.
    if (arguments.containsKey("photoId") != that.arguments.containsKey("photoId")) {
      return false;
    }
    if (getPhotoId() != that.getPhotoId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With one argument the hash is 31 plus the id; photo id 5 gives 36.
    result = 31 * result + getPhotoId();
    return result;
  }

  @Override
  public String toString() {
    return "PhotoPreviewFragmentArgs{"
        + "photoId=" + getPhotoId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * The required id is taken up front, so build always yields args holding it.
     */
    @SuppressWarnings("unchecked")
    public Builder(int photoId) {
      this.arguments.put("photoId", photoId);
    }

    @SuppressWarnings("unchecked")
    public Builder(PhotoPreviewFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public PhotoPreviewFragmentArgs build() {
      PhotoPreviewFragmentArgs result = new PhotoPreviewFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setPhotoId(int photoId) {
      this.arguments.put("photoId", photoId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getPhotoId() {
      return (int) arguments.get("photoId");
    }
  }
}
