package unnamed;

/**
 * An activity whose injector is handed to its fragments.
 */
public interface FlowSource extends HasSupportFragmentInjector {

    AndroidInjector<Object> createFlow();

    @Override
    default AndroidInjector<Object> supportFragmentInjector() {
        return createFlow();
    }
}
