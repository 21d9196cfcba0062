package unnamed;

import com.valsafen.android.api.player.RequestCallback;

/**
 * Answer to a heartbeat tick's current-time request; the tick only asks, so the position is not
 * kept.
 */
public final class CurrentTimeCallback implements RequestCallback<Double> {
    public final Runnable tick;

    public CurrentTimeCallback(Runnable tick) {
        this.tick = tick;
    }

    @Override
    public void handleResult(Double currentTime) {
    }
}
