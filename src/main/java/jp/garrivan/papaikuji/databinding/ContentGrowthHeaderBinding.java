/*
 * Binds the growth section header, a LinearLayout root holding an ImageView, a title TextView and
 * an ImageButton. Both inflate overloads inflate content_growth_header and pass the view to bind.
 * bind resolves the three children by id and throws if any is absent.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ContentGrowthHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headerGrowth;

  @NonNull
  public final TextView headerTitle;

  /**
   * The info button is an ImageButton, not a plain Button. The view under R.id.infoButton must be
   * that class, or bind fails on the cast.
   */
  @NonNull
  public final ImageButton infoButton;

  private ContentGrowthHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView headerGrowth, @NonNull TextView headerTitle,
      @NonNull ImageButton infoButton) {
    this.rootView = rootView;
    this.headerGrowth = headerGrowth;
    this.headerTitle = headerTitle;
    this.infoButton = infoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentGrowthHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view, because no parent is supplied, so container layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGrowthHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without attaching.
    // Attaching is done just below, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.content_growth_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGrowthHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.header_growth;
      // The field is named headerGrowth while its id is R.id.header_growth. bind matches by id, so
      // renaming the field does not change the lookup.
      ImageView headerGrowth = ViewBindings.findChildViewById(rootView, id);
      if (headerGrowth == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.infoButton;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      // Reached only once all three children are found. The cast requires the root to be a
      // LinearLayout.
      return new ContentGrowthHeaderBinding((LinearLayout) rootView, headerGrowth, headerTitle,
          infoButton);
    }
    // The message names the first missing id. If both header_title and infoButton were absent,
    // only header_title would be reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
