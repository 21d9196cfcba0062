package lu.elletec.newmedia.rtl;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;

import java.io.File;

/**
 * The app's shared preferences in the folder the "device" property names, so that they are kept
 * from one start to the next as on a device (Robolectric gives each start a new data folder).
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class DeviceStorageShadow extends ShadowContextImpl {
    @RealObject
    private Context context;

    @Implementation
    protected File getPreferencesDir() {
        String device = System.getProperty("device");
        File dir = new File(device != null ? new File(device) : context.getDataDir(), "shared_prefs");
        dir.mkdirs();
        return dir;
    }
}
