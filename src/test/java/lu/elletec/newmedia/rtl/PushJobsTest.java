/*
 * Drives push handling through AppState under Robolectric, against a stub HTTP backend that is
 * started once for the class from stubs/backend and stopped after all tests. Each test then runs
 * queued main-looper work and checks what resulted: the activity that was started, or the
 * migration job captured by JobWorkShadow, which the test runs by hand.
 */
package lu.elletec.newmedia.rtl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

import backend.BackendServer;
import lu.elletec.newmedia.rtl.services.ServicePushMigrate;
import lu.elletec.newmedia.rtl.ui.main.ActivityMain;
import unnamed.AppState;
import unnamed.InjectorFallback;
import unnamed.MainRepository;
import unnamed.PrefsStore;

/** The push jobs, through the handler and SDK state that ApplicationMain sets up at the start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobWorkShadow.class)
public class PushJobsTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(new File("stubs/backend"), 0);
        // The base URL is read from the running server, so the code under test sends its requests
        // to the stub.
        InjectorFallback.baseUrl = server.baseUrl();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void openedNotificationStartsActivityMainWithItsLaunchUrlAndOneWithoutUrlNothing() {
        AppState.notificationOpened("rtl://photo/1?label=Photos");
        // Idling the main looper runs the work AppState posted there; without it no activity would
        // have been started yet.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), started.getComponent().getClassName());
        assertEquals(Uri.parse("rtl://photo/1?label=Photos"), started.getData());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());

        AppState.notificationOpened(null);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity already took the first start off the queue, so null here means
        // the null launch URL started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void newPushTokenMigratesOnceGettingTheOlderTopicsAndPostingTheToken() throws Exception {
        AppState.setPushToken("token-7");
        // Setting the same token again must not queue a second migration, as the size check of 1
        // confirms.
        AppState.setPushToken("token-7");
        List<Intent> work = JobWorkShadow.take(ServicePushMigrate.class);
        assertEquals(1, work.size());

        ServicePushMigrate service = Robolectric.buildService(ServicePushMigrate.class).create().get();
        service.onHandleWork(work.get(0));
        assertEquals("[{\"push_token\":\"token-7\"}]", Launcher.posted(server, "push/migrate"));
        PrefsStore preferences = ((MainRepository) service.topicStore).preferences;
        // The topics arrive after onHandleWork returns, so this polls at most 100 times 20 ms
        // (about two seconds), idling the main looper each round, and stops once weather is set.
        for (int i = 0; i < 100 && !preferences.getFlag("weather"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(preferences.getFlag("weather"));
        // With a default of true, reading false shows news was stored as false rather than left
        // absent.
        assertFalse(preferences.getFlagOr("news", true));
    }
}
