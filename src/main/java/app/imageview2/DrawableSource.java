/*
 * Exposes a single accessor for the Drawable an object currently supplies.
 */
package app.imageview2;

import android.graphics.drawable.Drawable;

public interface DrawableSource {
    Drawable getDrawable();
}
