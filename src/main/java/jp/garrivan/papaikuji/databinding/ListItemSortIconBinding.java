/*
 * Binds list_item_sort_icon: a ConstraintLayout root with two ImageViews and two TextViews found
 * by id, plus listItemSortIconLayout, which is the root itself. inflate builds the tree and passes
 * it to bind. bind checks the four ids in order, takes the layout field from the root, and returns
 * a full holder or throws naming the first missing id. Callers reach every part through the public
 * final fields.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ListItemSortIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView listItemSortIconActionImageView;

  @NonNull
  public final TextView listItemSortIconActionTextView;

  @NonNull
  public final ImageView listItemSortIconDragImageView;

  /**
   * This is the same object as rootView and getRoot(). bind takes it from the root rather than
   * searching for it by id.
   */
  @NonNull
  public final ConstraintLayout listItemSortIconLayout;

  @NonNull
  public final TextView listItemSortIconSectionTextView;

  private ListItemSortIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView listItemSortIconActionImageView,
      @NonNull TextView listItemSortIconActionTextView,
      @NonNull ImageView listItemSortIconDragImageView,
      @NonNull ConstraintLayout listItemSortIconLayout,
      @NonNull TextView listItemSortIconSectionTextView) {
    this.rootView = rootView;
    this.listItemSortIconActionImageView = listItemSortIconActionImageView;
    this.listItemSortIconActionTextView = listItemSortIconActionTextView;
    this.listItemSortIconDragImageView = listItemSortIconDragImageView;
    this.listItemSortIconLayout = listItemSortIconLayout;
    this.listItemSortIconSectionTextView = listItemSortIconSectionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSortIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSortIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params while attaching is left to the addView below, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_sort_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSortIconBinding bind(@NonNull View rootView) {
    // id holds the child being looked up, so a missing one can be reported by name.
    int id;
    // The action image, action text and drag image are checked before the section text. For
    // example, a layout missing both the drag image and the section text reports only
    // list_item_sort_icon_drag_image_view.
    missingId: {
      id = R.id.list_item_sort_icon_action_image_view;
      ImageView listItemSortIconActionImageView = ViewBindings.findChildViewById(rootView, id);
      if (listItemSortIconActionImageView == null) {
        break missingId;
      }

      id = R.id.list_item_sort_icon_action_text_view;
      TextView listItemSortIconActionTextView = ViewBindings.findChildViewById(rootView, id);
      if (listItemSortIconActionTextView == null) {
        break missingId;
      }

      id = R.id.list_item_sort_icon_drag_image_view;
      ImageView listItemSortIconDragImageView = ViewBindings.findChildViewById(rootView, id);
      if (listItemSortIconDragImageView == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, because findChildViewById only searches the
      // root's children and could not return the root. It cannot be missing, so it is never named
      // in the error.
      ConstraintLayout listItemSortIconLayout = (ConstraintLayout) rootView;

      id = R.id.list_item_sort_icon_section_text_view;
      TextView listItemSortIconSectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (listItemSortIconSectionTextView == null) {
        break missingId;
      }

      // rootView is cast a second time here, and this field and listItemSortIconLayout end up as
      // the same reference.
      return new ListItemSortIconBinding((ConstraintLayout) rootView,
          listItemSortIconActionImageView, listItemSortIconActionTextView,
          listItemSortIconDragImageView, listItemSortIconLayout, listItemSortIconSectionTextView);
    }
    // id still holds the lookup that returned null, and getResourceName converts it into the
    // readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
