/*
 * Holds the login screen's views as the caller passes them, and returns the root LinearLayout from
 * getRoot. It inflates nothing and looks up no views itself.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_login: the seven buttons in id order under the root LinearLayout.
 */
public final class LoginViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Button aboutButton;
    @NonNull
    public final Button accountButton;
    @NonNull
    public final Button eulaButton;
    @NonNull
    public final Button helpButton;
    @NonNull
    public final Button linkTvButton;
    @NonNull
    public final Button loginButton;
    @NonNull
    public final Button logoutButton;
    /**
     * This is a separate field from rootView; getRoot returns rootView, never this one.
     */
    @NonNull
    public final LinearLayout loginLayout;

    /**
     * The seven Button parameters share one type and are matched by position only. A swapped
     * argument still compiles and only shows up as the wrong button at run time.
     */
    public LoginViewBinding(@NonNull LinearLayout rootView, @NonNull Button aboutButton, @NonNull Button accountButton,
                            @NonNull Button eulaButton, @NonNull Button helpButton, @NonNull Button linkTvButton,
                            @NonNull Button loginButton, @NonNull Button logoutButton, @NonNull LinearLayout loginLayout) {
        this.rootView = rootView;
        this.aboutButton = aboutButton;
        this.accountButton = accountButton;
        this.eulaButton = eulaButton;
        this.helpButton = helpButton;
        this.linkTvButton = linkTvButton;
        this.loginButton = loginButton;
        this.logoutButton = logoutButton;
        this.loginLayout = loginLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
