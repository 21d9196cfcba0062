/*
 * Supplies the Context held by a ContextModule. It throws NullPointerException instead of
 * returning null when the module holds none.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

public final class ContextProvider implements Provider {

    public final ContextModule module;

    public ContextProvider(ContextModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Context context = module.context;
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
