package com.valsafen.android.internal.exo.bridge;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.valsafen.exoplayer2.drm.DefaultDrmSessionManager;
import com.valsafen.exoplayer2.drm.FrameworkMediaCrypto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The native player bridge: format support, the rate-0 rule and answers to script. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeBridgeTest {

    @Test
    public void formatSupportFollowsTheCodecsAndRefusesNonMedia() {
        FormatSupportChecker checker = new FormatSupportChecker(RuntimeEnvironment.getApplication(),
                new DefaultDrmSessionManager<FrameworkMediaCrypto>(null));
        assertTrue(checker.supportsFormat("video/mp4", "avc1.64001f", "[]"));
        assertFalse(checker.supportsFormat("text/plain", "", "[]"));
    }
}
