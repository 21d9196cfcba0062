/*
 * Holds the menu layout's views as its caller passes them and returns the root RelativeLayout from
 * getRoot. It finds no views itself.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout menu_layout: the menu rows and the footer with its title and four images.
 */
public final class MenuLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView menuBottomLeftImage;
    /**
     * MiddleImageOneClickListener and MiddleImageTwoClickListener open MenuFooterHolder slots 0
     * and 1, and their names pair them with these two images.
     */
    @NonNull
    public final ImageView menuBottomMiddleImageOne;
    @NonNull
    public final ImageView menuBottomMiddleImageTwo;
    @NonNull
    public final ImageView menuBottomRightImage;
    @NonNull
    public final RelativeLayout menuBottomView;
    @NonNull
    public final RecyclerView menuRecyclerview;
    /**
     * MenuTitleClickListener opens slot -1, the first footer item whose action URL contains
     * "login" or "gigya".
     */
    @NonNull
    public final TextView menuTitle;

    /**
     * The four ImageView parameters and the two RelativeLayout parameters are matched by position
     * only. A swap compiles and only shows at run time.
     */
    public MenuLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView menuBottomLeftImage,
            @NonNull ImageView menuBottomMiddleImageOne, @NonNull ImageView menuBottomMiddleImageTwo,
            @NonNull ImageView menuBottomRightImage, @NonNull RelativeLayout menuBottomView,
            @NonNull RecyclerView menuRecyclerview, @NonNull TextView menuTitle) {
        this.rootView = rootView;
        this.menuBottomLeftImage = menuBottomLeftImage;
        this.menuBottomMiddleImageOne = menuBottomMiddleImageOne;
        this.menuBottomMiddleImageTwo = menuBottomMiddleImageTwo;
        this.menuBottomRightImage = menuBottomRightImage;
        this.menuBottomView = menuBottomView;
        this.menuRecyclerview = menuRecyclerview;
        this.menuTitle = menuTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
