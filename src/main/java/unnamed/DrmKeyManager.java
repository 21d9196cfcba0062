/*
 * DRM session manager that can also restore keys or set them under an integer mode.
 */
package unnamed;

import com.valsafen.exoplayer2.drm.DrmSessionManager;
import com.valsafen.exoplayer2.drm.ExoMediaCrypto;

public interface DrmKeyManager<T extends ExoMediaCrypto> extends DrmSessionManager<T> {
   void restoreKeys(byte[] keys);

   void setKeys(int mode, byte[] keys);
}
