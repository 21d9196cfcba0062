/*
 * Starts a location permission request through StartupManager and routes its outcomes. A reported
 * location updates LocationSync unless AppState blocks the call. A prompt result clears the
 * owner's pending prompt, then either shows a dialog about the missing manifest permission or
 * continues with the owner's remaining prompts. forced is passed to the request. locationPrompted
 * is set as soon as requestLocation returns, not when the callback finishes.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import java.util.List;

public final class LocationPromptTask implements Runnable {
    public final AppState.PromptListener request;

    public final boolean forced;

    public LocationPromptTask(AppState.PromptListener request, boolean forced) {
        this.request = request;
        this.forced = forced;
    }

    @Override
    public void run() {
        StartupManager.Handler cb = new StartupManager.Handler() {
            @Override
            public StartupManager.HandlerType getType() {
                return StartupManager.HandlerType.PROMPT_LOCATION;
            }

            @Override
            public void onComplete(StartupManager.Location location) {
                // The string names the call being checked. When the call is blocked, the location
                // is dropped.
                if (AppState.isCallBlocked("promptLocation()")) return;

                if (location != null) LocationSync.update(location);
            }

            @Override
            public void onPromptResult(AppState.PromptResult result) {
                // With no request, the prompt result is ignored.
                if (request != null) {
                    TrackingContext.PromptCallback args = (TrackingContext.PromptCallback) request;
                    args.owner.pendingPrompt = null;
                    AppState.log(Log.ERROR, "IAM prompt to handle finished with result: " + result, null);

                    final PromptMessage session = args.session;

                    // A dialog is shown only when the session asks for failure alerts and the
                    // result is the missing-manifest case. Its OK listener receives the owner,
                    // session and items, and showPrompts is not called here.
                    if (session.alertOnFailure && result == AppState.PromptResult.LOCATION_PERMISSIONS_MISSING_MANIFEST) {
                        TrackingContext owner = args.owner;
                        final List items = args.items;
                        String title = AppState.appContext.getString(R.string.location_not_available_title);
                        String message = AppState.appContext.getString(R.string.location_not_available_message);
                        Activity activity = AppState.getCurrentActivity();
                        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, new PromptDialogListener(owner, session, items)).show();
                        return;
                    }
                    args.owner.showPrompts(session, args.items);
                }
            }

        };
        StartupManager.requestLocation(AppState.appContext, true, forced, cb);
        AppState.locationPrompted = true;
    }

}
