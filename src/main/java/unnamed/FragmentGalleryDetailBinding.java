/*
 * Holds typed references to the views of the gallery detail layout so that code can reach them
 * without looking them up by id. It only keeps the views it is given and looks nothing up itself;
 * its root is the layout's outer RelativeLayout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import lu.elletec.newmedia.rtl.views.PhotoViewPager;

/**
 * View binding of fragment_gallery_detail.
 */
public final class FragmentGalleryDetailBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageButton back;
    @NonNull
    public final RelativeLayout creditLayout;
    @NonNull
    public final TextView creditText;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView titleCount;
    @NonNull
    public final PhotoViewPager viewPager;

    public FragmentGalleryDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton back, @NonNull RelativeLayout creditLayout,
                                        @NonNull TextView creditText, @NonNull TextView description, @NonNull TextView title,
                                        @NonNull TextView titleCount, @NonNull PhotoViewPager viewPager) {
        this.rootView = rootView;
        this.back = back;
        this.creditLayout = creditLayout;
        this.creditText = creditText;
        this.description = description;
        this.title = title;
        this.titleCount = titleCount;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The root is the view to return from onCreateView or to pass to setContentView.
        return this.rootView;
    }
}
