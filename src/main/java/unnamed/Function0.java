package unnamed;

public interface Function0<R> {
    R invoke();
}
