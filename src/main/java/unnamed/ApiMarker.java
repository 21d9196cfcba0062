/*
 * Declares no members and serves only as a type tagged with @KeepForSdk.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface ApiMarker {
}
