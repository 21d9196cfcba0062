/*
 * Stores each registered integration init in insertion order, alongside a list of callbacks.
 * Adding an init first stores it and then hands it to every callback registered at that moment.
 * Readers get a snapshot copy of the inits.
 */
package com.valsafen.android.internal.contentprotection.integration;

import com.valsafen.android.internal.contentprotection.ContentProtectionIntegrationInit;
import com.valsafen.android.internal.util.ResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the integrations registered with the app, and tells the listening players of each one
 * added later.
 */
public class IntegrationInitRegistry implements IntegrationInitProvider {

    private final List<ContentProtectionIntegrationInit> inits = new ArrayList<>();
    private final List<ResultListener<ContentProtectionIntegrationInit>> callbacks = new ArrayList<>();

    public void addContentProtectionIntegrationInit(ContentProtectionIntegrationInit init) {
        inits.add(init);
        // The loop walks a copy of the callbacks, so a callback may remove itself or add another
        // during notification without a ConcurrentModificationException. The init is stored before
        // any callback runs, so a callback that reads the inits already sees it.
        for (ResultListener<ContentProtectionIntegrationInit> callback : new ArrayList<>(callbacks)) {
            callback.onResult(init);
        }
    }

    @Override
    public Iterable<ContentProtectionIntegrationInit> getContentProtectionIntegrationInits() {
        // A copy, so a caller can iterate it while later inits are added.
        return new ArrayList<>(inits);
    }

    @Override
    public void addIntegrationInitCallback(ResultListener<ContentProtectionIntegrationInit> callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeIntegrationInitCallback(ResultListener<ContentProtectionIntegrationInit> callback) {
        callbacks.remove(callback);
    }
}
