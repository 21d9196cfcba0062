/*
 * The settings screen: it injects its dependencies, wires the notification and reset entries, and
 * fills the push topics category from a backend request whose reply adds one switch per topic.
 * Toggling any topic switch posts the whole category's state with the push token through a
 * background service. The pending request is kept in a field so destroying the fragment cancels
 * it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.google.android.material.color.MaterialColors;

import java.util.ArrayList;

import lu.elletec.newmedia.rtl.services.ServicePostData;
import lu.elletec.newmedia.rtl.ui.settings.PushTopic;
import lu.elletec.newmedia.rtl.ui.settings.PushTopicPost;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The settings screen (R.xml.settings). Its nested "push_settings" screen lists the backend's push
 * topics as switches, each stored under the topic id; the root holds the link to the system's
 * notification settings and the switch that resets every setting.
 */
public class UrlFragment extends PreferenceFragmentCompat {
    public MainRepository repo;
    public PrefsStore preferences;
    public ViewModelProvider.Factory viewModelFactory;
    public Call<PushTopic[]> topicsCall;

    @Override
    public void onAttach(@NonNull Context context) {
        // Injected like BaseFragment: through the activity, else through the application's injector.
        HasSupportFragmentInjector flowSource = requireActivity() instanceof HasSupportFragmentInjector
                ? (HasSupportFragmentInjector) requireActivity()
                : InjectorFallback.findInjector(context.getApplicationContext());
        // Injection runs before super.onAttach, so repo and preferences are set before
        // onCreatePreferences uses them.
        flowSource.supportFragmentInjector().inject(this);
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stacked over the screen below it by the navigator, so it paints the theme's background.
        view.setBackgroundColor(MaterialColors.getColor(view, android.R.attr.colorBackground));
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // With a rootKey only that nested screen is shown, and findPreference answers null for
        // keys outside it, hence each null check.
        setPreferencesFromResource(R.xml.settings, rootKey);
        Preference notifications = findPreference("notification_settings");
        if (notifications != null) {
            // Returning true marks the click as handled.
            notifications.setOnPreferenceClickListener(preference -> {
                new NotificationSettingsAction(this).call();
                return true;
            });
        }
        SwitchPreference reset = findPreference("reset_preferences");
        if (reset != null) {
            reset.setOnPreferenceClickListener(preference -> {
                new ResetPreferenceClickListener(this, reset).call();
                return true;
            });
        }
        PreferenceCategory topics = findPreference("push_topics");
        if (topics != null) {
            // Kept in the field so onDestroy can cancel it; it stays null when the shown screen
            // has no topics category.
            topicsCall = repo.apiService.getPushCategories();
            topicsCall.enqueue(new Callback<PushTopic[]>() {
                @Override
                public void onResponse(Call<PushTopic[]> call, Response<PushTopic[]> response) {
                    // The reply can arrive after the fragment left its activity, when
                    // requireContext would throw; a null body adds nothing.
                    if (!isAdded() || response.body() == null) {
                        return;
                    }
                    for (PushTopic topic : response.body()) {
                        SwitchPreference topicSwitch = new SwitchPreference(requireContext());
                        topicSwitch.setKey(topic.getId());
                        topicSwitch.setTitle(topic.getTitle());
                        topicSwitch.setSummary(topic.getSubtitle());
                        // The stored flag under the topic id wins; the backend's active flag
                        // applies only when none is stored, e.g. stored false with active true
                        // shows the switch off.
                        topicSwitch.setChecked(preferences.getFlagOr(topic.getId(), topic.isActive()));
                        // Preference.performClick toggles the switch before calling this listener,
                        // so postTopics reads the new state.
                        topicSwitch.setOnPreferenceClickListener(preference -> postTopics(topics));
                        topics.addPreference(topicSwitch);
                    }
                }

                // A failed request leaves the category without switches.
                @Override
                public void onFailure(Call<PushTopic[]> call, Throwable t) {
                }
            });
        }
    }

    /**
     * Posts the push token and every listed topic with its switch's state now; without a push
     * token there is no subscription to post.
     */
    private boolean postTopics(PreferenceCategory topics) {
        String pushToken = AppState.getSubscriptionState(requireContext()).pushToken;
        // Without a token the click is still consumed and nothing is sent.
        if (pushToken != null) {
            ArrayList<PushTopic> categories = new ArrayList<>();
            for (int i = 0; i < topics.getPreferenceCount(); i++) {
                SwitchPreference topic = (SwitchPreference) topics.getPreference(i);
                categories.add(new PushTopic(topic.getKey(), topic.isChecked()));
            }
            requireActivity().startService(ServicePostData.createIntent(getContext(), getString(R.string.push_topics_url),
                    new PushTopicPost(pushToken, categories)));
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no topics category was shown; cancelling stops a pending reply from reaching a
        // destroyed fragment.
        if (topicsCall != null) {
            topicsCall.cancel();
        }
    }
}
