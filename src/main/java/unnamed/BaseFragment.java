package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.hannesdorfmann.fragmentargs.FragmentArgs;

import java.util.List;
import java.util.Objects;

import lu.elletec.newmedia.rtl.services.ServiceAnalytics;
import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

@SuppressWarnings({"WeakerAccess"})
public abstract class BaseFragment extends Fragment implements HasSupportFragmentInjector {
	public String analyticsUrl = null;
	/**
	 * Reusable activity view model, that is used for communication with the parent activity
	 * or other sub-fragments. Make sure that super.onAttach() is called, before using
	 * it, otherwise you may get a 'NullPointerException'
	 */
	public MainViewModel viewModel;

    public DispatchingInjector<Object> injector;
    public UrlResolver urlResolver;
	public ViewModelProvider.Factory viewModelFactory; // used for creation of a shared view model

	public interface BackPressedListener {
		/**
		 * Handle back pressed event
		 */
		boolean onBackPressed();
	}

	// Queues work only when a URL is set and the fragment is visible; otherwise nothing is sent.
	public void sendAnalytics () {
		if (analyticsUrl != null && getUserVisibleHint()) {
			Intent startServiceIntent = new Intent();
			startServiceIntent.putExtra("analytics_key_url", analyticsUrl);

			JobIntentService.enqueueWork(getContext(), ServiceAnalytics.class, ServiceAnalytics.jobId, startServiceIntent);
		} // else :: do not do anything
	} // sendAnalytics(...)

	/**
	 * Open an external uri with an open gate
	 * @param uri uri
	 */
	public void openUri(@NonNull Uri uri) {
		// Ignored before onAttach has set viewModel, or while the fragment is hidden.
		if (viewModel != null && getUserVisibleHint())
			viewModel.openUri(uri, false);
	} // openUri(...)

	@Override
	public AndroidInjector<Object> supportFragmentInjector() {
        return this.injector;
    }

	public void goBack() {
		if (viewModel == null)
			return;

		ActivityCallbacks nav = viewModel.navigator;
		if (nav != null) {
			// The navigator is cast to ActivityMain; any other implementation throws
			// ClassCastException here.
			ActivityMain main = (ActivityMain) nav;
			main.fragmentNavigator.popFragment();
			main.resetToolbar();
		}
	} // goBack(...)

	/**
	 * Hide keyboard
	 */
	public void hideKeyboard() {
		// Any failure, such as no attached activity or view, is swallowed, so a call while
		// detached does nothing.
		try {
			Activity    activity = requireActivity();
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			Objects.requireNonNull(imm);
			View v = requireView();
			// The window state is changed as well, so the keyboard stays hidden when the window
			// regains focus.
			activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
		} catch (Exception ignored) {}
	} // hideKeyboard()


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to all child fragments, whichever one started the request.
        List<Fragment> frags = getChildFragmentManager().getFragments();
        for (Fragment f : frags)
            f.onActivityResult(requestCode, resultCode, data);
    } // onActivityResult(...)

	/**
		* Injects the dependencies and creates the shared view model.
		* -------------------------------------------------------------------
		* Be sure to call super.onAttach() at the beginning of yours, or a 'NullPointerException'
		* might occur due to the lack of injected dependencies or shared viewModel instance
		* @param context context
     */
	@Override
	public void onAttach(@NonNull Context context) {
		// Lookup order: nearest ancestor fragment with an injector, then the activity, then the
		// application fallback; if none is found this throws.
		Fragment parent = this;
		HasSupportFragmentInjector flowSource = null;

		Activity activity = getActivity();
		while ((parent = parent.getParentFragment()) != null) {
			if (parent instanceof HasSupportFragmentInjector) {
				flowSource = (HasSupportFragmentInjector) parent;
				break;
			}
		}

		if (flowSource == null) {
			if (activity instanceof HasSupportFragmentInjector)
				flowSource = (HasSupportFragmentInjector) activity;
			else {
				flowSource = InjectorFallback.findInjector(activity.getApplicationContext());
				if (flowSource == null)
					throw new IllegalArgumentException(String.format("No injector was found for %s", getClass().getCanonicalName()));
			}
		}

		AndroidInjector<Object> injector = flowSource.supportFragmentInjector();
		if (injector == null)
			throw new NullPointerException(String.format("%s.supportFragmentInjector() returned null", flowSource.getClass().getCanonicalName()));

		// Injection runs before super.onAttach, so viewModelFactory and urlResolver are set before
		// the view model is built.
		injector.inject(this);
		super.onAttach(context);

		// The provider is scoped to the activity, so this view model is shared with the activity
		// and its other fragments.
		viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(MainViewModel.class);
	} // onAttach(...)

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fragment arguments are read into fields only after super.onCreate.
		FragmentArgs.inject(this);
	} // onCreate(...)

	/**
	 * Reset state
	 */
	public void resetState () {
	    // error is created on demand so a null error can be posted even if none existed.
	    if (viewModel != null && getUserVisibleHint()) {
            if (viewModel.error == null)
                viewModel.error = new MutableLiveData<>();
            viewModel.error.postValue(null);
            viewModel.getStateReset().postValue(true);
        }
    } // resetState()

	/**
	 * Set analytics url
	 * @param misc additional string
	 */
	public void setAnalyticsUrl(final String misc) {
		// Uses urlResolver, so this must run after onAttach has injected it.
		this.analyticsUrl = urlResolver.resolve(misc);
	} // setAnalyticsUrl(...)

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible sends analytics for the current URL; becoming hidden sends nothing.
        if (isVisibleToUser) sendAnalytics();
    } // setUserVisibleHint(...)

	/**
	 * Show keyboard
	 */
	public void showKeyboard() {
		try {
			Activity   activity = requireActivity();
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			Objects.requireNonNull(imm);

			// ADJUST_PAN pans the window instead of resizing it while the keyboard shows.
			activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
					WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			imm.showSoftInput(getView(), InputMethodManager.SHOW_IMPLICIT);
		}
		catch(Exception ignored) {}
	} // showKeyboard()

	/**
	 * Show toast message. You need only to pass a resource string as parameter.
	 * @param resId Resource string id
	 */
	public void showToast(int resId) {
	    // Without an attached context there is nothing to build the toast from, so it is skipped.
	    Context context = getContext();
	    if (context == null)
	        return;

		Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show();
	} // showToast(...)
} // class BaseFragment
