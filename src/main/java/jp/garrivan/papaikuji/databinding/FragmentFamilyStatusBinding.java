/*
 * Binds the family status screen's layout to typed view fields. inflate loads the layout without
 * attaching it, adds it to a parent only on request, and passes the root to bind. bind looks up
 * each required child by id in a fixed order and, once all are found, builds the instance through
 * the private constructor. The first child it cannot find ends the lookup with a
 * NullPointerException naming that id. The included header is wrapped in its own
 * ContentBackButtonHeaderBinding, so callers reach its views through the header field.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class FragmentFamilyStatusBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind casts the given view to LinearLayout only in the
   * constructor call, after every child lookup has passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button familyStatusButtonJoin;

  @NonNull
  public final Button familyStatusButtonUpload;

  @NonNull
  public final TextView familyStatusItemDetailSync;

  @NonNull
  public final LinearLayout familyStatusRowFamily;

  @NonNull
  public final LinearLayout familyStatusSectionFamily;

  @NonNull
  public final TextView familyStatusTextViewAnnotation;

  @NonNull
  public final TextView familyStatusTextViewMessage;

  /**
   * A binding over the included header view rather than a raw view, built in bind from the view
   * found under R.id.header.
   */
  @NonNull
  public final ContentBackButtonHeaderBinding header;

  private FragmentFamilyStatusBinding(@NonNull LinearLayout rootView,
      @NonNull Button familyStatusButtonJoin, @NonNull Button familyStatusButtonUpload,
      @NonNull TextView familyStatusItemDetailSync, @NonNull LinearLayout familyStatusRowFamily,
      @NonNull LinearLayout familyStatusSectionFamily,
      @NonNull TextView familyStatusTextViewAnnotation,
      @NonNull TextView familyStatusTextViewMessage,
      @NonNull ContentBackButtonHeaderBinding header) {
    this.rootView = rootView;
    this.familyStatusButtonJoin = familyStatusButtonJoin;
    this.familyStatusButtonUpload = familyStatusButtonUpload;
    this.familyStatusItemDetailSync = familyStatusItemDetailSync;
    this.familyStatusRowFamily = familyStatusRowFamily;
    this.familyStatusSectionFamily = familyStatusSectionFamily;
    this.familyStatusTextViewAnnotation = familyStatusTextViewAnnotation;
    this.familyStatusTextViewMessage = familyStatusTextViewMessage;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but always false lets the parent supply layout params while the returned view
    // stays the inflated root; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_family_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyStatusBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a failed lookup breaks out of the block it holds the
    // id of the missing view.
    int id;
    // Each break leaves this labeled block and falls through to the throw, so only a full run of
    // successful lookups reaches the return; if both the upload button and the header are absent,
    // the message names family_status_button_upload.
    missingId: {
      id = R.id.family_status_button_join;
      Button familyStatusButtonJoin = ViewBindings.findChildViewById(rootView, id);
      if (familyStatusButtonJoin == null) {
        break missingId;
      }

      id = R.id.family_status_button_upload;
      Button familyStatusButtonUpload = ViewBindings.findChildViewById(rootView, id);
      if (familyStatusButtonUpload == null) {
        break missingId;
      }

      id = R.id.family_status_item_detail_sync;
      TextView familyStatusItemDetailSync = ViewBindings.findChildViewById(rootView, id);
      if (familyStatusItemDetailSync == null) {
        break missingId;
      }

      id = R.id.family_status_row_family;
      LinearLayout familyStatusRowFamily = ViewBindings.findChildViewById(rootView, id);
      if (familyStatusRowFamily == null) {
        break missingId;
      }

      id = R.id.family_status_section_family;
      LinearLayout familyStatusSectionFamily = ViewBindings.findChildViewById(rootView, id);
      if (familyStatusSectionFamily == null) {
        break missingId;
      }

      id = R.id.family_status_text_view_annotation;
      TextView familyStatusTextViewAnnotation = ViewBindings.findChildViewById(rootView, id);
      if (familyStatusTextViewAnnotation == null) {
        break missingId;
      }

      id = R.id.family_status_text_view_message;
      TextView familyStatusTextViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (familyStatusTextViewMessage == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs only after the header view itself was found, and leaves that view's own child lookups
      // to its binding.
      ContentBackButtonHeaderBinding binding_header = ContentBackButtonHeaderBinding.bind(header);

      return new FragmentFamilyStatusBinding((LinearLayout) rootView, familyStatusButtonJoin,
          familyStatusButtonUpload, familyStatusItemDetailSync, familyStatusRowFamily,
          familyStatusSectionFamily, familyStatusTextViewAnnotation, familyStatusTextViewMessage,
          binding_header);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
