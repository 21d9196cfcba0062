/*
 * Supplies a new SDK object built from the context that the context provider returns, once per get
 * call.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

public final class SdkProvider implements Provider {
    public final SdkModule module;
    public final Provider<Context> contextProvider;

    public SdkProvider(SdkModule module, Provider<Context> context) {
        this.module = module;
        contextProvider = context;
    }

    @Override
    public Object get() {
        SdkModule module = this.module;
        Context context = contextProvider.get();
        // The module is only checked for null; it takes no part in building the result.
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(context, "context");
        // A new instance is created on every call, so callers do not share one object.
        return new io.didomi.sdk.i0(context);
    }
}
