/*
 * When called, this action marks the lifecycle helper of the holder's activity as inactive by
 * passing false to setActive.
 */
package unnamed;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

public final class MainCallback implements Actions.Action {
    public final ActivityMain.Listener holder;

    public MainCallback(ActivityMain.Listener holder) {
        this.holder = holder;
    }

    @Override
    public final void call() {
        this.holder.activity.lifecycleHelper.setActive(false);
    }

}
