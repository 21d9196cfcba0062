package unnamed;

import android.content.Intent;
import android.os.Message;

import lu.elletec.newmedia.rtl.services.ServiceAnalytics;

/**
 * With consent for page statistics, hands the work's page URL to the service's page loader.
 */
public final class PageUrlTask implements DidomiConfig.ReadyCallback {
    public final ServiceAnalytics service;
    public final Intent intent;

    public PageUrlTask(ServiceAnalytics service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public final void call() {
        final Message message = Message.obtain();
        message.obj = intent.getStringExtra("analytics_key_url");
        service.analyticsHandler.sendMessage(message);
    }
}
