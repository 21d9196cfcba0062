/*
 * Chains source mutators. Each handleResult call pops one SourceMutator off a shared stack and
 * hands it the source together with a new callback over the same stack. Mutators therefore run one
 * after another, last pushed first, until the stack is empty and the final callback receives the
 * result.
 */
package com.valsafen.android.internal.source;

import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.SourceDescription;

import java.util.Stack;

public class SourceMutatorCallback implements RequestCallback<SourceDescription> {
    public final PlayerImpl playerImpl;
    public final Stack remainingMutators;
    public final RequestCallback callback;

    public SourceMutatorCallback(PlayerImpl playerImpl, Stack stack, RequestCallback requestCallback) {
        this.playerImpl = playerImpl;
        this.remainingMutators = stack;
        this.callback = requestCallback;
    }

    @Override // com.valsafen.android.api.player.RequestCallback
    public void handleResult(SourceDescription sourceDescription) {
        // Passes the source on to the next mutator, or to the callback once no mutators are left.
        if (this.remainingMutators.empty()) {
            this.callback.handleResult(sourceDescription);
        } else {
            ((SourceMutator) this.remainingMutators.pop()).handleNewSource(sourceDescription, new SourceMutatorCallback(this.playerImpl, this.remainingMutators, this.callback));
        }
    }
}
