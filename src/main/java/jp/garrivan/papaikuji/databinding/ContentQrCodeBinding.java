/*
 * Binds a layout whose ConstraintLayout root contains one required ImageView, exposed as
 * imageViewQrCode. Both inflate overloads go through bind, which throws a NullPointerException
 * naming image_view_qr_code's resource when that child is absent.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ContentQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewQrCode;

  private ContentQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewQrCode) {
    this.rootView = rootView;
    this.imageViewQrCode = imageViewQrCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without being attached, so parent only supplies layout
    // parameters. With attachToParent true the root is added afterwards, and a null parent then
    // throws.
    View root = inflater.inflate(R.layout.content_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentQrCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view_qr_code;
      ImageView imageViewQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQrCode == null) {
        break missingId;
      }

      // The root's type is not checked until this cast, so a root other than a ConstraintLayout
      // throws ClassCastException only after the image view has been found.
      return new ContentQrCodeBinding((ConstraintLayout) rootView, imageViewQrCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
