/*
 * Shows a WebView's full-screen custom view in place of the WebView and restores the earlier state
 * when it is hidden. onShowCustomView saves the requested orientation and system UI flags,
 * switches to full-sensor rotation and immersive full screen, hides the WebView and adds the view
 * to parentView; onHideCustomView undoes each step with the saved values. A non-null customView
 * marks that one is showing. The view model's store helper gets false on show and true on hide.
 */
package lu.elletec.newmedia.rtl.ui.webview;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import unnamed.MainViewModel;

public class ExtendedWebChromeClient extends WebChromeClient {
	public static final String logTag = ExtendedWebChromeClient.class.getName();
	public View customView;
	public CustomViewCallback customViewCallback;
	public int originalOrientation;
	public int originalSystemUiVisibility;
	public final AppCompatActivity activity;
	public final ViewGroup parentView;
	public final WebView webView;
	public final MainViewModel viewModel;

	public ExtendedWebChromeClient(final AppCompatActivity activity, final ViewGroup parentView, final WebView webView, final MainViewModel viewModel) {
		super();
		this.activity = activity;
		this.parentView = parentView;
		this.webView = webView;
		this.viewModel = viewModel;
	}

	@Override
	public void onHideCustomView() {
		// Nothing to undo when no custom view is showing.
		if (customView == null)
			return;

		activity.setRequestedOrientation(originalOrientation);
		if (viewModel != null) {
			viewModel.getStoreHelper().postValue(true);
		}

		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN);
		activity.getWindow().getDecorView().setSystemUiVisibility(originalSystemUiVisibility);
		parentView.removeView(customView);
		customView = null;
		// The callback is told only after the view is removed and customView is cleared.
		customViewCallback.onCustomViewHidden();
		webView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onShowCustomView(final View view, final CustomViewCallback callback) {
		// Refusing a second view keeps the saved orientation and UI flags from being overwritten
		// by full-screen values.
		if (customView != null) {
			// A custom view is already shown; dismiss the new one right away.
			callback.onCustomViewHidden();
			return;
		}

		// Saved before any change so onHideCustomView can restore it.
		originalOrientation = activity.getRequestedOrientation();
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
		if (viewModel != null) {
			viewModel.getStoreHelper().postValue(false);
		}

		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN);
		final View decorView = activity.getWindow().getDecorView();
		originalSystemUiVisibility = decorView.getSystemUiVisibility();
		decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		webView.setVisibility(View.GONE);
		// The custom view fills parentView in both dimensions.
		final CoordinatorLayout.LayoutParams p = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT);
		customView = view;
		customView.setLayoutParams(p);
		parentView.addView(customView);
		customViewCallback = callback;
	}

}
