/*
 * Keeps the padding a bubble has after inflation. resetBubble restores it and leaves the bubble
 * with no click listener and not clickable.
 */
package com.syveza.app.mvp.view.bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A chat bubble that holds a row of views. resetBubble puts a recycled bubble back to how it was
 * laid out before a row changed it.
 */
public class BubbleLinearLayout extends LinearLayout {

    private final int[] padding;

    public BubbleLinearLayout(Context context) {
        this(context, null);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read in the constructor, so it holds the padding from the XML attributes or style,
        // before any row sets its own.
        padding = new int[]{getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom()};
    }

    public void resetBubble() {
        setPadding(padding[0], padding[1], padding[2], padding[3]);
        setOnClickListener(null);
        setClickable(false);
    }
}
