/*
 * Makes a RelativeLayout square by measuring it with the width spec for both dimensions.
 */
package com.syveza.app.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that is always as tall as it is wide.
 */
public class SquareRelativeView extends RelativeLayout {
    public SquareRelativeView(Context context) {
        super(context);
    }

    public SquareRelativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, in a grid cell 360 px wide, the height becomes 360 px whatever the layout
        // asks for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
