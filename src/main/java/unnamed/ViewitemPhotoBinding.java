/*
 * Holds the root RelativeLayout, the zoomable PhotoView and the ProgressBar of one photo page,
 * exactly as they are given to the constructor. getRoot returns the root layout.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * View binding of viewitem_photo, one gallery page.
 */
public final class ViewitemPhotoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final PhotoView itemPhoto;
    @NonNull
    public final ProgressBar progressBar;

    public ViewitemPhotoBinding(@NonNull RelativeLayout rootView, @NonNull PhotoView itemPhoto, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.itemPhoto = itemPhoto;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
