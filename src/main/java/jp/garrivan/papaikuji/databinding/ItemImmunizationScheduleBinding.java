/*
 * Binds the item_immunization_schedule layout. inflate creates the view tree and optionally adds
 * it to a parent. bind then finds the two required TextViews and stores them, with the
 * LinearLayout root, in final fields. Callers read immunizationCount and immunizationName directly
 * instead of searching the tree again. If either child is missing, bind throws, so a returned
 * binding always holds both views.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ItemImmunizationScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView immunizationCount;

  @NonNull
  public final TextView immunizationName;

  private ItemImmunizationScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView immunizationCount, @NonNull TextView immunizationName) {
    this.rootView = rootView;
    this.immunizationCount = immunizationCount;
    this.immunizationName = immunizationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImmunizationScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImmunizationScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params, and attaching is done by hand afterwards. So
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_immunization_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImmunizationScheduleBinding bind(@NonNull View rootView) {
    // id holds the child being looked up, so a missing one can be reported by name.
    int id;
    // The lookups run in order, and the first null breaks out with id still set to that lookup.
    // For example, if immunizationCount is found but immunizationName is not, the message names
    // immunizationName.
    missingId: {
      id = R.id.immunizationCount;
      TextView immunizationCount = ViewBindings.findChildViewById(rootView, id);
      if (immunizationCount == null) {
        break missingId;
      }

      id = R.id.immunizationName;
      TextView immunizationName = ViewBindings.findChildViewById(rootView, id);
      if (immunizationName == null) {
        break missingId;
      }

      return new ItemImmunizationScheduleBinding((LinearLayout) rootView, immunizationCount,
          immunizationName);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
