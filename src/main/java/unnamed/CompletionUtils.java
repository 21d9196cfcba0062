/*
 * Static hook that receives a completion handler; its body takes no action.
 */
package unnamed;

import com.dalvavel.android.sdk.CompletionHandler;

public final class CompletionUtils {
    public static void handleCompletion(CompletionHandler completionHandler) {
    }
}
