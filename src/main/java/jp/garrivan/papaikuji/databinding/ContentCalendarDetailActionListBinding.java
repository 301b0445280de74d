/*
 * Wraps the content_calendar_detail_action_list layout: a RelativeLayout root holding one ListView
 * found by ID. inflate builds the tree and passes it to bind. bind looks up the ListView and
 * either returns the holder or throws with the ID's resource name when the view is absent.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ContentCalendarDetailActionListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView lvListActionLog;

  /**
   * Private; bind is the only caller, and it passes a ListView it has already found.
   */
  private ContentCalendarDetailActionListBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView lvListActionLog) {
    this.rootView = rootView;
    this.lvListActionLog = lvListActionLog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCalendarDetailActionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCalendarDetailActionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's root rather than
    // the parent, so bind receives the tree it expects.
    View root = inflater.inflate(R.layout.content_calendar_detail_action_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCalendarDetailActionListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.lvListActionLog;
      ListView lvListActionLog = ViewBindings.findChildViewById(rootView, id);
      if (lvListActionLog == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ContentCalendarDetailActionListBinding((RelativeLayout) rootView, lvListActionLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
