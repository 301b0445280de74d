/*
 * Binds the fragment_offers layout. Under its ConstraintLayout root are a back Button, a banner
 * ImageView, a Guideline, a navigation bar ConstraintLayout, a RecyclerView and a ProgressBar.
 * inflate always finishes through bind. bind finds the six children in order and builds the
 * binding only when each one exists; otherwise it throws with the resource name of the first
 * missing id.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class FragmentOffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as Button, so the view with id offers_back_button must be a Button or a subclass of
   * it, or bind fails with ClassCastException.
   */
  @NonNull
  public final Button offersBackButton;

  @NonNull
  public final ImageView offersBannerImageView;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline offersGuideline;

  /**
   * The navigation bar container is bound on its own; the back button is bound as a separate
   * field, whether or not it sits inside this bar.
   */
  @NonNull
  public final ConstraintLayout offersNavigationBar;

  @NonNull
  public final RecyclerView offersOfferRecyclerView;

  @NonNull
  public final ProgressBar offersProgressBar;

  /**
   * Private, so only bind creates instances, after checking all six views for null.
   */
  private FragmentOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button offersBackButton, @NonNull ImageView offersBannerImageView,
      @NonNull androidx.constraintlayout.widget.Guideline offersGuideline,
      @NonNull ConstraintLayout offersNavigationBar,
      @NonNull RecyclerView offersOfferRecyclerView, @NonNull ProgressBar offersProgressBar) {
    this.rootView = rootView;
    this.offersBackButton = offersBackButton;
    this.offersBannerImageView = offersBannerImageView;
    this.offersGuideline = offersGuideline;
    this.offersNavigationBar = offersNavigationBar;
    this.offersOfferRecyclerView = offersOfferRecyclerView;
    this.offersProgressBar = offersProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOffersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller receives a detached root and must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params for the root. attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOffersBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups follow this order, so with both offers_back_button and offers_progress_bar
      // missing, the message names offers_back_button.
      id = R.id.offers_back_button;
      Button offersBackButton = ViewBindings.findChildViewById(rootView, id);
      if (offersBackButton == null) {
        break missingId;
      }

      id = R.id.offers_banner_image_view;
      ImageView offersBannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (offersBannerImageView == null) {
        break missingId;
      }

      id = R.id.offers_guideline;
      androidx.constraintlayout.widget.Guideline offersGuideline = ViewBindings.findChildViewById(rootView, id);
      if (offersGuideline == null) {
        break missingId;
      }

      id = R.id.offers_navigation_bar;
      ConstraintLayout offersNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (offersNavigationBar == null) {
        break missingId;
      }

      id = R.id.offers_offer_recycler_view;
      RecyclerView offersOfferRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (offersOfferRecyclerView == null) {
        break missingId;
      }

      id = R.id.offers_progress_bar;
      ProgressBar offersProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (offersProgressBar == null) {
        break missingId;
      }

      return new FragmentOffersBinding((ConstraintLayout) rootView, offersBackButton,
          offersBannerImageView, offersGuideline, offersNavigationBar, offersOfferRecyclerView,
          offersProgressBar);
    }
    // id holds the lookup that came back null, turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
