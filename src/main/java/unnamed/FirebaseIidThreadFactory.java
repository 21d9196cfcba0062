/*
 * Thread factory whose shared FACTORY instance names every thread it creates
 * "firebase-iid-executor".
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class FirebaseIidThreadFactory implements ThreadFactory {
    public static final ThreadFactory FACTORY = new FirebaseIidThreadFactory();

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "firebase-iid-executor");
    }
}
