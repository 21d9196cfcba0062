package com.valsafen.android.internal.metrics;

import com.valsafen.android.api.metrics.Metrics;
import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.internal.source.PlayerImpl;
import com.valsafen.android.internal.source.SourceMutator;

/**
 * Keeps the metrics of the current source. Every new source passes through it and starts the
 * metrics afresh; it hands the source on unchanged.
 */
public class MetricsController implements SourceMutator {

    private final PlayerImpl player;
    private Metrics metrics;

    public MetricsController(PlayerImpl player) {
        this.player = player;
    }

    @Override
    public void handleNewSource(SourceDescription source, RequestCallback<SourceDescription> callback) {
        resetMetricsTimer();
        callback.handleResult(source);
    }

    /**
     * Null until metrics of the current source are known.
     */
    public Metrics getMetrics() {
        return metrics;
    }

    public void updateMetrics(RequestCallback<Metrics> callback) {
        callback.handleResult(metrics);
    }

    public void resetMetricsTimer() {
        metrics = null;
    }
}
