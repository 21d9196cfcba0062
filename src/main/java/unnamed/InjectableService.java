package unnamed;

import android.app.Service;
import android.content.Context;

/**
 * A service that has itself injected from the application's graph.
 */
public interface InjectableService {
    void attachContext(Context newBase, Service service);
}
