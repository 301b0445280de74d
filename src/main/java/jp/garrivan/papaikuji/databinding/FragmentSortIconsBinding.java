/*
 * Binds the icon sorting screen: a ConstraintLayout root with an included header, a DragListView
 * from the draglistview library and a header layout. inflate builds and optionally attaches the
 * tree, then calls bind. bind resolves each child in order, wraps the included header in its own
 * binding, and throws naming the first missing id. The constructor is reached only from bind, so
 * every field is non-null.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.woxthebox.draglistview.DragListView;

import jp.garrivan.papaikuji.R;

public final class FragmentSortIconsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding of the included header rather than a raw view.
   */
  @NonNull
  public final ContentBackButtonHeaderBinding header;

  @NonNull
  public final DragListView sortIconDragListView;

  @NonNull
  public final ConstraintLayout sortIconHeaderLayout;

  private FragmentSortIconsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentBackButtonHeaderBinding header,
      @NonNull DragListView sortIconDragListView,
      @NonNull ConstraintLayout sortIconHeaderLayout) {
    this.rootView = rootView;
    this.header = header;
    this.sortIconDragListView = sortIconDragListView;
    this.sortIconHeaderLayout = sortIconHeaderLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSortIconsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSortIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the result. A requested attach uses addView on
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_sort_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSortIconsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the next id is assigned, so an exception thrown inside this nested bind
      // escapes directly instead of being reported through the missingId path below.
      ContentBackButtonHeaderBinding binding_header = ContentBackButtonHeaderBinding.bind(header);

      id = R.id.sort_icon_drag_list_view;
      DragListView sortIconDragListView = ViewBindings.findChildViewById(rootView, id);
      if (sortIconDragListView == null) {
        break missingId;
      }

      id = R.id.sort_icon_header_layout;
      ConstraintLayout sortIconHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortIconHeaderLayout == null) {
        break missingId;
      }

      return new FragmentSortIconsBinding((ConstraintLayout) rootView, binding_header,
          sortIconDragListView, sortIconHeaderLayout);
    }
    // For example, if the drag list is missing, id was last set to sort_icon_drag_list_view and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
