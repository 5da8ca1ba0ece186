/*
 * Uses 1024 steps and Locale.US, so the decimal point is always a dot: 1536 gives 1.50KB and
 * 1073741824 gives 1.00GB. Negative sizes fall in the first branch, for example -5B.
 */
package app.syveza.core;

import java.util.Locale;

public class FileSizeFormatter {

    /**
     * A byte count as shown beside the cache entry in settings: bytes under 1 KB, otherwise the
     * largest of KB, MB and GB that keeps the number at 1 or more, with two decimals.
     */
    public static String format(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
        } else {
            return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
        }
    }
}
