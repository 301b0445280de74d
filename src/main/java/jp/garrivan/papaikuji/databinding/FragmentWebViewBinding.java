/*
 * Binds the fragment_web_view layout by finding eleven named descendants of its root
 * ConstraintLayout and keeping them in final public fields. These are four Guidelines, a nested
 * ConstraintLayout, four ImageButtons, a ProgressBar and a WebView. Both inflate overloads inflate
 * the layout and hand its root to bind, which looks up every id in field order. Only when all
 * eleven are present does bind call the private constructor. If any id is absent, nothing is built
 * and bind throws a NullPointerException naming the first one missing.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout helper that draws nothing, yet it is still a view with an id,
   * so a missing guideline fails bind just as a missing button does.
   */
  @NonNull
  public final Guideline bottomBarGuideline0;

  @NonNull
  public final Guideline bottomBarGuideline1;

  @NonNull
  public final Guideline bottomBarGuideline2;

  @NonNull
  public final Guideline bottomBarGuideline3;

  /**
   * A ConstraintLayout nested under the root; as a descendant it is found through the same lookup
   * as the other views.
   */
  @NonNull
  public final ConstraintLayout bottomBarLayout;

  @NonNull
  public final ImageButton closeImageButton;

  @NonNull
  public final ImageButton nextImageButton;

  @NonNull
  public final ImageButton prevImageButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton reloadImageButton;

  @NonNull
  public final WebView webView;

  /**
   * Private; bind supplies every argument only after confirming it is non-null.
   */
  private FragmentWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomBarGuideline0, @NonNull Guideline bottomBarGuideline1,
      @NonNull Guideline bottomBarGuideline2, @NonNull Guideline bottomBarGuideline3,
      @NonNull ConstraintLayout bottomBarLayout, @NonNull ImageButton closeImageButton,
      @NonNull ImageButton nextImageButton, @NonNull ImageButton prevImageButton,
      @NonNull ProgressBar progressBar, @NonNull ImageButton reloadImageButton,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.bottomBarGuideline0 = bottomBarGuideline0;
    this.bottomBarGuideline1 = bottomBarGuideline1;
    this.bottomBarGuideline2 = bottomBarGuideline2;
    this.bottomBarGuideline3 = bottomBarGuideline3;
    this.bottomBarLayout = bottomBarLayout;
    this.closeImageButton = closeImageButton;
    this.nextImageButton = nextImageButton;
    this.prevImageButton = prevImageButton;
    this.progressBar = progressBar;
    this.reloadImageButton = reloadImageButton;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent, so the root stays detached and has no
    // parent-made layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create fitting layout params, but attachToRoot is
    // false, so attaching is left to the next step, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a break out of this labeled block leaves id on the
    // failing view. The guidelines are checked first and web_view last, so if progress_bar is
    // missing, reload_image_button and web_view are never looked up.
    missingId: {
      id = R.id.bottom_bar_guideline_0;
      Guideline bottomBarGuideline0 = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarGuideline0 == null) {
        break missingId;
      }

      id = R.id.bottom_bar_guideline_1;
      Guideline bottomBarGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarGuideline1 == null) {
        break missingId;
      }

      id = R.id.bottom_bar_guideline_2;
      Guideline bottomBarGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarGuideline2 == null) {
        break missingId;
      }

      id = R.id.bottom_bar_guideline_3;
      Guideline bottomBarGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarGuideline3 == null) {
        break missingId;
      }

      id = R.id.bottom_bar_layout;
      ConstraintLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = R.id.close_image_button;
      ImageButton closeImageButton = ViewBindings.findChildViewById(rootView, id);
      if (closeImageButton == null) {
        break missingId;
      }

      id = R.id.next_image_button;
      ImageButton nextImageButton = ViewBindings.findChildViewById(rootView, id);
      if (nextImageButton == null) {
        break missingId;
      }

      id = R.id.prev_image_button;
      ImageButton prevImageButton = ViewBindings.findChildViewById(rootView, id);
      if (prevImageButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reload_image_button;
      ImageButton reloadImageButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadImageButton == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast fails with ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new FragmentWebViewBinding((ConstraintLayout) rootView, bottomBarGuideline0,
          bottomBarGuideline1, bottomBarGuideline2, bottomBarGuideline3, bottomBarLayout,
          closeImageButton, nextImageButton, prevImageButton, progressBar, reloadImageButton,
          webView);
    }
    // Resolves the saved int id to its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
