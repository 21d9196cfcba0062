package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import java.util.Arrays;

/**
 * Reads the device's location for the push SDK, and the startup state it hands its listeners.
 */
public final class StartupManager {
    private StartupManager() {
    }

    /**
     * Hands handler the last known location (null when there is none) and how the permission
     * stands. Without the location permission there is no location: the result says whether the
     * manifest lacks it or the user has not granted it (the system's permission dialog is not part
     * of this build, so prompt and forced change nothing here).
     */
    public static void requestLocation(Context context, boolean prompt, boolean forced, Handler handler) {
        String permission = Manifest.permission.ACCESS_COARSE_LOCATION;
        if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            handler.onPromptResult(declares(context, permission)
                    ? AppState.PromptResult.PERMISSION_DENIED : AppState.PromptResult.LOCATION_PERMISSIONS_MISSING_MANIFEST);
            return;
        }
        android.location.Location last = context.getSystemService(LocationManager.class).getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        handler.onComplete(last == null ? null : new Location(last.getLatitude(), last.getLongitude()));
        handler.onPromptResult(AppState.PromptResult.PERMISSION_GRANTED);
    }

    private static boolean declares(Context context, String permission) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions != null && Arrays.asList(info.requestedPermissions).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Hears the result of requestLocation. */
    public interface Handler {
        HandlerType getType();

        void onComplete(Location location);

        void onPromptResult(AppState.PromptResult result);
    }

    public enum HandlerType {
        PROMPT_LOCATION
    }

    /** Hears changes of the startup state. */
    public interface Listener {
        void onStateChanged(State state);

        Type getType();
    }

    public enum Type {
        STARTUP
    }

    /** The push SDK's state at startup, handed to the listeners. */
    public static final class State {
    }

    public static final class Location {
        public final double latitude;
        public final double longitude;

        public Location(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
