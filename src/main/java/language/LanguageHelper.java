/*
 * Both calls go through LanguageUtils, which changes resources in place; views already drawn keep
 * their old text until they are recreated.
 */
package language;

import android.content.Context;

/**
 * Switches the app to a newly chosen language: the given screen's resources and the
 * application's.
 */
public class LanguageHelper {
    public static void setLanguage(Context context, int language) {
        LanguageUtils.applyLanguage(context, language);
        LanguageUtils.applyLanguage(context.getApplicationContext(), language);
    }
}
