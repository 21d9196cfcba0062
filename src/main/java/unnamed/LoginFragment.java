/*
 * Account screen that shows either a login button or account and logout buttons depending on the
 * Gigya session, plus help, TV linking, about and an optional EULA button. onCreateView binds the
 * layout's buttons into a LoginViewBinding, onActivityCreated attaches a click listener to each,
 * and button visibility is refreshed on resume and whenever the fragment is made visible to the
 * user.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.gigya.android.sdk.Gigya;

public class LoginFragment extends BaseFragment {
    public static final String TAG = LoginFragment.class.getName();
    public final Gigya gigya = Gigya.getInstance();
    public AppPreferences preferences;
    public LoginViewBinding binding;

    /**
     * Login is shown only when no session exists; account and logout only when one does.
     */
    public final void updateLoginViews() {
        if (gigya.isLoggedIn()) {
            binding.loginButton.setVisibility(View.GONE);
            binding.accountButton.setVisibility(View.VISIBLE);
            binding.logoutButton.setVisibility(View.VISIBLE);
        } else {
            binding.loginButton.setVisibility(View.VISIBLE);
            binding.accountButton.setVisibility(View.GONE);
            binding.logoutButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The EULA button is shown and wired only when an EULA URL has been stored; otherwise it
        // keeps the visibility set in the layout.
        String tos = preferences.sharedPreferences.getString("store_url_eula", null);

        if(tos != null) {
            binding.eulaButton.setVisibility(View.VISIBLE);
            binding.eulaButton.setOnClickListener(new EulaClickListener(this, tos));
        }

        binding.loginButton.setOnClickListener(new LoginClickListener(this));
        binding.logoutButton.setOnClickListener(new LogoutClickListener(this));
        binding.helpButton.setOnClickListener(new ShowDialogClickListener(this));
        binding.accountButton.setOnClickListener(new AccountClickListener(this));
        binding.linkTvButton.setOnClickListener(new LinkTvClickListener(this));
        binding.aboutButton.setOnClickListener(new AboutClickListener(this));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The analytics URL is resolved once per fragment instance from the "login" key, before
        // any view exists.
        this.analyticsUrl = urlResolver.resolve("login");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_login, viewGroup, false);
        // id always holds the view being looked up, so the exception below names the first view
        // that is missing.
        int id = R.id.aboutButton;
        Button aboutButton = (Button) view.findViewById(R.id.aboutButton);
        if (aboutButton != null) {
            id = R.id.accountButton;
            Button accountButton = (Button) view.findViewById(R.id.accountButton);
            if (accountButton != null) {
                id = R.id.eulaButton;
                Button eulaButton = (Button) view.findViewById(R.id.eulaButton);
                if (eulaButton != null) {
                    id = R.id.helpButton;
                    Button helpButton = (Button) view.findViewById(R.id.helpButton);
                    if (helpButton != null) {
                        id = R.id.linkTvButton;
                        Button linkTvButton = (Button) view.findViewById(R.id.linkTvButton);
                        if (linkTvButton != null) {
                            id = R.id.loginButton;
                            Button loginButton = (Button) view.findViewById(R.id.loginButton);
                            if (loginButton != null) {
                                id = R.id.logoutButton;
                                Button logoutButton = (Button) view.findViewById(R.id.logoutButton);
                                if (logoutButton != null) {
                                    // The root view must be a LinearLayout; it is passed both as
                                    // the binding root and as the binding's last field.
                                    LinearLayout linearLayout = (LinearLayout) view;
                                    this.binding = new LoginViewBinding(linearLayout, aboutButton, accountButton, eulaButton, helpButton, linkTvButton, loginButton, logoutButton, linearLayout);
                                    return linearLayout;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message gives the resource name of that
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed views and lets setUserVisibleHint detect
        // that no view exists.
        this.binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateLoginViews();
        sendAnalytics();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive while no view exists, for example from
        // FragmentNavigator.setFragmentVisible, so the binding is checked first.
        if (isVisibleToUser && binding != null) {
            updateLoginViews();
        }
    }
}
