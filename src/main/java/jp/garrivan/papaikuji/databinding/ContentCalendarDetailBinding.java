/*
 * Wraps the content_calendar_detail layout, whose RelativeLayout root holds one
 * CalendarDetailActionsListView found by ID. The inflate overloads create the tree and call bind,
 * which either returns the holder or throws naming the missing ID.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;
import jp.garrivan.papaikuji.summary.calendardetail.CalendarDetailActionsListView;

public final class ContentCalendarDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the app's own list view class, so the view under cld_detail_lvListActionLog must be
   * that class or a subclass of it.
   */
  @NonNull
  public final CalendarDetailActionsListView cldDetailLvListActionLog;

  private ContentCalendarDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull CalendarDetailActionsListView cldDetailLvListActionLog) {
    this.rootView = rootView;
    this.cldDetailLvListActionLog = cldDetailLvListActionLog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCalendarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCalendarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root; the parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.content_calendar_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCalendarDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.cld_detail_lvListActionLog;
      // findChildViewById returns whatever type the assignment asks for, so a view of another
      // class at this ID fails here with a ClassCastException rather than with the missing-view
      // error.
      CalendarDetailActionsListView cldDetailLvListActionLog = ViewBindings.findChildViewById(rootView, id);
      if (cldDetailLvListActionLog == null) {
        break missingId;
      }

      return new ContentCalendarDetailBinding((RelativeLayout) rootView, cldDetailLvListActionLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
