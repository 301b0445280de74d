/*
 * Binds list_item_settings_baby_menu: a LinearLayout root holding a check-mark ImageView, a nested
 * LinearLayout and two TextViews, all found by id. inflate creates the tree and passes it to bind.
 * bind checks the four ids in order and either returns a holder with every field set or throws
 * naming the first absent id. settingsBabyMenu is searched for among the root's children, so it is
 * a separate LinearLayout below the root, not the root itself.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ListItemSettingsBabyMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView settingsBabyCheckMark;

  /**
   * Found by id below the root, so this is a different LinearLayout from getRoot().
   */
  @NonNull
  public final LinearLayout settingsBabyMenu;

  @NonNull
  public final TextView settingsBabyName;

  @NonNull
  public final TextView settingsBabySyncStatus;

  private ListItemSettingsBabyMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView settingsBabyCheckMark, @NonNull LinearLayout settingsBabyMenu,
      @NonNull TextView settingsBabyName, @NonNull TextView settingsBabySyncStatus) {
    this.rootView = rootView;
    this.settingsBabyCheckMark = settingsBabyCheckMark;
    this.settingsBabyMenu = settingsBabyMenu;
    this.settingsBabyName = settingsBabyName;
    this.settingsBabySyncStatus = settingsBabySyncStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSettingsBabyMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSettingsBabyMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only. Attaching is done by addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_settings_baby_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSettingsBabyMenuBinding bind(@NonNull View rootView) {
    // id holds the child being looked up, so a missing one can be reported by name.
    int id;
    // Order of checks: check mark, menu, name, sync status. If the name and the sync status were
    // both absent, only settings_baby_name would be reported.
    missingId: {
      id = R.id.settings_baby_check_mark;
      ImageView settingsBabyCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (settingsBabyCheckMark == null) {
        break missingId;
      }

      id = R.id.settings_baby_menu;
      // findChildViewById returns null when no child under the root has this id. That sends
      // control to the throw below, with id naming settings_baby_menu.
      LinearLayout settingsBabyMenu = ViewBindings.findChildViewById(rootView, id);
      if (settingsBabyMenu == null) {
        break missingId;
      }

      id = R.id.settings_baby_name;
      TextView settingsBabyName = ViewBindings.findChildViewById(rootView, id);
      if (settingsBabyName == null) {
        break missingId;
      }

      id = R.id.settings_baby_sync_status;
      TextView settingsBabySyncStatus = ViewBindings.findChildViewById(rootView, id);
      if (settingsBabySyncStatus == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after every child lookup has succeeded; a different
      // root type throws ClassCastException.
      return new ListItemSettingsBabyMenuBinding((LinearLayout) rootView, settingsBabyCheckMark,
          settingsBabyMenu, settingsBabyName, settingsBabySyncStatus);
    }
    // Reached only through a break, so id is the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
