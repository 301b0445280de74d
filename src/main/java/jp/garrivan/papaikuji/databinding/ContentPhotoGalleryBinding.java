/*
 * Binds a layout whose RelativeLayout root contains a GridView, and exposes the grid as its only
 * field besides the root. inflate and bind follow the same path: inflate supplies the root, then
 * bind finds the grid by id or throws a NullPointerException naming that id.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ContentPhotoGalleryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final GridView viewPhotoGalleryGridview;

    private ContentPhotoGalleryBinding(@NonNull RelativeLayout rootView,
            @NonNull GridView viewPhotoGalleryGridview) {
        this.rootView = rootView;
        this.viewPhotoGalleryGridview = viewPhotoGalleryGridview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by addView, not the inflater, so attachToParent true with a null
        // parent throws there.
        View root = inflater.inflate(R.layout.content_photo_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentPhotoGalleryBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first required view that is missing.
        int id;
        missingId: {
            // The grid is the only required child, so the message below can only ever name
            // view_photo_gallery_gridview.
            id = R.id.view_photo_gallery_gridview;
            GridView viewPhotoGalleryGridview = ViewBindings.findChildViewById(rootView, id);
            if (viewPhotoGalleryGridview == null) {
                break missingId;
            }

            // The cast sits after the lookup, so a root of another type fails with
            // ClassCastException only once the grid has been found.
            return new ContentPhotoGalleryBinding((RelativeLayout) rootView, viewPhotoGalleryGridview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
