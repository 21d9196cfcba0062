/*
 * Moves a device from the legacy push subscription to the current one. onHandleWork runs on the
 * JobIntentService worker thread and reads the push token from the intent; without a token it does
 * nothing. It then fetches the legacy subscribed topics asynchronously and saves them to
 * topicStore, and posts the token to the migrate endpoint synchronously.
 */
package lu.elletec.newmedia.rtl.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import java.io.IOException;

import lu.elletec.newmedia.rtl.ui.settings.PushPost;
import lu.elletec.newmedia.rtl.ui.settings.PushTopic;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.InjectableService;
import unnamed.PushTopicStore;
import unnamed.ServiceInjector;

/**
 * Converts the older implementation of the push device subscription to the new one.
 */
public class ServicePushMigrate extends JobIntentService implements InjectableService {

    public static final String className = ServicePushMigrate.class.getName();
    private static final String EXTRA_PUSHTOKEN = "token";

    public ApiService apiService;
    public PushTopicStore topicStore;

    @Override
    public void onCreate() {
        // attachContext runs before super.onCreate, so it happens before any work is handled.
        attachContext(getApplicationContext(), this);

        super.onCreate();
    }

    @Override
    public void onHandleWork(@NonNull final Intent intent) {
        final String pushToken = intent.getStringExtra(EXTRA_PUSHTOKEN);
        if (pushToken == null) {
            return;
        }

        // Fetch the legacy subscribed topics of this device and store them
        apiService.getLegacySubscribedCategories().enqueue(new Callback<PushTopic[]>() {
            @Override
            public void onResponse(Call<PushTopic[]> call,
                                   Response<PushTopic[]> response) {
                // This runs on Retrofit's callback, independently of the migrate request. A
                // failure or a null body saves nothing.
                final PushTopic[] listingItems = response.body();
                if (listingItems == null) {
                    return;
                }

                topicStore.saveTopics(listingItems);
            }

            @Override
            public void onFailure(Call<PushTopic[]> call, Throwable t) {
            }
        });

        // execute() blocks the worker thread until the reply arrives. Its body is not read, and an
        // IOException is ignored.
        try {
            // Migrate the current device by sending the new push token
            apiService.migratePushToken(new PushPost(pushToken)).execute();
        } catch (IOException e) {
        }
    }

    @Override
    public void attachContext(Context newBase, Service service) {
        ServiceInjector.attachContext(this, newBase, service);
    }
}
