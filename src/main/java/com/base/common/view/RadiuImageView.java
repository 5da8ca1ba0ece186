/*
 * Rounds an image view's corners by giving it a rounded-rectangle outline and clipping the drawing
 * to that outline.
 */
package com.base.common.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view with rounded corners (8dp, as the app's other rounded pictures).
 */
public class RadiuImageView extends AppCompatImageView {
    public RadiuImageView(Context context) {
        this(context, null);
    }

    public RadiuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp is converted to pixels once, from the context's density; at density 2.75 that is
        // 22px.
        final float radius = 8 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Uses the view's size at the time the outline is built, so the corners follow the
                // view when it is resized.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Turns the outline into a clip; without it the outline would only shape the shadow.
        setClipToOutline(true);
    }
}
