package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class RuntimeTypesTest {

    @Test
    public void scopedProvidersCallTheirProviderOnce() {
        AtomicInteger calls = new AtomicInteger();
        Provider<Object> counting = () -> {
            calls.incrementAndGet();
            return new Object();
        };
        Provider<Object> doubleCheck = DoubleCheck.provider(counting);
        Object first = doubleCheck.get();
        assertSame(first, doubleCheck.get());
        assertSame(doubleCheck, DoubleCheck.provider(doubleCheck));
        Provider<Object> singleCheck = new SingleCheck<>(counting);
        assertSame(singleCheck.get(), singleCheck.get());
        assertEquals(2, calls.get());
    }

    @Test
    public void nullChecksNameTheParameter() {
        try {
            NullChecks.checkParameter(null, "activity");
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage().endsWith("parameter activity"));
        }
        try {
            Intrinsics.d(null, "view");
            fail();
        } catch (NullPointerException e) {
            assertEquals("view must not be null", e.getMessage());
        }
        try {
            Intrinsics.m("resources");
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("lateinit property resources"));
        }
        Intrinsics.e("", "present");
        assertTrue(aa0.a(null, null));
    }

    @Test
    public void stringUtilsOnEdgeInput() {
        assertTrue(StringUtils.isBlank(""));
        assertTrue(StringUtils.isBlank(" \t\u00a0"));
        assertFalse(StringUtils.isBlank(" #fff"));
        assertEquals("javascript:Didomi.preferences.show(vendors)",
                StringUtils.replace("javascript:Didomi.preferences.show('vendors')", "'", "", false, 4));
        assertEquals("-a-", StringUtils.replace("a", "", "-", false, 4));
        assertEquals("$1b$1", StringUtils.replace("aba", "A", "$1", true, 0));
        assertFalse(StringUtils.contains("Show(VENDORS)", "show(vendors)", false, 2));
        assertTrue(StringUtils.contains("Show(VENDORS)", "show(vendors)", true, 0));
        assertEquals("Empty{New}", StringUtils.appendStringThenChar(StringUtils.newBuilder("Empty{"), "New", '}'));
    }

    @Test
    public void contextPlusReplacesTheElementOfTheSameKey() {
        CoroutineContext.Key<Named> key = new CoroutineContext.Key<Named>() { };
        CoroutineContext.Key<Named> otherKey = new CoroutineContext.Key<Named>() { };
        Named a = new Named(key);
        Named b = new Named(otherKey);
        Named a2 = new Named(key);
        CoroutineContext both = a.plus(b);
        assertSame(a, both.get(key));
        assertSame(b, both.get(otherKey));
        CoroutineContext replaced = both.plus(a2);
        assertSame(a2, replaced.get(key));
        assertSame(b, replaced.minusKey(key));
        assertSame(EmptyContext.INSTANCE, a.minusKey(key));
        assertNull(b.get(key));
    }

    static final class Named extends AbstractCoroutineContextElement {
        Named(CoroutineContext.Key<?> key) {
            super(key);
        }
    }
}
