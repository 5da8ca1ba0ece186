/*
 * Makes a video texture view draggable. ACTION_DOWN records the raw touch point and the current
 * translation. ACTION_MOVE starts a drag once the finger passes the touch slop, then sets the
 * translation to the start translation plus the finger offset, clamped to the parent. ACTION_UP
 * clicks only if no drag began. Moving by translation leaves the layout position untouched.
 */
package com.syveza.app.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The small video window of a call: a TextureView the user can drag freely inside its parent. A touch
 * that does not move counts as a click.
 */
public class FreeView extends TextureView {
    private final int touchSlop;
    private float downX, downY, startTranslationX, startTranslationY;
    private boolean dragging;

    public FreeView(Context context) {
        this(context, null);
    }

    public FreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The system slop in pixels, scaled to the screen, so the small jitter of a tap is not
        // taken for a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates stay steady while the view itself moves under the finger,
                // unlike view-relative ones.
                downX = event.getRawX();
                downY = event.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // For example, with a slop of 24 px, a move of 10 by 20 px (about 22.4) stays a
                // tap, while 18 by 18 (about 25.5) starts the drag. The drag stays on until the
                // next down.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // The window stays inside its parent.
                    View parent = (View) getParent();
                    // The bounds come from the layout edges: -getLeft() puts the left edge at the
                    // parent's left, and parent width minus getRight() puts the right edge at the
                    // parent's right. For example, left 600, right 900 and parent width 1080 allow
                    // -600 to 180.
                    float x = Math.max(-getLeft(), Math.min(startTranslationX + dx, parent.getWidth() - getRight()));
                    float y = Math.max(-getTop(), Math.min(startTranslationY + dy, parent.getHeight() - getBottom()));
                    setTranslationX(x);
                    setTranslationY(y);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // Any other action goes to super.
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        // Declared alongside onTouchEvent, as Android lint expects of views that handle touches
        // and call performClick.
        return super.performClick();
    }
}
