/*
 * Holds the content_date_picker layout's DatePicker and an included toolbar under a LinearLayout
 * root. bind finds the DatePicker, then finds the toolbar's view and binds it with
 * ContentPickerToolbarBinding, keeping that nested binding as the toolBar field.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ContentDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  /**
   * A nested binding object rather than a View, created from the view found under the toolBar ID.
   */
  @NonNull
  public final ContentPickerToolbarBinding toolBar;

  private ContentDatePickerBinding(@NonNull LinearLayout rootView, @NonNull DatePicker datePicker,
      @NonNull ContentPickerToolbarBinding toolBar) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout's root; addView attaches it only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.content_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDatePickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.datePicker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Looked up as a plain View; the nested bind below receives it as its root.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Runs only after the toolBar null check, so a missing toolbar yields this method's error.
      // Anything the nested bind throws propagates out of this method unchanged, since it runs
      // outside the error path below.
      ContentPickerToolbarBinding binding_toolBar = ContentPickerToolbarBinding.bind(toolBar);

      return new ContentDatePickerBinding((LinearLayout) rootView, datePicker, binding_toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
