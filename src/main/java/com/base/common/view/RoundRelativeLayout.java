/*
 * Rounds a RelativeLayout's corners with an outline and clips everything drawn inside it, its
 * children included, to that shape.
 */
package com.base.common.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose content is clipped to rounded corners (8dp, as the app's other rounded
 * pictures).
 */
public class RoundRelativeLayout extends RelativeLayout {
    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp is converted to pixels once, from the context's density; at density 3 that is 24px.
        final float radius = 8 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Built from the layout's size at the time the outline is built, so the rounding
                // follows the layout when it is resized.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Clips child views as well, so nothing drawn by a child reaches past the rounded corners.
        setClipToOutline(true);
    }
}
