/*
 * Starts ActivityMain with the launch request's payload URL as intent data, using the Context held
 * by the application-wide callback.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import java.util.Objects;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

public final class LaunchMainRunnable implements Runnable {
    public final LaunchRequest request;

    public LaunchMainRunnable(LaunchRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        ContextHolder holder = (ContextHolder) AppState.holder.callback;
        LaunchRequest request = this.request;
        // A null holder throws NullPointerException before any intent is built.
        Objects.requireNonNull(holder);

        String url = request.data.payload.url;
        // A payload without a URL launches nothing.
        if (url != null) {
            Intent intent = new Intent(holder.context, ActivityMain.class);
            intent.addFlags(268468224);
            intent.setData(Uri.parse(url));
            holder.context.startActivity(intent);
        }
    }
}
