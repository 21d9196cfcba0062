package unnamed;

import androidx.fragment.app.Fragment;

import com.gigya.android.sdk.ui.plugin.GigyaPluginCallback;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/**
 * After a sign-in through a screen set, the login screen shows the signed-in buttons.
 */
public final class LoginScreenSetCallback extends GigyaPluginCallback<BridgeMessage> {
    public final ActivityMain activity;

    public LoginScreenSetCallback(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onLogin(BridgeMessage account) {
        final Fragment current = activity.fragmentNavigator.currentFragment();
        if (current instanceof LoginFragment) {
            ((LoginFragment) current).updateLoginViews();
        }
    }
}
