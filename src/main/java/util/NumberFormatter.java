/*
 * Formats numbers for display. format rounds half-up to a fixed scale, formatDecimal forwards to
 * it, and every account method forwards to formatAccountId.
 */
package util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Number texts: amounts with a fixed count of decimals, and user ids out of IM accounts. */
public class NumberFormatter {

    /** The amount with the given count of decimals, e.g. format(5.0, 0) gives "5". */
    public static String format(double value, int decimals) {
        // BigDecimal.valueOf goes through Double.toString, so format(2.345, 2) rounds the decimal
        // text 2.345 up to "2.35". toPlainString keeps large or tiny values out of exponent form.
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatDecimal(double value, int decimals) {
        return format(value, decimals);
    }

    /** The digits of an IM account, which are the user's id. */
    public static String formatAccountId(String account) {
        if (account == null) return "";
        // Every non-digit character is removed, so "ab12-3" gives "123" and a text without digits
        // gives "".
        return account.replaceAll("\\D", "");
    }

    public static String toUserId(String account) {
        return formatAccountId(account);
    }

    public static String parseNumber(String account) {
        return formatAccountId(account);
    }

    public static String getOnlyNumberToString(String account) {
        return formatAccountId(account);
    }
}
