/*
 * Action that, when called, refreshes the tab helper of the activity that encloses the given
 * lifecycle callback.
 */
package unnamed;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain.LifecycleCallback;

public final class MainTabRefresher implements Actions.Action {
    public final LifecycleCallback callback;

    public MainTabRefresher(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void call() {
        callback.this$0.tabHelper.refresh();
    }
}
