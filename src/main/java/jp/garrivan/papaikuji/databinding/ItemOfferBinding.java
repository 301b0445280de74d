/*
 * Binds the item_offer layout to typed references: a ConstraintLayout root plus a Guideline, an
 * ImageView and a TextView found by id. inflate builds the tree and hands it to bind. bind either
 * returns a holder with all three children or throws, naming the first id it could not find. The
 * fields are final, so a binding stays tied to the single view tree it was built from.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ItemOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline offerGuideline;

  @NonNull
  public final ImageView offerImageView;

  @NonNull
  public final TextView offerTextView;

  private ItemOfferBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline offerGuideline,
      @NonNull ImageView offerImageView, @NonNull TextView offerTextView) {
    this.rootView = rootView;
    this.offerGuideline = offerGuideline;
    this.offerImageView = offerImageView;
    this.offerTextView = offerTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Instead the root is added with addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfferBinding bind(@NonNull View rootView) {
    // id holds the child being looked up, so a missing one can be reported by name.
    int id;
    // The order decides the error message. offer_guideline is checked first, so if both the
    // guideline and the image view are absent, only offer_guideline is reported.
    missingId: {
      id = R.id.offer_guideline;
      Guideline offerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (offerGuideline == null) {
        break missingId;
      }

      id = R.id.offer_image_view;
      ImageView offerImageView = ViewBindings.findChildViewById(rootView, id);
      if (offerImageView == null) {
        break missingId;
      }

      id = R.id.offer_text_view;
      TextView offerTextView = ViewBindings.findChildViewById(rootView, id);
      if (offerTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after all three children were found.
      return new ItemOfferBinding((ConstraintLayout) rootView, offerGuideline, offerImageView,
          offerTextView);
    }
    // Reached only through a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
