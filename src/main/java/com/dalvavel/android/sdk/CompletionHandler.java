package com.dalvavel.android.sdk;

/**
 * A handler told when an SDK operation completes.
 */
public interface CompletionHandler {
}
