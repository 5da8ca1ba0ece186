/*
 * Sets the mapped locale on the resources' own configuration object and pushes it back with
 * updateConfiguration, so later lookups through these resources use the new language.
 */
package language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Switches a context's resources to the chosen app language in place.
 */
public class LanguageUtils {
    public static void applyLanguage(Context context, int language) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(LocaleMapper.toLocale(language));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
