/*
 * Wraps the button_page_control layout, whose root is a single ImageButton with no child views to
 * look up, so bind only checks for null and casts.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.garrivan.papaikuji.R;

public final class ButtonPageControlBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  private ButtonPageControlBinding(@NonNull ImageButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPageControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPageControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_page_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPageControlBinding bind(@NonNull View rootView) {
    // An explicit check despite @NonNull: without it a null root would cast cleanly and yield a
    // binding whose getRoot() returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageButton throws ClassCastException here.
    return new ButtonPageControlBinding((ImageButton) rootView);
  }
}
