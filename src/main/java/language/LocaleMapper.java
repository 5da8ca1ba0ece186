/*
 * Maps a stored language number to a Locale through one switch; number 3 has no case, so it falls
 * through to the system locale.
 */
package language;

import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's language numbers: 0 Chinese, 1 English, 2 Turkish, 4 Hindi, 5 Indonesian, 6 Arabic.
 * Any other number (the system default among them) gives the system's own locale.
 */
public class LocaleMapper {
    public static Locale toLocale(int language) {
        switch (language) {
            case 0:
                return Locale.SIMPLIFIED_CHINESE;
            case 1:
                return Locale.ENGLISH;
            case 2:
                return new Locale("tr");
            case 4:
                return new Locale("hi");
            case 5:
                return new Locale("in");
            case 6:
                return new Locale("ar");
            default:
                // Resources.getSystem reads the device's configuration, not the app's, so an
                // earlier applyLanguage call does not change what this default returns.
                return Resources.getSystem().getConfiguration().getLocales().get(0);
        }
    }
}
