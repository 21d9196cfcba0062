package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

/** The graph's injector map: a registered class is injected through its factory, others are refused. */
public class DispatchingInjectorTest {

    static class Target {
        String value;
    }

    @Test
    public void injectsRegisteredClassAndRefusesUnknown() {
        Provider<AndroidInjector.Factory<Target>> factory = () -> target -> instance -> instance.value = "injected";
        Map<Class<?>, Provider<?>> byClass = Collections.singletonMap(Target.class, factory);
        DispatchingInjector<Object> injector = new DispatchingInjector<>(byClass, Collections.emptyMap());

        Target target = new Target();
        injector.inject(target);
        assertEquals("injected", target.value);

        assertThrows(IllegalArgumentException.class, () -> injector.inject(new Object()));
    }
}
