/*
 * Binds the fragment_tutorial layout, whose root is a FrameLayout, to five named descendants: a
 * FrameLayout, two plain Views, a LinearLayout and a ClickableViewPager. Both inflate overloads
 * inflate the layout and pass the root to bind, which resolves each id beneath the root in a fixed
 * order. An instance is built only when every view exists, so its final fields are all non-null.
 * Otherwise bind throws a NullPointerException with the name of the first id it could not find.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;
import jp.garrivan.papaikuji.settings.tutorial.ClickableViewPager;

public final class FragmentTutorialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout tutorialCloseButton;

  @NonNull
  public final View tutorialCloseButtonOverlap;

  @NonNull
  public final View tutorialFrameView;

  @NonNull
  public final LinearLayout tutorialPageControl;

  @NonNull
  public final ClickableViewPager tutorialViewPager;

  /**
   * Private; bind is the sole caller and passes only views it has already found.
   */
  private FragmentTutorialBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout tutorialCloseButton, @NonNull View tutorialCloseButtonOverlap,
      @NonNull View tutorialFrameView, @NonNull LinearLayout tutorialPageControl,
      @NonNull ClickableViewPager tutorialViewPager) {
    this.rootView = rootView;
    this.tutorialCloseButton = tutorialCloseButton;
    this.tutorialCloseButtonOverlap = tutorialCloseButtonOverlap;
    this.tutorialFrameView = tutorialFrameView;
    this.tutorialPageControl = tutorialPageControl;
    this.tutorialViewPager = tutorialViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root pick up layout params from it;
    // the explicit addView that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break out of this labeled block reports the view
    // that failed. The order is close button, overlap, frame, page control, view pager; a missing
    // tutorial_frame_view is reported before the later two are checked.
    missingId: {
      id = R.id.tutorial_close_button;
      FrameLayout tutorialCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (tutorialCloseButton == null) {
        break missingId;
      }

      id = R.id.tutorial_close_button_overlap;
      View tutorialCloseButtonOverlap = ViewBindings.findChildViewById(rootView, id);
      if (tutorialCloseButtonOverlap == null) {
        break missingId;
      }

      id = R.id.tutorial_frame_view;
      View tutorialFrameView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialFrameView == null) {
        break missingId;
      }

      id = R.id.tutorial_page_control;
      LinearLayout tutorialPageControl = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPageControl == null) {
        break missingId;
      }

      id = R.id.tutorial_view_pager;
      ClickableViewPager tutorialViewPager = ViewBindings.findChildViewById(rootView, id);
      if (tutorialViewPager == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FragmentTutorialBinding((FrameLayout) rootView, tutorialCloseButton,
          tutorialCloseButtonOverlap, tutorialFrameView, tutorialPageControl, tutorialViewPager);
    }
    // Converts the last assigned id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
