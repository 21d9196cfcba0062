package io.didomi.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class DidomiReadyTest {

    @Test
    public void onReadyRunsCallbacksFromBeforeAndAfterReadinessOnceEach() {
        Didomi didomi = new Didomi();
        List<String> runs = new ArrayList<>();
        didomi.onReady(() -> runs.add("before"));
        assertEquals(List.of(), runs);

        didomi.initialize(null, new DidomiInitializeParameters("key"));
        didomi.onReady(() -> runs.add("after"));
        didomi.initialize(null, new DidomiInitializeParameters("key"));

        assertEquals(List.of("before", "after"), runs);
    }
}
