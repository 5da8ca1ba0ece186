/*
 * Thin static wrappers over Context resources. Each call reads the context's current resources, so
 * results follow that context's configuration.
 */
package util;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/** Resource reads and size conversions. */
public class ResourceUtil {

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String getString(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }

    public static int getColor(Context context, int resId) {
        // ContextCompat resolves the color against the context's theme on every API level.
        return ContextCompat.getColor(context, resId);
    }

    public static int getScreenWidth(Context context) {
        // This is the width in pixels of the current display metrics, so it changes when the
        // screen is rotated.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Context context, float dp) {
        // The cast truncates toward zero: 1.5 dp at density 2.625 is 3.9375 px, which becomes 3.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
