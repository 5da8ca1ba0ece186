/*
 * Copies the base configuration before setting the locale, so the base context's resources stay
 * unchanged and only the returned context uses the chosen language.
 */
package language;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Wraps a context so that its resources use the chosen app language.
 */
public class LocaleContextFactory {
    public static Context createLocalizedContext(Context base, int language) {
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(LocaleMapper.toLocale(language));
        return base.createConfigurationContext(configuration);
    }
}
