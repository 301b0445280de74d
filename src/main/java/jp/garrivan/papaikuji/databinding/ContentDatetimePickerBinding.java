/*
 * Wraps the date-and-time picker layout: its root LinearLayout, a DatePicker, a TimePicker and a
 * nested binding for the toolbar layout. Both inflate methods build the view tree and then hand it
 * to bind. bind finds each child by id and passes them all to the private constructor. The fields
 * are final, so a binding stays tied to the one view tree it was built from.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ContentDatetimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TimePicker timePicker;

  /**
   * The toolbar is held as its own binding rather than a raw view, so its children are reached
   * through toolBar's fields.
   */
  @NonNull
  public final ContentPickerToolbarBinding toolBar;

  private ContentDatetimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull DatePicker datePicker, @NonNull TimePicker timePicker,
      @NonNull ContentPickerToolbarBinding toolBar) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.timePicker = timePicker;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDatetimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout params from, so the root's
    // layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDatetimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so parent only supplies layout params; addView below does
    // the attaching, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.content_datetime_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDatetimePickerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.datePicker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar view is handed to its own binding class so its children are resolved as well.
      ContentPickerToolbarBinding binding_toolBar = ContentPickerToolbarBinding.bind(toolBar);

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new ContentDatetimePickerBinding((LinearLayout) rootView, datePicker, timePicker,
          binding_toolBar);
    }
    // Reached only through a break, so id holds the first child that was not found; for example,
    // if datePicker is present but timePicker is absent, the message carries the resource name of
    // R.id.timePicker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
