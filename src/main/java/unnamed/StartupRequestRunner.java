/*
 * Creates the startup API call and stores it in the activity's startupCall field. It then enqueues
 * the call asynchronously with the activity's startup callback.
 */
package unnamed;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

public final class StartupRequestRunner implements Actions.Action {
    public final ActivityMain activity;

    public StartupRequestRunner(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public final void call() {
        ActivityMain activityMain = activity;
        activityMain.startupCall = activityMain.apiService.getStartup();
        activityMain.startupCall.enqueue(activityMain.startupCallback);
    }
}
