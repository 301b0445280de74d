/*
 * Wraps the view tree inflated from the action_sheet layout and gives typed access to its root and
 * seven child views. Callers either call inflate or call bind on a view that was inflated
 * elsewhere. inflate builds the layout without attaching it, adds it to the parent only when
 * asked, and then hands it to bind. bind looks up every child by ID in a fixed order and returns a
 * binding only when all of them are found; otherwise it throws and names the first missing ID.
 */
package com.telledor.actionsheets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telledor.actionsheets.R;

/**
 * The constructor is private, so instances come only from bind, and every field holds a view that
 * was already found.
 */
public final class ActionSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat lineBottom;

  @NonNull
  public final LinearLayoutCompat lineCancel;

  @NonNull
  public final LinearLayoutCompat lineContent;

  @NonNull
  public final LinearLayoutCompat lineTitle;

  @NonNull
  public final RecyclerView myRecyclerview;

  @NonNull
  public final AppCompatTextView tvCancelAction;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActionSheetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat lineBottom, @NonNull LinearLayoutCompat lineCancel,
      @NonNull LinearLayoutCompat lineContent, @NonNull LinearLayoutCompat lineTitle,
      @NonNull RecyclerView myRecyclerview, @NonNull AppCompatTextView tvCancelAction,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.lineBottom = lineBottom;
    this.lineCancel = lineCancel;
    this.lineContent = lineContent;
    this.lineTitle = lineTitle;
    this.myRecyclerview = myRecyclerview;
    this.tvCancelAction = tvCancelAction;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same view that was passed to bind, already cast to LinearLayoutCompat.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached for the
   * caller to place.
   */
  @NonNull
  public static ActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach, so bind receives the layout's own root. An
    // attaching inflate would return the parent instead.
    View root = inflater.inflate(R.layout.action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionSheetBinding bind(@NonNull View rootView) {
    // After a break, id still holds the ID that was being looked up, so it names the view that was
    // not found. The labeled block sends each failed lookup to the shared error path.
    int id;
    missingId: {
      id = R.id.line_bottom;
      LinearLayoutCompat lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_cancel;
      LinearLayoutCompat lineCancel = rootView.findViewById(id);
      if (lineCancel == null) {
        break missingId;
      }

      id = R.id.line_content;
      LinearLayoutCompat lineContent = rootView.findViewById(id);
      if (lineContent == null) {
        break missingId;
      }

      id = R.id.line_title;
      LinearLayoutCompat lineTitle = rootView.findViewById(id);
      if (lineTitle == null) {
        break missingId;
      }

      id = R.id.myRecyclerview;
      RecyclerView myRecyclerview = rootView.findViewById(id);
      if (myRecyclerview == null) {
        break missingId;
      }

      id = R.id.tvCancelAction;
      AppCompatTextView tvCancelAction = rootView.findViewById(id);
      if (tvCancelAction == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so bind needs a LinearLayoutCompat or a subclass, or it
      // throws ClassCastException.
      return new ActionSheetBinding((LinearLayoutCompat) rootView, lineBottom, lineCancel,
          lineContent, lineTitle, myRecyclerview, tvCancelAction, tvTitle);
    }
    // Example: if line_cancel is absent, line_bottom is found first and id stays at
    // R.id.line_cancel, so the message ends with a name in the form package:id/line_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
