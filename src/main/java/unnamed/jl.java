/*
 * Forwards every push-SDK log call unchanged to AppState.log.
 */
package unnamed;

/**
 * The push SDK's log.
 */
public final class jl {
    private jl() {
    }

    public static void a(int level, String message, Throwable throwable) {
        AppState.log(level, message, throwable);
    }
}
