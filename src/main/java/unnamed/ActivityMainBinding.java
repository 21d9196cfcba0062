/*
 * Binds the activity_main layout: inflate builds the view tree detached from any parent, and the
 * constructor looks up each named child once from the drawer root, so callers use these fields
 * instead of repeated lookups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * View binding of layout activity_main: the drawer, the toolbar with its home button, logo and
 * title, and the view that is mirrored in debug mode.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final View homeButton;
    @NonNull
    public final TextView headerTitle;
    @NonNull
    public final ImageView headerLogo;
    @NonNull
    public final View mirroredView;

    /**
     * Each id must exist under the drawer for the NonNull fields to hold, because findViewById
     * returns null for a missing id.
     */
    public ActivityMainBinding(@NonNull DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
        this.toolbar = drawerLayout.findViewById(R.id.toolbar);
        this.appBarLayout = drawerLayout.findViewById(R.id.appBarLayout);
        this.homeButton = drawerLayout.findViewById(R.id.homeButton);
        this.headerTitle = drawerLayout.findViewById(R.id.headerTitle);
        this.headerLogo = drawerLayout.findViewById(R.id.headerLogo);
        this.mirroredView = drawerLayout.findViewById(R.id.mirroredView);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout's root must be a DrawerLayout or the cast fails; the caller attaches the
        // returned root itself.
        return new ActivityMainBinding((DrawerLayout) inflater.inflate(R.layout.activity_main, null, false));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.drawerLayout;
    }
}
