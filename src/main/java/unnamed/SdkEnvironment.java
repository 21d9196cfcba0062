/*
 * Gathers per-app runtime values at startup: the context, the API and SDK base URLs, the package
 * name, the SDK version string and a lazily chosen mode provider. The constructor also stores a
 * random fallback id in default shared preferences when none exists, and aborts when the chosen
 * provider reports the TV type while the parameters leave TV disabled. Every exception raised in
 * the constructor is rethrown as is through sneakyThrow.
 */
package unnamed;

import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.preference.PreferenceManager;

import io.didomi.sdk.DidomiInitializeParameters;

import java.util.UUID;

import kotlin.Lazy;

/**
 * Holds the context, the service URLs (settings), the SDK version, and a mode provider chosen on first use.
 */
public class SdkEnvironment {
   /**
    * Overrides the consent_sdk_url setting when set before the SDK starts (tests, launcher).
    */
   public static String sdkBaseUrl;
   /**
    * Overrides the consent_api_url setting (the events host) when set before the SDK starts.
    */
   public static String apiBaseUrl;
   public final String apiUrl;
   public final String appPackageName;
   public final Context context;
   public final String sdkUrl;
   public final String sdkVersion;
   /**
    * First evaluated by the constructor's TV check, so the UI mode is read during construction.
    */
   public final Lazy tvModeLazy;

   public SdkEnvironment(Context context, DidomiInitializeParameters parameters) {
      try {
         Intrinsics.checkNotNullParameter(context, "context");
         Intrinsics.checkNotNullParameter(parameters, "parameters");
         this.context = context;
         // picks the TV or the default provider from the current UI mode
         final class ModeProviderFactory extends Lambda implements Function0 {
            ModeProviderFactory() {
               super(0);
            }

            @Override
            public Object invoke() {
               // The "uimode" key is the value of Context.UI_MODE_SERVICE.
               UiModeManager uiModeManager = (UiModeManager)SdkEnvironment.this.context.getSystemService("uimode");
               boolean isTelevision;
               // A missing UiModeManager falls back to the default provider.
               if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                  isTelevision = true;
               } else {
                  isTelevision = false;
               }

               return isTelevision ? new TelevisionModeProvider() : new DefaultModeProvider();
            }
         }
         this.tvModeLazy = ClassUtils.lazy(new ModeProviderFactory());
         SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
         Intrinsics.checkNotNullExpressionValue(preferences, "sharedPreferences");
         // Writes a random UUID only when no id is stored yet, so the fallback id stays the same
         // across launches; apply saves asynchronously.
         if (preferences.getString("Didomi_Fallback_Id", null) == null) {
            String id = UUID.randomUUID().toString();
            preferences.edit().putString("Didomi_Fallback_Id", id).apply();
         }

         // The static override is read once here; changing it after construction leaves this
         // instance unchanged.
         this.apiUrl = apiBaseUrl != null ? apiBaseUrl : context.getString(R.string.consent_api_url);
         String packageName = context.getPackageName();
         Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
         this.appPackageName = packageName;
         this.sdkUrl = sdkBaseUrl != null ? sdkBaseUrl : context.getString(R.string.consent_sdk_url);
         this.sdkVersion = "1.59.1";
         // Runs after every field is set, since getConfig resolves the lazy provider through the
         // context.
         if (this.isTvDevice() && !parameters.androidTvEnabled) {
            throw new Exception("TV device detected, but androidTvEnabled parameter is false");
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * A null name is looked up as an empty name; getIdentifier returns 0 when the app's package has
    * no drawable of that name.
    */
   public int getDrawableId(String drawableName) {
      Resources resources = this.context.getResources();
      String name = drawableName;
      if (drawableName == null) {
         name = "";
      }

      return resources.getIdentifier(name, "drawable", this.context.getPackageName());
   }

   public SdkConfig getConfig() {
      return (SdkConfig)this.tvModeLazy.getValue();
   }

   public final boolean isTvDevice() {
      return Intrinsics.areEqual(this.getConfig().getType(), "sdk-ctv");
   }

   // rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original throwable passes through unchanged; the return
      // type only lets callers write throw.
      throw (T) thrown;
   }
}
