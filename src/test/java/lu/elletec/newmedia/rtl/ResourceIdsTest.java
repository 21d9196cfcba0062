/*
 * Checks that resource ids written as integer literals still resolve to the intended resources, by
 * turning each id into a "type/entry" string. Two drawable ids are only checked to load. The plain
 * Application in the config keeps the app's own Application class from running.
 */
package lu.elletec.newmedia.rtl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The code uses resource ids as literal numbers; they must name the resources it means. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    @Test
    public void literalIdsResolveToTheirResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("string/didomi_api_key", name(context, 2131820725));
        assertEquals("string/unknown_error", name(context, 2131821093));
        assertEquals("string/app_radio_title", name(context, 2131821052));
        assertEquals("id/fragmentContainer", name(context, 2131296597));
        assertEquals("id/item_arrow", name(context, 2131296634));
        assertEquals("layout/list_menu_root", name(context, 2131493110));
        assertEquals("layout/fragment_login", name(context, 2131492988));
        assertEquals("style/AlertDialogTheme", name(context, 2131886083));
        // Drawables are checked by loading only, so a different drawable at the same id would
        // still pass.
        assertNotNull(context.getDrawable(2131231150));
        assertNotNull(context.getDrawable(2131231223));
    }

    private static String name(Context context, int id) {
        // An unknown id makes these lookups throw Resources.NotFoundException, so a stale id fails
        // with an exception instead of an inequality.
        return context.getResources().getResourceTypeName(id) + "/" + context.getResources().getResourceEntryName(id);
    }
}
