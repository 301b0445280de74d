/*
 * Exposes the content_action_edit_injury layout as fifteen CheckBox fields, one per body-part
 * option, plus the LinearLayout root, which is also published as bottomSheetActionEdit. inflate
 * creates the tree and hands it to bind. bind resolves each CheckBox by id in a fixed order, then
 * casts the root and constructs the holder. A missing id stops the sequence and raises a
 * NullPointerException carrying that id's resource name. No top bar or other nested binding
 * belongs to this layout.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ContentActionEditInjuryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout for callers.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox bodyPartsAllFootCheckBox;

  @NonNull
  public final CheckBox bodyPartsBackCheckBox;

  @NonNull
  public final CheckBox bodyPartsHeadFootCheckBox;

  @NonNull
  public final CheckBox bodyPartsLeftArmCheckBox;

  @NonNull
  public final CheckBox bodyPartsLeftFootCheckBox;

  @NonNull
  public final CheckBox bodyPartsLeftHandCheckBox;

  @NonNull
  public final CheckBox bodyPartsLeftKneeCheckBox;

  @NonNull
  public final CheckBox bodyPartsMouthCheckBox;

  @NonNull
  public final CheckBox bodyPartsNeckCheckBox;

  /**
   * Every option, this one included, is a required view: bind throws when it is absent instead of
   * leaving the field null.
   */
  @NonNull
  public final CheckBox bodyPartsOtherCheckBox;

  @NonNull
  public final CheckBox bodyPartsRightArmCheckBox;

  @NonNull
  public final CheckBox bodyPartsRightFootCheckBox;

  @NonNull
  public final CheckBox bodyPartsRightHandCheckBox;

  @NonNull
  public final CheckBox bodyPartsRightKneeCheckBox;

  @NonNull
  public final CheckBox bodyPartsStomachCheckBox;

  /**
   * Points at the same LinearLayout as rootView, set from a separate cast of the root in bind.
   */
  @NonNull
  public final LinearLayout bottomSheetActionEdit;

  /**
   * The argument order must match the call in bind exactly. With fifteen parameters of the same
   * CheckBox type, swapping two would still compile but wire the wrong boxes to the fields.
   */
  private ContentActionEditInjuryBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox bodyPartsAllFootCheckBox, @NonNull CheckBox bodyPartsBackCheckBox,
      @NonNull CheckBox bodyPartsHeadFootCheckBox, @NonNull CheckBox bodyPartsLeftArmCheckBox,
      @NonNull CheckBox bodyPartsLeftFootCheckBox, @NonNull CheckBox bodyPartsLeftHandCheckBox,
      @NonNull CheckBox bodyPartsLeftKneeCheckBox, @NonNull CheckBox bodyPartsMouthCheckBox,
      @NonNull CheckBox bodyPartsNeckCheckBox, @NonNull CheckBox bodyPartsOtherCheckBox,
      @NonNull CheckBox bodyPartsRightArmCheckBox, @NonNull CheckBox bodyPartsRightFootCheckBox,
      @NonNull CheckBox bodyPartsRightHandCheckBox, @NonNull CheckBox bodyPartsRightKneeCheckBox,
      @NonNull CheckBox bodyPartsStomachCheckBox, @NonNull LinearLayout bottomSheetActionEdit) {
    this.rootView = rootView;
    this.bodyPartsAllFootCheckBox = bodyPartsAllFootCheckBox;
    this.bodyPartsBackCheckBox = bodyPartsBackCheckBox;
    this.bodyPartsHeadFootCheckBox = bodyPartsHeadFootCheckBox;
    this.bodyPartsLeftArmCheckBox = bodyPartsLeftArmCheckBox;
    this.bodyPartsLeftFootCheckBox = bodyPartsLeftFootCheckBox;
    this.bodyPartsLeftHandCheckBox = bodyPartsLeftHandCheckBox;
    this.bodyPartsLeftKneeCheckBox = bodyPartsLeftKneeCheckBox;
    this.bodyPartsMouthCheckBox = bodyPartsMouthCheckBox;
    this.bodyPartsNeckCheckBox = bodyPartsNeckCheckBox;
    this.bodyPartsOtherCheckBox = bodyPartsOtherCheckBox;
    this.bodyPartsRightArmCheckBox = bodyPartsRightArmCheckBox;
    this.bodyPartsRightFootCheckBox = bodyPartsRightFootCheckBox;
    this.bodyPartsRightHandCheckBox = bodyPartsRightHandCheckBox;
    this.bodyPartsRightKneeCheckBox = bodyPartsRightKneeCheckBox;
    this.bodyPartsStomachCheckBox = bodyPartsStomachCheckBox;
    this.bottomSheetActionEdit = bottomSheetActionEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentActionEditInjuryBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and false, so the root is created without
    // parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, because addView is called on it
   * directly. Otherwise the root is returned detached for the caller to add.
   */
  @NonNull
  public static ContentActionEditInjuryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_action_edit_injury, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActionEditInjuryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id still set
    // to the view that was not found.
    missingId: {
      // Example: if bodyPartsAllFootCheckBox is present but bodyPartsBackCheckBox is not, id holds
      // R.id.bodyPartsBackCheckBox at the break and the message names that id. Any later absent
      // boxes go unreported.
      id = R.id.bodyPartsAllFootCheckBox;
      CheckBox bodyPartsAllFootCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (bodyPartsAllFootCheckBox == null) {
        break missingId;
      }

      id = R.id.bodyPartsBackCheckBox;
      CheckBox bodyPartsBackCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (bodyPartsBackCheckBox == null) {
        break missingId;
      }

      id = R.id.bodyPartsHeadFootCheckBox;
      CheckBox bodyPartsHeadFootCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (bodyPartsHeadFootCheckBox == null) {
        break missingId;
      }

      id = R.id.bodyPartsLeftArmCheckBox;
      CheckBox bodyPartsLeftArmCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (bodyPartsLeftArmCheckBox == null) {
        break missingId;
      }

      id = R.id.bodyPartsLeftFootCheckBox;
      CheckBox bodyPartsLeftFootCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (bodyPartsLeftFootCheckBox == null) {
        break missingId;
      }

      id = R.id.bodyPartsLeftHandCheckBox;
      CheckBox bodyPartsLeftHandCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (bodyPartsLeftHandCheckBox == null) {
        break missingId;
      }

      id = R.id.bodyPartsLeftKneeCheckBox;
      CheckBox bodyPartsLeftKneeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (bodyPartsLeftKneeCheckBox == null) {
        break missingId;
      }

      id = R.id.bodyPartsMouthCheckBox;
      CheckBox bodyPartsMouthCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (bodyPartsMouthCheckBox == null) {
        break missingId;
      }

      id = R.id.bodyPartsNeckCheckBox;
      CheckBox bodyPartsNeckCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (bodyPartsNeckCheckBox == null) {
        break missingId;
      }

      id = R.id.bodyPartsOtherCheckBox;
      CheckBox bodyPartsOtherCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (bodyPartsOtherCheckBox == null) {
        break missingId;
      }

      id = R.id.bodyPartsRightArmCheckBox;
      CheckBox bodyPartsRightArmCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (bodyPartsRightArmCheckBox == null) {
        break missingId;
      }

      id = R.id.bodyPartsRightFootCheckBox;
      CheckBox bodyPartsRightFootCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (bodyPartsRightFootCheckBox == null) {
        break missingId;
      }

      id = R.id.bodyPartsRightHandCheckBox;
      CheckBox bodyPartsRightHandCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (bodyPartsRightHandCheckBox == null) {
        break missingId;
      }

      id = R.id.bodyPartsRightKneeCheckBox;
      CheckBox bodyPartsRightKneeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (bodyPartsRightKneeCheckBox == null) {
        break missingId;
      }

      id = R.id.bodyPartsStomachCheckBox;
      CheckBox bodyPartsStomachCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (bodyPartsStomachCheckBox == null) {
        break missingId;
      }

      // This cast happens after all fifteen lookups. A root that is not a LinearLayout is
      // therefore reported as ClassCastException only once every CheckBox has been found.
      LinearLayout bottomSheetActionEdit = (LinearLayout) rootView;

      return new ContentActionEditInjuryBinding((LinearLayout) rootView, bodyPartsAllFootCheckBox,
          bodyPartsBackCheckBox, bodyPartsHeadFootCheckBox, bodyPartsLeftArmCheckBox,
          bodyPartsLeftFootCheckBox, bodyPartsLeftHandCheckBox, bodyPartsLeftKneeCheckBox,
          bodyPartsMouthCheckBox, bodyPartsNeckCheckBox, bodyPartsOtherCheckBox,
          bodyPartsRightArmCheckBox, bodyPartsRightFootCheckBox, bodyPartsRightHandCheckBox,
          bodyPartsRightKneeCheckBox, bodyPartsStomachCheckBox, bottomSheetActionEdit);
    }
    // getResourceName resolves the numeric id to its package:type/entry name, so the message
    // identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
