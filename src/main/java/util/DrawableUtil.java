/*
 * Thin wrapper over ContextCompat.getDrawable, which loads the drawable through the API that the
 * device's platform level supports.
 */
package util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Drawable lookups by resource id, for compound drawables set in code.
 */
public class DrawableUtil {

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
