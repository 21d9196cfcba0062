/*
 * Holds the views of the media picker layout, each passed once to the constructor and kept in a
 * final field. getRoot hands back the outermost LazyLayout as the view this binding stands for.
 * The class does no lookup, checking or wiring of listeners.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import lu.elletec.newmedia.rtl.views.LazyLayout;

/**
 * View binding of fragment_media_picker.
 */
public final class FragmentMediaPickerBinding implements ViewBinding {
    /**
     * Outermost view and what getRoot returns. It is a separate field from lazyLayout even though
     * both are LazyLayouts.
     */
    @NonNull
    public final LazyLayout rootView;
    /**
     * First of four media buttons, each a plain Button.
     */
    @NonNull
    public final Button btnMediaFacebook;
    @NonNull
    public final Button btnMediaInstagram;
    @NonNull
    public final Button btnMediaMadecho;
    @NonNull
    public final Button btnMediaTwitter;
    /**
     * Three text inputs follow: description, story location and story title.
     */
    @NonNull
    public final EditText edittextDescription;
    @NonNull
    public final EditText edittextStoryLocation;
    @NonNull
    public final EditText edittextStoryTitle;
    @NonNull
    public final ImageView imageviewImage;
    /**
     * A second LazyLayout in the layout, held apart from rootView.
     */
    @NonNull
    public final LazyLayout lazyLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final Spinner spinnerCategory;

    /**
     * Stores each argument one to one in the field of the same name, with no lookup or null check
     * beyond the annotations.
     */
    public FragmentMediaPickerBinding(@NonNull LazyLayout rootView, @NonNull Button btnMediaFacebook, @NonNull Button btnMediaInstagram,
                                      @NonNull Button btnMediaMadecho, @NonNull Button btnMediaTwitter, @NonNull EditText edittextDescription,
                                      @NonNull EditText edittextStoryLocation, @NonNull EditText edittextStoryTitle,
                                      @NonNull ImageView imageviewImage, @NonNull LazyLayout lazyLayout, @NonNull NestedScrollView scrollView,
                                      @NonNull Spinner spinnerCategory) {
        this.rootView = rootView;
        this.btnMediaFacebook = btnMediaFacebook;
        this.btnMediaInstagram = btnMediaInstagram;
        this.btnMediaMadecho = btnMediaMadecho;
        this.btnMediaTwitter = btnMediaTwitter;
        this.edittextDescription = edittextDescription;
        this.edittextStoryLocation = edittextStoryLocation;
        this.edittextStoryTitle = edittextStoryTitle;
        this.imageviewImage = imageviewImage;
        this.lazyLayout = lazyLayout;
        this.scrollView = scrollView;
        this.spinnerCategory = spinnerCategory;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Always rootView, never lazyLayout or scrollView.
        return this.rootView;
    }
}
