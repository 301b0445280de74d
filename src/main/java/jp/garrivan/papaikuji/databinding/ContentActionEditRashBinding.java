/*
 * Holds typed references to the views of the rash editing layout: a LinearLayout root containing
 * fifteen body-part check boxes and a nested top bar. Both inflate overloads build the view tree
 * from R.layout.content_action_edit_rash and pass its root to bind. bind looks up every required
 * child by ID and either returns a fully populated binding or throws, naming the first view it
 * could not find. The top bar is resolved by handing its view to
 * ContentActionEditTopBarBinding.bind, so one call binds both layouts. All fields are final and
 * set only in the private constructor.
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

public final class ContentActionEditRashBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; it is the same object stored in
   * bottomSheetActionEdit.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * One check box per body part; once an instance exists, bind has confirmed that all fifteen are
   * non-null.
   */
  @NonNull
  public final CheckBox bodyPartsAllFootCheckBox;

  @NonNull
  public final CheckBox bodyPartsBackCheckBox;

  @NonNull
  public final CheckBox bodyPartsFaceFootCheckBox;

  @NonNull
  public final CheckBox bodyPartsHeadFootCheckBox;

  @NonNull
  public final CheckBox bodyPartsHipCheckBox;

  @NonNull
  public final CheckBox bodyPartsLeftArmCheckBox;

  @NonNull
  public final CheckBox bodyPartsLeftFootCheckBox;

  @NonNull
  public final CheckBox bodyPartsLeftHandCheckBox;

  @NonNull
  public final CheckBox bodyPartsMouthCheckBox;

  @NonNull
  public final CheckBox bodyPartsNeckCheckBox;

  @NonNull
  public final CheckBox bodyPartsOtherCheckBox;

  @NonNull
  public final CheckBox bodyPartsRightArmCheckBox;

  @NonNull
  public final CheckBox bodyPartsRightFootCheckBox;

  @NonNull
  public final CheckBox bodyPartsRightHandCheckBox;

  @NonNull
  public final CheckBox bodyPartsStomachCheckBox;

  /**
   * Refers to the root view itself rather than a child, because bind fills it by casting rootView,
   * so it is identical to getRoot().
   */
  @NonNull
  public final LinearLayout bottomSheetActionEdit;

  /**
   * A nested binding rather than a raw view, so the top bar's own children are reachable through
   * fields such as topBar.actionEditSegment1.
   */
  @NonNull
  public final ContentActionEditTopBarBinding topBar;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ContentActionEditRashBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox bodyPartsAllFootCheckBox, @NonNull CheckBox bodyPartsBackCheckBox,
      @NonNull CheckBox bodyPartsFaceFootCheckBox, @NonNull CheckBox bodyPartsHeadFootCheckBox,
      @NonNull CheckBox bodyPartsHipCheckBox, @NonNull CheckBox bodyPartsLeftArmCheckBox,
      @NonNull CheckBox bodyPartsLeftFootCheckBox, @NonNull CheckBox bodyPartsLeftHandCheckBox,
      @NonNull CheckBox bodyPartsMouthCheckBox, @NonNull CheckBox bodyPartsNeckCheckBox,
      @NonNull CheckBox bodyPartsOtherCheckBox, @NonNull CheckBox bodyPartsRightArmCheckBox,
      @NonNull CheckBox bodyPartsRightFootCheckBox, @NonNull CheckBox bodyPartsRightHandCheckBox,
      @NonNull CheckBox bodyPartsStomachCheckBox, @NonNull LinearLayout bottomSheetActionEdit,
      @NonNull ContentActionEditTopBarBinding topBar) {
    this.rootView = rootView;
    this.bodyPartsAllFootCheckBox = bodyPartsAllFootCheckBox;
    this.bodyPartsBackCheckBox = bodyPartsBackCheckBox;
    this.bodyPartsFaceFootCheckBox = bodyPartsFaceFootCheckBox;
    this.bodyPartsHeadFootCheckBox = bodyPartsHeadFootCheckBox;
    this.bodyPartsHipCheckBox = bodyPartsHipCheckBox;
    this.bodyPartsLeftArmCheckBox = bodyPartsLeftArmCheckBox;
    this.bodyPartsLeftFootCheckBox = bodyPartsLeftFootCheckBox;
    this.bodyPartsLeftHandCheckBox = bodyPartsLeftHandCheckBox;
    this.bodyPartsMouthCheckBox = bodyPartsMouthCheckBox;
    this.bodyPartsNeckCheckBox = bodyPartsNeckCheckBox;
    this.bodyPartsOtherCheckBox = bodyPartsOtherCheckBox;
    this.bodyPartsRightArmCheckBox = bodyPartsRightArmCheckBox;
    this.bodyPartsRightFootCheckBox = bodyPartsRightFootCheckBox;
    this.bodyPartsRightHandCheckBox = bodyPartsRightHandCheckBox;
    this.bodyPartsStomachCheckBox = bodyPartsStomachCheckBox;
    this.bottomSheetActionEdit = bottomSheetActionEdit;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentActionEditRashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentActionEditRashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the layout's own root as the return value while
    // still taking layout parameters from parent. The add is done separately below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_action_edit_rash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActionEditRashBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID that failed, and
    // the return inside the block is the only success path.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one is
      // reported; if every view is missing, that is bodyPartsAllFootCheckBox.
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

      id = R.id.bodyPartsFaceFootCheckBox;
      CheckBox bodyPartsFaceFootCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (bodyPartsFaceFootCheckBox == null) {
        break missingId;
      }

      id = R.id.bodyPartsHeadFootCheckBox;
      CheckBox bodyPartsHeadFootCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (bodyPartsHeadFootCheckBox == null) {
        break missingId;
      }

      id = R.id.bodyPartsHipCheckBox;
      CheckBox bodyPartsHipCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (bodyPartsHipCheckBox == null) {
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

      id = R.id.bodyPartsStomachCheckBox;
      CheckBox bodyPartsStomachCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (bodyPartsStomachCheckBox == null) {
        break missingId;
      }

      // findChildViewById searches beneath the root, not the root itself, so the root is taken by
      // cast; this throws ClassCastException if the layout's top element is not a LinearLayout.
      LinearLayout bottomSheetActionEdit = (LinearLayout) rootView;

      id = R.id.topBar;
      // Found as a plain View and then wrapped. The nested bind performs its own lookups, and any
      // exception it throws for a missing top-bar child leaves this method directly.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      ContentActionEditTopBarBinding binding_topBar = ContentActionEditTopBarBinding.bind(topBar);

      // Reached only when all sixteen lookups, the fifteen check boxes plus the top bar, have
      // succeeded.
      return new ContentActionEditRashBinding((LinearLayout) rootView, bodyPartsAllFootCheckBox,
          bodyPartsBackCheckBox, bodyPartsFaceFootCheckBox, bodyPartsHeadFootCheckBox,
          bodyPartsHipCheckBox, bodyPartsLeftArmCheckBox, bodyPartsLeftFootCheckBox,
          bodyPartsLeftHandCheckBox, bodyPartsMouthCheckBox, bodyPartsNeckCheckBox,
          bodyPartsOtherCheckBox, bodyPartsRightArmCheckBox, bodyPartsRightFootCheckBox,
          bodyPartsRightHandCheckBox, bodyPartsStomachCheckBox, bottomSheetActionEdit,
          binding_topBar);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message
    // identifies the view; it throws Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException, so callers handling a missing-view failure must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
