package com.hannesdorfmann.fragmentargs;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

import lu.elletec.newmedia.rtl.data.startup.MenuData;
import unnamed.GalleryDetailFragment;
import unnamed.MediaPickerFragment;
import unnamed.MenuListingFragment;
import unnamed.WebViewFragment;
import unnamed.ArticleFragment;

/**
 * The injector that {@link FragmentArgs#inject(Object)} loads by name, written as the annotation
 * processor would write it (its @Arg annotation is not kept at run time, and the served processor
 * does not know androidx fragments): it fills each @Arg field of the app's fragments from the
 * fragment's arguments, under the field's name.
 */
public final class AutoFragmentArgInjector implements FragmentArgsInjector {

    @Override
    public void inject(Object target) {
        final Bundle args = ((Fragment) target).getArguments();
        if (target instanceof MenuListingFragment) {
            ((MenuListingFragment) target).menuData = (MenuData) required(args, "menuData", target);
        } else if (target instanceof GalleryDetailFragment) {
            final GalleryDetailFragment fragment = (GalleryDetailFragment) target;
            fragment.initialPosition = (Integer) required(args, "initialPosition", target);
            if (args.containsKey("galleryId")) {
                fragment.galleryId = args.getString("galleryId");
            }
            if (args.containsKey("label")) {
                fragment.label = args.getString("label");
            }
            if (args.containsKey("category")) {
                fragment.category = new ParcelerArgsBundler().get("category", args);
            }
        } else if (target instanceof MediaPickerFragment) {
            if (args != null && args.containsKey("categoryId")) {
                ((MediaPickerFragment) target).categoryId = args.getString("categoryId");
            }
        } else if (target instanceof WebViewFragment && args != null) {
            if (args.containsKey("url")) {
                ((WebViewFragment) target).url = args.getString("url");
            }
            if (target instanceof ArticleFragment && args.containsKey("offerBrowser")) {
                ((ArticleFragment) target).offerBrowser = args.getBoolean("offerBrowser");
            }
        }
    }

    private static Object required(Bundle args, String key, Object target) {
        if (args == null || !args.containsKey(key)) {
            throw new IllegalStateException("required argument " + key + " is not set in " + target.getClass().getName());
        }
        return args.get(key);
    }
}
