package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * The app's resources in the language the consent texts are shown in; TextResolver reads the
 * string resources didomi_* through them.
 */
public class ResourcesHelper {
    public final Context context;
    /** Null until setLanguage has run. */
    public Resources resources;
    public String currentLanguage;

    public ResourcesHelper(Context context) {
        this.context = context;
    }

    /** Switches the resources to a language code such as "fr" or "pt-BR". */
    public void setLanguage(String language) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(LanguageMatchKt.parseLocale(language));
        resources = context.createConfigurationContext(configuration).getResources();
        currentLanguage = language;
    }

    /** The app's own logo for the consent screens, the drawable didomi_logo; 0 when it has none. */
    public int getLogoResourceId$android_release() {
        return context.getResources().getIdentifier("didomi_logo", "drawable", context.getPackageName());
    }
}
