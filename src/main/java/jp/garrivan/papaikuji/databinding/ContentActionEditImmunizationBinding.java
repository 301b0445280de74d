/*
 * Wraps the content_action_edit_immunization layout in typed fields: a button row, a value
 * TextView, and two nested bindings for an included start-date section and top bar. The
 * LinearLayout root doubles as bottomSheetActionEdit. inflate creates the root and hands it to
 * bind. bind resolves the children in a fixed order and turns the two included views into their
 * own bindings as it goes. It then either returns the holder or throws a NullPointerException for
 * the first absent id.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ContentActionEditImmunizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetActionEdit;

  @NonNull
  public final LinearLayout immunizationBulkButtons;

  @NonNull
  public final TextView immunizationValueTextView;

  /**
   * Built from the found view by ContentActionEditStartDateTimeBinding.bind, so callers reach the
   * included section's children through this object.
   */
  @NonNull
  public final ContentActionEditStartDateTimeBinding startDateLayout;

  @NonNull
  public final ContentActionEditTopBarBinding topBar;

  private ContentActionEditImmunizationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetActionEdit,
      @NonNull LinearLayout immunizationBulkButtons,
      @NonNull TextView immunizationValueTextView,
      @NonNull ContentActionEditStartDateTimeBinding startDateLayout,
      @NonNull ContentActionEditTopBarBinding topBar) {
    this.rootView = rootView;
    this.bottomSheetActionEdit = bottomSheetActionEdit;
    this.immunizationBulkButtons = immunizationBulkButtons;
    this.immunizationValueTextView = immunizationValueTextView;
    this.startDateLayout = startDateLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentActionEditImmunizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentActionEditImmunizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_action_edit_immunization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActionEditImmunizationBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break out of the labeled block it still
    // holds the id whose lookup returned null. The resource name of that id becomes the exception
    // text.
    int id;
    missingId: {
      LinearLayout bottomSheetActionEdit = (LinearLayout) rootView;

      id = R.id.immunizationBulkButtons;
      LinearLayout immunizationBulkButtons = ViewBindings.findChildViewById(rootView, id);
      if (immunizationBulkButtons == null) {
        break missingId;
      }

      id = R.id.immunizationValueTextView;
      TextView immunizationValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (immunizationValueTextView == null) {
        break missingId;
      }

      id = R.id.startDateLayout;
      View startDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (startDateLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, so any exception it throws surfaces
      // before topBar is even looked up.
      ContentActionEditStartDateTimeBinding binding_startDateLayout = ContentActionEditStartDateTimeBinding.bind(startDateLayout);

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      ContentActionEditTopBarBinding binding_topBar = ContentActionEditTopBarBinding.bind(topBar);

      return new ContentActionEditImmunizationBinding((LinearLayout) rootView,
          bottomSheetActionEdit, immunizationBulkButtons, immunizationValueTextView,
          binding_startDateLayout, binding_topBar);
    }
    // Only reached through a break. getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
