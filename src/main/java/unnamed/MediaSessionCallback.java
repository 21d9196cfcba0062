/*
 * Media session callback subclass that overrides nothing, so every callback keeps the base class
 * behavior.
 */
package unnamed;

import android.support.v4.media.session.MediaSessionCompat;

public class MediaSessionCallback extends android.support.v4.media.session.MediaSessionCompat.Callback {

    public MediaSessionCallback(final MediaSessionCompat session) {

    }

}
