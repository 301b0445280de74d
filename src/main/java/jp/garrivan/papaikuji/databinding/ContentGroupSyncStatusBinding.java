/*
 * Binds the group sync status layout: a LinearLayout root and thirteen child views. These are text
 * views, two LinearLayouts, two plain divider views, two RelativeLayout rows, a Spinner and two
 * buttons. Both inflate overloads inflate content_group_sync_status and defer to bind. bind
 * resolves every child by id, in the same order as the constructor parameters, and builds the
 * binding only when none is missing. The first absent child stops the search, and its resource
 * name goes into a NullPointerException.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ContentGroupSyncStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupSyncDescriptionTextView;

  @NonNull
  public final TextView groupSyncStatusDeviceTextView;

  @NonNull
  public final TextView groupSyncStatusStartDateTextView;

  /**
   * groupSyncStatusSyncedFamilyList and groupSyncStatusSyncedFamilyListContainer are two separate
   * views found by separate ids. Either one missing makes bind throw.
   */
  @NonNull
  public final LinearLayout groupSyncStatusSyncedFamilyList;

  @NonNull
  public final LinearLayout groupSyncStatusSyncedFamilyListContainer;

  @NonNull
  public final TextView groupSyncStatusTextView;

  /**
   * The two dividers are typed as plain View. Any view class under these ids passes the lookup,
   * with no class check beyond View.
   */
  @NonNull
  public final View groupSyncStatusUnderDeviceDivider;

  @NonNull
  public final View groupSyncStatusUnderRelationshipDivider;

  /**
   * syncStatusDeviceRow and syncStatusStartDateRow are typed as RelativeLayout. The views under
   * those ids must be RelativeLayouts, or bind throws at the assignment.
   */
  @NonNull
  public final RelativeLayout syncStatusDeviceRow;

  /**
   * The spinner's field name follows the camel-case field style, while its id is
   * R.id.syncStatus_relationshipSpinner. The lookup uses the id only.
   */
  @NonNull
  public final Spinner syncStatusRelationshipSpinner;

  @NonNull
  public final RelativeLayout syncStatusStartDateRow;

  @NonNull
  public final Button syncStatusSyncCancelButton;

  @NonNull
  public final Button syncStatusSyncStartButton;

  private ContentGroupSyncStatusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupSyncDescriptionTextView,
      @NonNull TextView groupSyncStatusDeviceTextView,
      @NonNull TextView groupSyncStatusStartDateTextView,
      @NonNull LinearLayout groupSyncStatusSyncedFamilyList,
      @NonNull LinearLayout groupSyncStatusSyncedFamilyListContainer,
      @NonNull TextView groupSyncStatusTextView, @NonNull View groupSyncStatusUnderDeviceDivider,
      @NonNull View groupSyncStatusUnderRelationshipDivider,
      @NonNull RelativeLayout syncStatusDeviceRow, @NonNull Spinner syncStatusRelationshipSpinner,
      @NonNull RelativeLayout syncStatusStartDateRow, @NonNull Button syncStatusSyncCancelButton,
      @NonNull Button syncStatusSyncStartButton) {
    // Only assignments are made here. Every check is done in bind, which is the only caller
    // because the constructor is private.
    this.rootView = rootView;
    this.groupSyncDescriptionTextView = groupSyncDescriptionTextView;
    this.groupSyncStatusDeviceTextView = groupSyncStatusDeviceTextView;
    this.groupSyncStatusStartDateTextView = groupSyncStatusStartDateTextView;
    this.groupSyncStatusSyncedFamilyList = groupSyncStatusSyncedFamilyList;
    this.groupSyncStatusSyncedFamilyListContainer = groupSyncStatusSyncedFamilyListContainer;
    this.groupSyncStatusTextView = groupSyncStatusTextView;
    this.groupSyncStatusUnderDeviceDivider = groupSyncStatusUnderDeviceDivider;
    this.groupSyncStatusUnderRelationshipDivider = groupSyncStatusUnderRelationshipDivider;
    this.syncStatusDeviceRow = syncStatusDeviceRow;
    this.syncStatusRelationshipSpinner = syncStatusRelationshipSpinner;
    this.syncStatusStartDateRow = syncStatusStartDateRow;
    this.syncStatusSyncCancelButton = syncStatusSyncCancelButton;
    this.syncStatusSyncStartButton = syncStatusSyncStartButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentGroupSyncStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached. The caller must attach getRoot() to
    // show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGroupSyncStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching is done by addView, which needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.content_group_sync_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGroupSyncStatusBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The lookups run in a fixed order, and only the first failure is reported. With two ids
    // missing, the error names only the earlier one, and the second shows up after the first is
    // fixed.
    missingId: {
      id = R.id.groupSyncDescriptionTextView;
      TextView groupSyncDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupSyncDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.groupSyncStatusDeviceTextView;
      TextView groupSyncStatusDeviceTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupSyncStatusDeviceTextView == null) {
        break missingId;
      }

      id = R.id.groupSyncStatusStartDateTextView;
      TextView groupSyncStatusStartDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupSyncStatusStartDateTextView == null) {
        break missingId;
      }

      id = R.id.groupSyncStatusSyncedFamilyList;
      // The generic lookup result is cast when it is assigned. If the view under this id is not a
      // LinearLayout, a ClassCastException is thrown instead of the NullPointerException used for
      // missing views.
      LinearLayout groupSyncStatusSyncedFamilyList = ViewBindings.findChildViewById(rootView, id);
      if (groupSyncStatusSyncedFamilyList == null) {
        break missingId;
      }

      id = R.id.groupSyncStatusSyncedFamilyListContainer;
      LinearLayout groupSyncStatusSyncedFamilyListContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupSyncStatusSyncedFamilyListContainer == null) {
        break missingId;
      }

      id = R.id.groupSyncStatusTextView;
      TextView groupSyncStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupSyncStatusTextView == null) {
        break missingId;
      }

      id = R.id.groupSyncStatusUnderDeviceDivider;
      // This lookup checks only presence, because View accepts any view class.
      View groupSyncStatusUnderDeviceDivider = ViewBindings.findChildViewById(rootView, id);
      if (groupSyncStatusUnderDeviceDivider == null) {
        break missingId;
      }

      id = R.id.groupSyncStatusUnderRelationshipDivider;
      View groupSyncStatusUnderRelationshipDivider = ViewBindings.findChildViewById(rootView, id);
      if (groupSyncStatusUnderRelationshipDivider == null) {
        break missingId;
      }

      id = R.id.syncStatusDeviceRow;
      RelativeLayout syncStatusDeviceRow = ViewBindings.findChildViewById(rootView, id);
      if (syncStatusDeviceRow == null) {
        break missingId;
      }

      id = R.id.syncStatus_relationshipSpinner;
      // A Spinner is required here. The layout must place one under
      // R.id.syncStatus_relationshipSpinner.
      Spinner syncStatusRelationshipSpinner = ViewBindings.findChildViewById(rootView, id);
      if (syncStatusRelationshipSpinner == null) {
        break missingId;
      }

      id = R.id.syncStatusStartDateRow;
      RelativeLayout syncStatusStartDateRow = ViewBindings.findChildViewById(rootView, id);
      if (syncStatusStartDateRow == null) {
        break missingId;
      }

      id = R.id.sync_status_sync_cancel_button;
      Button syncStatusSyncCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (syncStatusSyncCancelButton == null) {
        break missingId;
      }

      id = R.id.sync_status_sync_start_button;
      Button syncStatusSyncStartButton = ViewBindings.findChildViewById(rootView, id);
      if (syncStatusSyncStartButton == null) {
        break missingId;
      }

      // This is reached only when all thirteen lookups succeed. The root must also be a
      // LinearLayout, or the cast throws.
      return new ContentGroupSyncStatusBinding((LinearLayout) rootView,
          groupSyncDescriptionTextView, groupSyncStatusDeviceTextView,
          groupSyncStatusStartDateTextView, groupSyncStatusSyncedFamilyList,
          groupSyncStatusSyncedFamilyListContainer, groupSyncStatusTextView,
          groupSyncStatusUnderDeviceDivider, groupSyncStatusUnderRelationshipDivider,
          syncStatusDeviceRow, syncStatusRelationshipSpinner, syncStatusStartDateRow,
          syncStatusSyncCancelButton, syncStatusSyncStartButton);
    }
    // id still holds the value from the last lookup attempted. For example, if the cancel button
    // is missing, the message carries the resource name of R.id.sync_status_sync_cancel_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
