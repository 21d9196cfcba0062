package unnamed;

/**
 * Hands out the injector for the fragments below it.
 */
public interface HasSupportFragmentInjector {
    AndroidInjector<Object> supportFragmentInjector();
}
