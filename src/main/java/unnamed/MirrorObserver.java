/*
 * Mirrors a view horizontally while the observed Boolean is true by setting its X scale to -1, and
 * restores scale 1 otherwise.
 */
package unnamed;

import androidx.lifecycle.Observer;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

public final class MirrorObserver implements Observer {
    public final ActivityMain activity;

    @Override
    public final void onChanged(Object obj) {
        ActivityMain activity = this.activity;
        // A null value throws on unboxing.
        Boolean bool = (Boolean) obj;
        if (bool) {
            activity.binding.mirroredView.setScaleX(-1.0F);
        } else {
            activity.binding.mirroredView.setScaleX(1.0F);
        }
    }

    public MirrorObserver(ActivityMain activity) {
        this.activity = activity;
    }
}
