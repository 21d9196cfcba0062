package com.valsafen.android.internal.player;

import com.valsafen.android.internal.source.SourceMutator;

/**
 * An integration's hook on new sources (such as server-side ad insertion): a source mutator.
 */
public interface SourceHandler extends SourceMutator {
}
