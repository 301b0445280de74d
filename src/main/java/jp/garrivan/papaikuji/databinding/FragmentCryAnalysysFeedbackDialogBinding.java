/*
 * Wraps the cry analysis feedback dialog layout: a LinearLayout root holding a question TextView,
 * a RadioGroup and a send Button, exposed as typed final fields. Inflation goes through the
 * inflate overloads into bind. bind checks the three required children in sequence and builds the
 * binding only when all exist; otherwise it throws with the resource name of the first absent
 * view.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class FragmentCryAnalysysFeedbackDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cryAnalysisFeedbackQuestionTextView;

  /**
   * The group is bound as a whole. Its individual radio buttons have no fields and must be reached
   * through the group, for example its checked ID.
   */
  @NonNull
  public final RadioGroup cryAnalysisFeedbackRadioGroup;

  @NonNull
  public final Button cryAnalysisFeedbackSendButton;

  private FragmentCryAnalysysFeedbackDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cryAnalysisFeedbackQuestionTextView,
      @NonNull RadioGroup cryAnalysisFeedbackRadioGroup,
      @NonNull Button cryAnalysisFeedbackSendButton) {
    this.rootView = rootView;
    this.cryAnalysisFeedbackQuestionTextView = cryAnalysisFeedbackQuestionTextView;
    this.cryAnalysisFeedbackRadioGroup = cryAnalysisFeedbackRadioGroup;
    this.cryAnalysisFeedbackSendButton = cryAnalysisFeedbackSendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCryAnalysysFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is only attached through addView, after inflating with false. attachToParent true
   * with a null parent throws a NullPointerException there.
   */
  @NonNull
  public static FragmentCryAnalysysFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cry_analysys_feedback_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCryAnalysysFeedbackDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a null result breaks out of this labeled block with id
    // naming the view that was missing. The question text is checked first, then the radio group,
    // then the button.
    missingId: {
      id = R.id.cryAnalysisFeedbackQuestionTextView;
      TextView cryAnalysisFeedbackQuestionTextView = ViewBindings.findChildViewById(rootView, id);
      if (cryAnalysisFeedbackQuestionTextView == null) {
        break missingId;
      }

      id = R.id.cryAnalysisFeedbackRadioGroup;
      RadioGroup cryAnalysisFeedbackRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (cryAnalysisFeedbackRadioGroup == null) {
        break missingId;
      }

      id = R.id.cryAnalysisFeedbackSendButton;
      Button cryAnalysisFeedbackSendButton = ViewBindings.findChildViewById(rootView, id);
      if (cryAnalysisFeedbackSendButton == null) {
        break missingId;
      }

      // Constructed only when all three views are non-null. The cast requires the layout's root to
      // be a LinearLayout.
      return new FragmentCryAnalysysFeedbackDialogBinding((LinearLayout) rootView,
          cryAnalysisFeedbackQuestionTextView, cryAnalysisFeedbackRadioGroup,
          cryAnalysisFeedbackSendButton);
    }
    // Converts the failing numeric ID into its resource name so the exception message identifies
    // the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
