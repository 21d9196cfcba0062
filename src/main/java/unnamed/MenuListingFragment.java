/*
 * Shows a menu screen built from a MenuData argument: a scrolling list of listing items, plus a
 * bottom bar with a title, a left image and three more images that are fed by footer items.
 * onCreateView inflates and binds the views by hand. onResume then gives this fragment and the
 * footer items to the MenuFooterHolder created in onAttach, builds the list adapter and fills the
 * bottom bar. onDestroyView clears the holder, detaches the adapter and drops the binding, so the
 * holder has no view until the next onResume.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import java.util.Arrays;
import java.util.Collections;

import lu.elletec.newmedia.rtl.data.startup.MenuData;
import lu.elletec.newmedia.rtl.ui.menu.listing.FooterItem;
import lu.elletec.newmedia.rtl.ui.menu.listing.ListingItem;

@FragmentWithArgs
public class MenuListingFragment extends BaseFragment implements MenuContract {
    /**
     * Non-null only from onCreateView until onDestroyView; onResume and the click listeners rely
     * on it.
     */
    public MenuLayoutBinding binding;
    public ListingAdapter listingAdapter;
    @Arg
    public MenuData menuData;
    /**
     * Created in onAttach and cast to MenuFooterHolder wherever its fields are used, so it must
     * stay that type.
     */
    public MenuPresenter menuState;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.menuState = new MenuFooterHolder(this.viewModel);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.menu_layout, viewGroup, false);
        // Each lookup first stores its id in i, so the exception below names the first view the
        // layout lacks.
        int i = R.id.menuBottomLeftImage;
        ImageView imageView = (ImageView) inflate.findViewById(R.id.menuBottomLeftImage);
        if (imageView != null) {
            i = R.id.menuBottomMiddleImageOne;
            ImageView imageView2 = (ImageView) inflate.findViewById(R.id.menuBottomMiddleImageOne);
            if (imageView2 != null) {
                i = R.id.menuBottomMiddleImageTwo;
                ImageView imageView3 = (ImageView) inflate.findViewById(R.id.menuBottomMiddleImageTwo);
                if (imageView3 != null) {
                    i = R.id.menuBottomRightImage;
                    ImageView imageView4 = (ImageView) inflate.findViewById(R.id.menuBottomRightImage);
                    if (imageView4 != null) {
                        i = R.id.menuBottomView;
                        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.menuBottomView);
                        if (relativeLayout != null) {
                            i = R.id.menuRecyclerview;
                            RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.menuRecyclerview);
                            if (recyclerView != null) {
                                i = R.id.menuTitle;
                                TextView textView = (TextView) inflate.findViewById(R.id.menuTitle);
                                if (textView != null) {
                                    // The root is cast to RelativeLayout, so the layout's root
                                    // view must be one.
                                    this.binding = new MenuLayoutBinding((RelativeLayout) inflate, imageView, imageView2, imageView3, imageView4, relativeLayout, recyclerView, textView);
                                    return inflate;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the holder's view and items keeps the holder from pointing at a fragment whose
        // views are gone.
        MenuFooterHolder menuFooterHolder = (MenuFooterHolder) this.menuState;
        menuFooterHolder.view = null;
        menuFooterHolder.footerItems = null;
        // The adapter is detached while the binding still exists; the binding is dropped last.
        this.binding.menuRecyclerview.setAdapter(null);
        this.listingAdapter = null;
        this.binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        MenuPresenter menuPresenter = this.menuState;
        MenuData menuData2 = this.menuData;
        MenuFooterHolder menuFooterHolder = (MenuFooterHolder) menuPresenter;
        menuFooterHolder.view = this;
        // A null footer array becomes empty, and a null menu array becomes an empty list, so the
        // list shows nothing and the footer block below is skipped.
        FooterItem[] footerItemArr = menuData2.footerItems;
        if (footerItemArr == null) {
            footerItemArr = new FooterItem[0];
        }
        menuFooterHolder.footerItems = footerItemArr;
        ListingItem[] listingItemArr = menuData2.menuItems;
        this.listingAdapter = new ListingAdapter(listingItemArr == null ? Collections.emptyList() : Arrays.asList(listingItemArr), this.viewModel);
        // The top margin of the list is set to the platform's status bar height, looked up by
        // resource name; any failure, such as a missing resource or non-RelativeLayout params, is
        // ignored and the margin stays as laid out.
        try {
            Context requireContext = requireContext();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.binding.menuRecyclerview.getLayoutParams();
            int i = layoutParams.leftMargin;
            Resources resources = requireContext.getResources();
            layoutParams.setMargins(i, resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android")), layoutParams.rightMargin, layoutParams.bottomMargin);
        } catch (Exception unused) {
        }
        // Turning off padding clipping lets rows scroll through the padding area.
        this.binding.menuRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.binding.menuRecyclerview.setClipToPadding(false);
        this.binding.menuRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        this.binding.menuRecyclerview.setAdapter(this.listingAdapter);
        MenuFooterHolder menuFooterHolder2 = (MenuFooterHolder) this.menuState;
        FooterItem[] footerItemArr2 = menuFooterHolder2.footerItems;
        FooterItem loginItem = null;
        if (!(footerItemArr2 == null || footerItemArr2.length == 0)) {
            // the first footer item that links to the login is shown next to the title
            FooterItem[] footerItemArr3 = menuFooterHolder2.footerItems;
            int length = footerItemArr3.length;
            int i2 = 0;
            // Linear search that stops at the first item whose action URL contains either marker
            // string; a null action URL would throw.
            while (true) {
                if (i2 >= length) {
                    break;
                }
                FooterItem footerItem = footerItemArr3[i2];
                if (footerItem.getActionUrl().contains("login") || footerItem.getActionUrl().contains("gigya")) {
                    loginItem = footerItem;
                    break;
                } else {
                    i2++;
                }
            }
            // Without a login item, the title and left image are hidden.
            if (loginItem == null) {
                // The holder's view was set to this fragment above, so this is the same binding.
                MenuListingFragment menuFragment = (MenuListingFragment) menuFooterHolder2.view;
                menuFragment.binding.menuTitle.setVisibility(View.GONE);
                menuFragment.binding.menuBottomLeftImage.setVisibility(View.GONE);
            } else {
                MenuListingFragment menuFragment2 = (MenuListingFragment) menuFooterHolder2.view;
                menuFragment2.binding.menuTitle.setText(loginItem.getTitle());
                ImageLoader.get().load(loginItem.getImageUrl()).into(menuFragment2.binding.menuBottomLeftImage, null);
            }
            FooterItem[] footerItemArr4 = menuFooterHolder2.footerItems;
            int length2 = footerItemArr4.length;
            int i3 = 0;
            int i4 = 0;
            // Items fill middle one, middle two and the right image in order, and the loop stops
            // at the login item. For example, [A, B, login, C] loads A and B and leaves the right
            // image as it is. If the login item comes first, no image is loaded. Only indexes 0 to
            // 2 load an image.
            while (true) {
                if (i3 >= length2) {
                    break;
                }
                FooterItem footerItem2 = footerItemArr4[i3];
                if (i4 > 3 || footerItem2 == loginItem) {
                    break;
                }
                String imageUrl = footerItem2.getImageUrl();
                MenuListingFragment menuFragment3 = (MenuListingFragment) menuFooterHolder2.view;
                if (i4 == 0) {
                    ImageLoader.get().load(imageUrl).into(menuFragment3.binding.menuBottomMiddleImageOne, null);
                } else if (i4 == 1) {
                    ImageLoader.get().load(imageUrl).into(menuFragment3.binding.menuBottomMiddleImageTwo, null);
                } else if (i4 == 2) {
                    ImageLoader.get().load(imageUrl).into(menuFragment3.binding.menuBottomRightImage, null);
                }
                i4++;
                i3++;
            }
        }
        // Listeners are attached on every resume, replacing earlier ones, even on views hidden
        // above.
        this.binding.menuTitle.setOnClickListener(new MenuTitleClickListener(this));
        this.binding.menuBottomLeftImage.setOnClickListener(new BottomLeftImageClickListener(this));
        this.binding.menuBottomMiddleImageOne.setOnClickListener(new MiddleImageOneClickListener(this));
        this.binding.menuBottomMiddleImageTwo.setOnClickListener(new MiddleImageTwoClickListener(this));
        this.binding.menuBottomRightImage.setOnClickListener(new BottomRightImageClickListener(this));
    }
}
