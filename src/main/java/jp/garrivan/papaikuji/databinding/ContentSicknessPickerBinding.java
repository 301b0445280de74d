/*
 * Binds a picker layout whose LinearLayout root contains a nested picker toolbar and two WheelView
 * widgets. bind casts the root, finds the toolbar view by id and binds it through
 * ContentPickerToolbarBinding.bind, then finds both wheels. It throws NullPointerException for the
 * first absent id. The toolbar is exposed as a nested binding, so its buttons are reached as
 * pickerToolbar.pickerToolbarCancelButton and pickerToolbar.pickerToolbarDoneButton.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;

import jp.garrivan.papaikuji.R;

public final class ContentSicknessPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetActionEdit;

  @NonNull
  public final ContentPickerToolbarBinding pickerToolbar;

  @NonNull
  public final WheelView sicknessCategoryWheelView;

  @NonNull
  public final WheelView sicknessWheelView;

  private ContentSicknessPickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetActionEdit,
      @NonNull ContentPickerToolbarBinding pickerToolbar,
      @NonNull WheelView sicknessCategoryWheelView, @NonNull WheelView sicknessWheelView) {
    this.rootView = rootView;
    this.bottomSheetActionEdit = bottomSheetActionEdit;
    this.pickerToolbar = pickerToolbar;
    this.sicknessCategoryWheelView = sicknessCategoryWheelView;
    this.sicknessWheelView = sicknessWheelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSicknessPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSicknessPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_sickness_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSicknessPickerBinding bind(@NonNull View rootView) {
    // The root doubles as bottomSheetActionEdit, so that field and getRoot return the same object.
    // If the root is not a LinearLayout, the cast throws ClassCastException before any child
    // lookup.
    LinearLayout bottomSheetActionEdit = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.pickerToolbar;
      View pickerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pickerToolbar == null) {
        break missingId;
      }
      // Binding the toolbar here runs its own checks. A toolbar missing a button throws from
      // ContentPickerToolbarBinding.bind with that button's id, and the wheel lookups below are
      // never reached.
      ContentPickerToolbarBinding binding_pickerToolbar = ContentPickerToolbarBinding.bind(pickerToolbar);

      id = R.id.sicknessCategoryWheelView;
      WheelView sicknessCategoryWheelView = ViewBindings.findChildViewById(rootView, id);
      if (sicknessCategoryWheelView == null) {
        break missingId;
      }

      id = R.id.sicknessWheelView;
      WheelView sicknessWheelView = ViewBindings.findChildViewById(rootView, id);
      if (sicknessWheelView == null) {
        break missingId;
      }

      // Reached only when the toolbar and both wheels were found. The root is cast again for the
      // rootView field, which is the same object as bottomSheetActionEdit.
      return new ContentSicknessPickerBinding((LinearLayout) rootView, bottomSheetActionEdit,
          binding_pickerToolbar, sicknessCategoryWheelView, sicknessWheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
