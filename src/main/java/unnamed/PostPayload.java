package unnamed;

import android.app.Service;

/**
 * A payload that ServicePostData hands itself to before posting, so that the payload can read
 * what it needs through the service (such as the bytes behind a content Uri).
 */
public interface PostPayload {
    void attachService(Service service);
}
