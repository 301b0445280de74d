/*
 * Wraps the cry recording dialog layout: a RelativeLayout root holding two AppCompatImageButtons,
 * a message TextView and a ProgressBar, exposed as typed final references. The inflate overloads
 * create the view tree and pass it to bind. bind looks up each required child once, in declaration
 * order, and returns a full binding or throws naming the first absent ID. Because the fields are
 * final, a binding always refers to the same views it was built with.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class FragmentCryRecordingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and cryRecordingCloseButton share one type, so only their layout IDs decide which
   * button lands in which field.
   */
  @NonNull
  public final AppCompatImageButton cryRecordingButton;

  @NonNull
  public final AppCompatImageButton cryRecordingCloseButton;

  @NonNull
  public final TextView cryRecordingMessageTextView;

  /**
   * Bound as a plain ProgressBar; whether it is determinate is left to the layout and to callers.
   */
  @NonNull
  public final ProgressBar cryRecordingProgressBar;

  private FragmentCryRecordingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton cryRecordingButton,
      @NonNull AppCompatImageButton cryRecordingCloseButton,
      @NonNull TextView cryRecordingMessageTextView,
      @NonNull ProgressBar cryRecordingProgressBar) {
    this.rootView = rootView;
    this.cryRecordingButton = cryRecordingButton;
    this.cryRecordingCloseButton = cryRecordingCloseButton;
    this.cryRecordingMessageTextView = cryRecordingMessageTextView;
    this.cryRecordingProgressBar = cryRecordingProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCryRecordingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the inflater only derives layout params from parent,
   * then attaches manually. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentCryRecordingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cry_recording_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCryRecordingDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before looking it up. A null breaks out of the block, so id
    // holds the first missing view in the order record button, close button, message text,
    // progress bar.
    missingId: {
      id = R.id.cryRecordingButton;
      AppCompatImageButton cryRecordingButton = ViewBindings.findChildViewById(rootView, id);
      if (cryRecordingButton == null) {
        break missingId;
      }

      id = R.id.cryRecordingCloseButton;
      AppCompatImageButton cryRecordingCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (cryRecordingCloseButton == null) {
        break missingId;
      }

      id = R.id.cryRecordingMessageTextView;
      TextView cryRecordingMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (cryRecordingMessageTextView == null) {
        break missingId;
      }

      id = R.id.cryRecordingProgressBar;
      ProgressBar cryRecordingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cryRecordingProgressBar == null) {
        break missingId;
      }

      // Reached only if all four lookups returned views. The cast requires the inflated root to be
      // a RelativeLayout.
      return new FragmentCryRecordingDialogBinding((RelativeLayout) rootView, cryRecordingButton,
          cryRecordingCloseButton, cryRecordingMessageTextView, cryRecordingProgressBar);
    }
    // Resolves the stored ID to its resource name so the thrown message names the missing element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
