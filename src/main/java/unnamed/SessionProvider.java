/*
 * get() builds a new ViewModelFactory from the map of view-model classes to their providers, which
 * it reads from creatorsProvider on that call.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import java.util.Map;

public final class SessionProvider implements Provider {
    public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

    public SessionProvider(final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
        this.creatorsProvider = creatorsProvider;
    }

    @Override
    public Object get() {
        return new ViewModelFactory(creatorsProvider.get());
    }
}
