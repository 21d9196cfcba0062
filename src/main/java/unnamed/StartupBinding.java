/*
 * View binding for a screen whose root is a RelativeLayout. The startupLayout argument is accepted
 * but not stored, so getRoot is the only view this binding exposes.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class StartupBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public StartupBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout startupLayout) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
