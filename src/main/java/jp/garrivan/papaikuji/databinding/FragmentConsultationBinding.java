/*
 * Wraps the consultation layout as typed final references: a ConstraintLayout root holding two
 * FragmentContainerViews, a FrameLayout, a ProgressBar and a WebView. The inflate overloads create
 * the view tree and hand it to bind. bind looks up the five required children in a fixed order and
 * either returns a complete binding or throws, naming the first ID it could not find.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class FragmentConsultationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the snake-case ID restoring_message. It is the only field here whose name differs
   * from its layout ID.
   */
  @NonNull
  public final FragmentContainerView restoringMessage;

  @NonNull
  public final FragmentContainerView topMenu;

  @NonNull
  public final FrameLayout topMenuContainer;

  @NonNull
  public final ProgressBar webProgress;

  /**
   * Referenced directly, so any WebView settings or clients must be applied through this field
   * after binding.
   */
  @NonNull
  public final WebView webView;

  private FragmentConsultationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView restoringMessage, @NonNull FragmentContainerView topMenu,
      @NonNull FrameLayout topMenuContainer, @NonNull ProgressBar webProgress,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.restoringMessage = restoringMessage;
    this.topMenu = topMenu;
    this.topMenuContainer = topMenuContainer;
    this.webProgress = webProgress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is never attached by the inflater itself; attaching happens only through addView,
   * which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_consultation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsultationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order restoring_message, topMenu, topMenuContainer, webProgress, webView.
    // If two are missing, only the earlier one appears in the exception, because the first null
    // breaks out with id still set to it.
    missingId: {
      id = R.id.restoring_message;
      FragmentContainerView restoringMessage = ViewBindings.findChildViewById(rootView, id);
      if (restoringMessage == null) {
        break missingId;
      }

      id = R.id.topMenu;
      FragmentContainerView topMenu = ViewBindings.findChildViewById(rootView, id);
      if (topMenu == null) {
        break missingId;
      }

      id = R.id.topMenuContainer;
      FrameLayout topMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (topMenuContainer == null) {
        break missingId;
      }

      id = R.id.webProgress;
      ProgressBar webProgress = ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed. Casting the root requires the layout's top
      // element to be a ConstraintLayout.
      return new FragmentConsultationBinding((ConstraintLayout) rootView, restoringMessage, topMenu,
          topMenuContainer, webProgress, webView);
    }
    // Builds the message from the resource name of whichever ID was last stored before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
