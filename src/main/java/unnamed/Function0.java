package unnamed;

/** Kotlin's function of no arguments, so that Kotlin code takes these as its own. */
public interface Function0<R> extends kotlin.jvm.functions.Function0<R> {
    R invoke();
}
