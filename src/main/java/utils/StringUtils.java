/*
 * Null-tolerant string helpers. The emptiness checks build on each other, and the two format
 * methods differ only in locale. The parsing helpers turn bad input into 0 or "" instead of
 * throwing.
 */
package utils;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.Locale;

/** String checks and formatting. */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** Not null and not only whitespace. */
    public static boolean isNotBlank(CharSequence s) {
        // trim removes characters up to U+0020, so "  \n" counts as blank but a non-breaking space
        // does not.
        return s != null && s.toString().trim().length() > 0;
    }

    public static boolean hasText(CharSequence s) {
        return isNotBlank(s);
    }

    public static boolean hasContent(CharSequence s) {
        return isNotBlank(s);
    }

    public static boolean isUrl(CharSequence s) {
        // matches requires the whole text to be a URL, so "see example.com" is rejected.
        return isNotEmpty(s) && Patterns.WEB_URL.matcher(s).matches();
    }

    public static String format(String format, Object... args) {
        // Uses the device locale, so digits and separators follow the user's language.
        return String.format(Locale.getDefault(), format, args);
    }

    /** Fills an API path template with its ids. */
    public static String formatPath(String template, Object... args) {
        // Locale.US keeps the ids as ASCII digits in every device language, so the path matches
        // what the server expects.
        return String.format(Locale.US, template, args);
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /** The number in s, or 0 when s is not one. */
    public static int toInt(String s) {
        try {
            // null throws inside and falls to 0. " 42 " gives 42. "4.2" and "3000000000", which
            // overflows int, both give 0.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int parseInt(String s) {
        return toInt(s);
    }

    /** A nickname with its outer whitespace and line breaks taken off. */
    public static String normalize(String s) {
        if (s == null) return "";
        // Line breaks inside the text are removed too, so "a\nb " becomes "ab".
        return s.replace("\n", "").replace("\r", "").trim();
    }

    public static String replace(String s, String target, String replacement) {
        // Null or empty input gives "" without touching target or replacement.
        if (TextUtils.isEmpty(s)) return "";
        return s.replace(target, replacement);
    }
}
