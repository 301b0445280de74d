/*
 * Wraps a picker toolbar layout whose root is itself a LinearLayout holding a cancel button and a
 * done button, and exposes those views as final fields. Both inflate overloads hand the inflated
 * root to bind, which is the only path to the private constructor. bind looks up each button among
 * the root's children and throws NullPointerException naming the first missing id.
 * ContentSicknessPickerBinding calls bind on a toolbar view it finds inside its own layout, so
 * these same checks run when that layout is bound.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ContentPickerToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pickerToolbar;

  @NonNull
  public final Button pickerToolbarCancelButton;

  @NonNull
  public final Button pickerToolbarDoneButton;

  private ContentPickerToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pickerToolbar, @NonNull Button pickerToolbarCancelButton,
      @NonNull Button pickerToolbarDoneButton) {
    this.rootView = rootView;
    this.pickerToolbar = pickerToolbar;
    this.pickerToolbarCancelButton = pickerToolbarCancelButton;
    this.pickerToolbarDoneButton = pickerToolbarDoneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPickerToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPickerToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent's layout parameters
    // for the root without adding it. Adding happens separately below, and only when
    // attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.content_picker_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPickerToolbarBinding bind(@NonNull View rootView) {
    // The root view is itself the toolbar, so it is cast rather than looked up. A root that is not
    // a LinearLayout throws ClassCastException before any button is checked.
    LinearLayout pickerToolbar = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.pickerToolbarCancelButton;
      Button pickerToolbarCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (pickerToolbarCancelButton == null) {
        break missingId;
      }

      id = R.id.pickerToolbarDoneButton;
      Button pickerToolbarDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (pickerToolbarDoneButton == null) {
        break missingId;
      }

      return new ContentPickerToolbarBinding((LinearLayout) rootView, pickerToolbar,
          pickerToolbarCancelButton, pickerToolbarDoneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
