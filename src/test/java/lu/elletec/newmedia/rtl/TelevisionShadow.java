package lu.elletec.newmedia.rtl;

import android.app.UiModeManager;
import android.content.res.Configuration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUIModeManager;

/**
 * A TV's UI mode service: it reports the UI mode type of the device's configuration (the
 * "television" qualifier), as a TV does; Robolectric's own reports none.
 */
@Implements(UiModeManager.class)
public class TelevisionShadow extends ShadowUIModeManager {
    @Implementation
    @Override
    protected int getCurrentModeType() {
        return RuntimeEnvironment.getApplication().getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
    }
}
