/*
 * Binds the button_immunization layout, a RelativeLayout root holding a syringe icon and a text
 * view, to typed fields. inflate builds the tree and passes its root to bind, which checks for
 * each required child by id and throws naming the first one it cannot find.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ButtonImmunizationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the same RelativeLayout as the private rootView, since bind casts the root itself into
     * this field.
     */
    @NonNull
    public final RelativeLayout immunizationButton;

    @NonNull
    public final ImageView immunizationButtonSyringeIcon;

    @NonNull
    public final TextView immunizationButtonTextView;

    private ButtonImmunizationBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout immunizationButton,
            @NonNull ImageView immunizationButtonSyringeIcon,
            @NonNull TextView immunizationButtonTextView) {
        this.rootView = rootView;
        this.immunizationButton = immunizationButton;
        this.immunizationButtonSyringeIcon = immunizationButtonSyringeIcon;
        this.immunizationButtonTextView = immunizationButtonTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonImmunizationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build the root's layout parameters for,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonImmunizationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.button_immunization, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonImmunizationBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Cast before any lookup, so a root that is not a RelativeLayout throws
            // ClassCastException rather than the missing-view error.
            RelativeLayout immunizationButton = (RelativeLayout) rootView;

            id = R.id.immunizationButtonSyringeIcon;
            // Only the root's descendants are searched, so these ids must sit on child views, not
            // on the root itself.
            ImageView immunizationButtonSyringeIcon = ViewBindings.findChildViewById(rootView, id);
            if (immunizationButtonSyringeIcon == null) {
                break missingId;
            }

            id = R.id.immunizationButtonTextView;
            TextView immunizationButtonTextView = ViewBindings.findChildViewById(rootView, id);
            if (immunizationButtonTextView == null) {
                break missingId;
            }

            return new ButtonImmunizationBinding((RelativeLayout) rootView, immunizationButton,
                    immunizationButtonSyringeIcon, immunizationButtonTextView);
        }
        // Only reached through a break; with the icon present but the text view absent, id still
        // holds immunizationButtonTextView and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
