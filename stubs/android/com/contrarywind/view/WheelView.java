// Stand-in for the wheel of Android-PickerView (com.contrarywind:wheelview) WheelView: only the fling the app's
// gesture listener hands it. The wheel keeps its scroll offset and a fling moves it, slowing down, like a
// scroller fling.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.OverScroller;

public class WheelView extends View {

    private final OverScroller scroller;
    /** How far the wheel has scrolled, in pixels. */
    private float totalScrollY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
    }

    /** Flings the wheel with the vertical velocity (pixels per second); a downward fling scrolls back. */
    public final void scrollBy(float velocityY) {
        scroller.forceFinished(true);
        scroller.fling(0, Math.round(totalScrollY), 0, Math.round(-velocityY), 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            totalScrollY = scroller.getCurrY();
            postInvalidateOnAnimation();
        }
    }
}
