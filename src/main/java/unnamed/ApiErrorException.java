/*
 * Exception type that passes its message string straight to the BaseApiException constructor.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public class ApiErrorException extends BaseApiException {
    @KeepForSdk
    public ApiErrorException(String str) {
        super(str);
    }
}
