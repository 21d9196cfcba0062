/*
 * Didomi callback that shows the consent notice on the given activity unless the UI state flag a
 * is set.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.exceptions.DidomiNotReadyException;
import io.didomi.sdk.functionalinterfaces.DidomiCallable;

public final class ShowNoticeTask implements DidomiCallable {
    public final Didomi didomi;
    public final FragmentActivity activity;

    public ShowNoticeTask(Didomi didomi, FragmentActivity fragmentActivity) {
        this.didomi = didomi;
        this.activity = fragmentActivity;
    }

    @Override
    public final void call() throws DidomiNotReadyException {
        // When a is set, the notice is skipped and a is cleared, so only this one call is skipped.
        if (!this.didomi.getUiStateRepository$android_release().a) {
            this.didomi.showNotice(this.activity);
        } else {
            this.didomi.getUiStateRepository$android_release().a = false;
        }
    }
}
