/*
 * Task whose getDelay runs a full consent update with fixed arguments and then returns -1.
 */
package unnamed;

public final class ScheduledTask extends BaseTask {

    public final ConsentUpdater callback;

    public ScheduledTask(String str, boolean z, String str2, boolean z2, ConsentUpdater consentUpdater) {
        super(str2, z2);
        this.callback = consentUpdater;
    }

    @Override
    public long getDelay() {
        this.callback.updateAll(false, 2, 0);
        return -1L;
    }

}
