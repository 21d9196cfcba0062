package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;

/**
 * The consent SDK's pool of background threads (the vendors' device storage disclosures load
 * there), made on first use.
 */
public final class Executors {
    public static final Executors INSTANCE = new Executors();
    public static final Lazy<ThreadPoolExecutor> threadPool$delegate = ClassUtils.lazy(
            () -> new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>()));

    private Executors() {
    }
}
