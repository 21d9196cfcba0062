package unnamed;

/** A suspend function of two arguments; the continuation is the second. */
public interface SuspendFunction2 extends Function2<Object, Object, Object> {
}
