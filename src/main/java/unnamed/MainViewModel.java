/*
 * Holds main-screen state in lazily created LiveData fields and forwards navigation to a navigator
 * that must be an ActivityMain. Each getter creates its LiveData on the first call and returns the
 * same instance afterwards. openUri only posts the URI to the events LiveData, while handleUri and
 * openExternal act on the navigator directly and do nothing while it is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

public class MainViewModel extends ViewModel {

    public final PrefsStore preferences;
    public ActivityCallbacks navigator;

    public MutableLiveData<Boolean> debugMode;
    public MutableLiveData<Boolean> backstackState;
    public MutableLiveData<String> errorMessage;
    public MutableLiveData<String> error;
    public MutableLiveData<Boolean> barsVisible;
    public MutableLiveData<Boolean> stateReset;
    public MutableLiveData<Uri> events;

    public MainViewModel(final PrefsStore storeHelper) {
        this.preferences = storeHelper;
    }

    public MutableLiveData<Uri> getEvents() {
        if (events == null) {
            events = new MutableLiveData<>();
        }

        return events;
    }

    public MutableLiveData<Boolean> getStoreHelper() {
        if (barsVisible == null) {
            barsVisible = new MutableLiveData<>();
        }

        return barsVisible;
    }

    public MutableLiveData<Boolean> getStateReset() {
        if (stateReset == null) {
            stateReset = new MutableLiveData<>();
        }

        return stateReset;
    }

    /**
     * Hands the URI to the activity, which routes it through its {@link EventObserver}.
     */
    public void openUri(final Uri uri, final boolean clearBackstack) {
        // postValue may be called from any thread; observers get the value later on the main
        // thread, and if several posts arrive before delivery, only the last is seen.
        getEvents().postValue(uri);
    }

    public MutableLiveData<Boolean> getBackstackState() {
        if (backstackState == null) {
            backstackState = new MutableLiveData<>();
        }

        return backstackState;
    }

    public MutableLiveData<Boolean> getDebugMode() {
        if (debugMode == null) {
            // The preference is read once, on the first call; later changes to it are not
            // reflected unless the LiveData is set.
            debugMode = new MutableLiveData<>(Boolean.valueOf(preferences.preferences.getBoolean("store_manager.app_debug_mode", false)));
        }

        return debugMode;
    }

    public void handleUri(final Uri uri, final boolean clearBackstack) {
        if (navigator != null) {
            // This cast throws ClassCastException if the navigator is any other ActivityCallbacks
            // implementation.
            ActivityMain main = (ActivityMain) navigator;
            // An open drawer is closed first, then the URI is routed with the clearBackstack flag
            // passed on unchanged.
            if (main.binding.drawerLayout.isDrawerOpen(8388611)) {
                main.binding.drawerLayout.closeDrawer(8388611);
            }
            main.routeUri(uri, clearBackstack);
        }
    }

    public void openExternal(String url) {
        if (navigator != null) {
            Activity activity = (ActivityMain) navigator;
            // Removes every occurrence of the app scheme's "://safari/" prefix. The remainder is
            // opened with FLAG_ACTIVITY_CLEAR_TOP.
            Uri uri = Uri.parse(url.replace(activity.getString(R.string.app_scheme_reader) + "://safari/", ""));
            activity.startActivity(new Intent("android.intent.action.VIEW").setData(uri).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }
}
