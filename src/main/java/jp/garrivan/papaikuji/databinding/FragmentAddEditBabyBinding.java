/*
 * Holds typed references to the views of the fragment_add_edit_baby layout, whose root is a
 * LinearLayout. inflate builds the layout and passes its root to bind. bind finds all 12 child
 * views by ID, throws on the first one missing, and hands them to the private constructor, whose
 * final fields then stay tied to that tree.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class FragmentAddEditBabyBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout babyEditBackButton;

  @NonNull
  public final TextView babyEditBirthDayTextView;

  @NonNull
  public final TextView babyEditExpectedDeliveryDateTextView;

  @NonNull
  public final View babyEditTop;

  @NonNull
  public final RadioGroup babyGenderRadioGroup;

  @NonNull
  public final RelativeLayout babyIcon;

  @NonNull
  public final EditText babyNameEditText;

  @NonNull
  public final RadioButton femaleRadioButton;

  @NonNull
  public final RadioButton maleRadioButton;

  @NonNull
  public final TextView noticePrivacyPolicyTextView;

  @NonNull
  public final TextView registerBabyTitle;

  @NonNull
  public final Button registrationButton;

  /**
   * Only bind calls this, after every view was found, so no argument is checked again here.
   */
  private FragmentAddEditBabyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout babyEditBackButton, @NonNull TextView babyEditBirthDayTextView,
      @NonNull TextView babyEditExpectedDeliveryDateTextView, @NonNull View babyEditTop,
      @NonNull RadioGroup babyGenderRadioGroup, @NonNull RelativeLayout babyIcon,
      @NonNull EditText babyNameEditText, @NonNull RadioButton femaleRadioButton,
      @NonNull RadioButton maleRadioButton, @NonNull TextView noticePrivacyPolicyTextView,
      @NonNull TextView registerBabyTitle, @NonNull Button registrationButton) {
    this.rootView = rootView;
    this.babyEditBackButton = babyEditBackButton;
    this.babyEditBirthDayTextView = babyEditBirthDayTextView;
    this.babyEditExpectedDeliveryDateTextView = babyEditExpectedDeliveryDateTextView;
    this.babyEditTop = babyEditTop;
    this.babyGenderRadioGroup = babyGenderRadioGroup;
    this.babyIcon = babyIcon;
    this.babyNameEditText = babyNameEditText;
    this.femaleRadioButton = femaleRadioButton;
    this.maleRadioButton = maleRadioButton;
    this.noticePrivacyPolicyTextView = noticePrivacyPolicyTextView;
    this.registerBabyTitle = registerBabyTitle;
    this.registrationButton = registrationButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddEditBabyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false, since attaching calls parent.addView
   * and would throw a NullPointerException.
   */
  @NonNull
  public static FragmentAddEditBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root rather than the parent.
    // A non-null parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_add_edit_baby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of field name, so the error names the first missing view in
   * that order.
   */
  @NonNull
  public static FragmentAddEditBabyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.babyEditBackButton;
      // The generic lookup is cast to LinearLayout on assignment. A view with this ID of another
      // class throws ClassCastException instead of reaching the error path.
      LinearLayout babyEditBackButton = ViewBindings.findChildViewById(rootView, id);
      if (babyEditBackButton == null) {
        break missingId;
      }

      id = R.id.babyEditBirthDayTextView;
      TextView babyEditBirthDayTextView = ViewBindings.findChildViewById(rootView, id);
      if (babyEditBirthDayTextView == null) {
        break missingId;
      }

      id = R.id.babyEditExpectedDeliveryDateTextView;
      TextView babyEditExpectedDeliveryDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (babyEditExpectedDeliveryDateTextView == null) {
        break missingId;
      }

      // babyEditTop is typed View, so only its presence is checked, not its class.
      id = R.id.babyEditTop;
      View babyEditTop = ViewBindings.findChildViewById(rootView, id);
      if (babyEditTop == null) {
        break missingId;
      }

      id = R.id.babyGenderRadioGroup;
      RadioGroup babyGenderRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (babyGenderRadioGroup == null) {
        break missingId;
      }

      id = R.id.babyIcon;
      RelativeLayout babyIcon = ViewBindings.findChildViewById(rootView, id);
      if (babyIcon == null) {
        break missingId;
      }

      id = R.id.babyNameEditText;
      EditText babyNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (babyNameEditText == null) {
        break missingId;
      }

      // Both radio buttons are found by ID on their own. bind does not check that they sit inside
      // babyGenderRadioGroup.
      id = R.id.femaleRadioButton;
      RadioButton femaleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleRadioButton == null) {
        break missingId;
      }

      id = R.id.maleRadioButton;
      RadioButton maleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (maleRadioButton == null) {
        break missingId;
      }

      id = R.id.noticePrivacyPolicyTextView;
      TextView noticePrivacyPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (noticePrivacyPolicyTextView == null) {
        break missingId;
      }

      id = R.id.registerBabyTitle;
      TextView registerBabyTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerBabyTitle == null) {
        break missingId;
      }

      id = R.id.registrationButton;
      Button registrationButton = ViewBindings.findChildViewById(rootView, id);
      if (registrationButton == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all 12 children were found. A root of
      // another class throws ClassCastException.
      return new FragmentAddEditBabyBinding((LinearLayout) rootView, babyEditBackButton,
          babyEditBirthDayTextView, babyEditExpectedDeliveryDateTextView, babyEditTop,
          babyGenderRadioGroup, babyIcon, babyNameEditText, femaleRadioButton, maleRadioButton,
          noticePrivacyPolicyTextView, registerBabyTitle, registrationButton);
    }
    // id holds the ID whose lookup failed. Its resource name, such as one ending in
    // id/registrationButton, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
