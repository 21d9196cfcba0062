/*
 * On click, shows a new user info bottom sheet in the child fragment manager of the fragment that
 * the vendors fragment's callback points to.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.util.Objects;

public final class UserInfoClickListener implements View.OnClickListener {
    public final VendorsFragment owner;

    public UserInfoClickListener(VendorsFragment fragment) {
        this.owner = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VendorsFragmentBase fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The cast requires the callback to be a HostFragmentCallback, and a null callback fails
        // at requireNonNull.
        HostFragmentCallback callback = (HostFragmentCallback) fragment.callback;
        Objects.requireNonNull(callback);
        FragmentManager childFragmentManager = callback.this$0.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        Intrinsics.checkNotNullParameter(childFragmentManager, "fragmentManager");
        // The sheet is added under a fixed tag, which lets it be looked up by that tag.
        new UserInfoBottomSheet().show(childFragmentManager, "io.didomi.dialog.USER_INFO");
    }
}
