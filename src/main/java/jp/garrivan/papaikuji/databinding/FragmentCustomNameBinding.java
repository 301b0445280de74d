/*
 * Wraps the custom name layout: a ConstraintLayout root with a CheckBox, an EditText, a header
 * ConstraintLayout and an included header exposed through its own binding. bind resolves the four
 * IDs in order. It then hands the included view to ContentBackButtonHeaderBinding.bind, so a
 * finished instance bundles both bindings. The inflate overloads only create the tree and delegate
 * to bind.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class FragmentCustomNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox customNameCheckBox;

  @NonNull
  public final EditText customNameEditText;

  @NonNull
  public final ConstraintLayout customNameHeaderLayout;

  /**
   * Holds a binding, not a view. The included header's root and children are reached through this
   * object.
   */
  @NonNull
  public final ContentBackButtonHeaderBinding header;

  private FragmentCustomNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox customNameCheckBox, @NonNull EditText customNameEditText,
      @NonNull ConstraintLayout customNameHeaderLayout,
      @NonNull ContentBackButtonHeaderBinding header) {
    this.rootView = rootView;
    this.customNameCheckBox = customNameCheckBox;
    this.customNameEditText = customNameEditText;
    this.customNameHeaderLayout = customNameHeaderLayout;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and attaches with addView only when asked. A null parent with
   * attachToParent true throws a NullPointerException.
   */
  @NonNull
  public static FragmentCustomNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_custom_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomNameBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to its ID, so the exception names the first
    // missing element. Views are checked in the order check box, edit text, header layout,
    // included header.
    missingId: {
      id = R.id.custom_name_check_box;
      CheckBox customNameCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (customNameCheckBox == null) {
        break missingId;
      }

      id = R.id.custom_name_edit_text;
      EditText customNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (customNameEditText == null) {
        break missingId;
      }

      id = R.id.custom_name_header_layout;
      ConstraintLayout customNameHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (customNameHeaderLayout == null) {
        break missingId;
      }

      // The included header is fetched as a plain View, since only its presence is checked here;
      // its inner views are resolved by the nested bind.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Called only after the header view was found. Exceptions from the nested bind propagate
      // unchanged, because no handler surrounds this call.
      ContentBackButtonHeaderBinding binding_header = ContentBackButtonHeaderBinding.bind(header);

      return new FragmentCustomNameBinding((ConstraintLayout) rootView, customNameCheckBox,
          customNameEditText, customNameHeaderLayout, binding_header);
    }
    // Maps the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
