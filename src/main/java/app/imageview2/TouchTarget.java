/*
 * A target that can be shown or hidden, holds a DrawableSource and handles touch events.
 */
package app.imageview2;

import android.view.MotionEvent;

public interface TouchTarget {
    void onShow();

    void onHide();

    void setSource(DrawableSource source);

    DrawableSource getDrawableSource();

    boolean onTouchEvent(MotionEvent event);
}
