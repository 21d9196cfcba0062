package com.valsafen.android.internal.fullscreen;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * One listener to the device's orientation for every player view of the process.
 */
public class OrientationListener extends OrientationEventListener {

    private static OrientationListener sharedInstance;

    private int orientation = ORIENTATION_UNKNOWN;

    private OrientationListener(Context context) {
        super(context);
    }

    /**
     * Made on the first call and enabled when the device can tell its orientation.
     */
    public static synchronized OrientationListener createSharedOrientationListener(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new OrientationListener(context);
            if (sharedInstance.canDetectOrientation()) {
                sharedInstance.enable();
            }
        }
        return sharedInstance;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        this.orientation = orientation;
    }
}
