/*
 * Opens the system notification settings for the app's radio channel from a fragment, passing the
 * channel id and the package as extras. Any failure while starting the screen is swallowed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.Objects;

public final class NotificationSettingsAction implements DidomiConfig.Callback2 {
	public final UrlFragment fragment;

	public NotificationSettingsAction(UrlFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void call() {
		Fragment fragment = this.fragment;
		// This check sits outside the try, so a null fragment throws to the caller.
		Objects.requireNonNull(fragment);

		// Open settings screen
		Intent intent = new Intent(android.provider.Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);

		try {
			Context context = fragment.requireContext();

			Bundle bundle = new Bundle();
			// These string keys are the values of Settings.EXTRA_CHANNEL_ID and
			// Settings.EXTRA_APP_PACKAGE.
			bundle.putString("android.provider.extra.CHANNEL_ID", fragment.getString(R.string.app_radio_channel));
			bundle.putString("android.provider.extra.APP_PACKAGE", context.getPackageName());

			intent.putExtras(bundle);
			fragment.startActivity(intent);
		} catch (Exception e) {
			e.getMessage();// IllegalStateException, ActivityNotFoundException, ...
		}
	}
}
