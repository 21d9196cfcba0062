package lu.elletec.newmedia.rtl.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import lu.elletec.newmedia.rtl.Launcher;
import unnamed.InjectorFallback;
import unnamed.MenuListingFragment;

/** The start job: ActivityMain loads the startup data from the backend and shows its menu. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMainStartTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(new File("stubs/backend"), 0);
        InjectorFallback.baseUrl = server.baseUrl();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void showsTheMenuRootRowsAndTheHeaderColour() throws Exception {
        Launcher.startProviders();
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().visible().get();
        MenuListingFragment menu = null;
        for (int i = 0; i < 100 && menu == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            menu = (MenuListingFragment) activity.getSupportFragmentManager().findFragmentByTag("menu");
        }
        RecyclerView rows = menu.binding.menuRecyclerview;
        rows.measure(0, 0);
        rows.layout(0, 0, 600, 2000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(((TextView) rows.getChildAt(i).findViewById(unnamed.R.id.item_title)).getText().toString());
        }
        assertEquals(Arrays.asList("News", "Photos", "Reporter", "Radio"), titles);
        assertEquals(0xFFB3001B, ((ColorDrawable) activity.binding.toolbar.getBackground()).getColor());
    }
}
