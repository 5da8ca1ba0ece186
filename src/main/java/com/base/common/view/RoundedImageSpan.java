/*
 * Draws an ImageSpan's drawable inside a rounded clip. It moves the canvas to the span's spot on
 * the line, clips to the drawable's bounds with rounded corners, draws, and then restores the
 * canvas.
 */
package com.base.common.view;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image span whose picture is drawn with rounded corners (8dp, as the app's other rounded
 * pictures), sitting on the text's baseline like ImageSpan's default.
 */
public class RoundedImageSpan extends ImageSpan {

    public RoundedImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Rect bounds = drawable.getBounds();
        // Uses the system density, not the view's; at density 3 the radius is 24px.
        float radius = 8 * Resources.getSystem().getDisplayMetrics().density;
        // Puts the drawable's bottom descent pixels above the line bottom. For example, with
        // bottom 100, bounds.bottom 60 and descent 8, transY is 32 and the image covers 32 to 92.
        float transY = bottom - bounds.bottom - paint.getFontMetricsInt().descent;
        Path path = new Path();
        // The clip uses the drawable's own bounds, and the translate that follows moves the clip
        // together with the drawable.
        path.addRoundRect(new RectF(bounds), radius, radius, Path.Direction.CW);
        // save and restore keep the translate and the clip from affecting the rest of the text.
        canvas.save();
        canvas.translate(x, transY);
        canvas.clipPath(path);
        drawable.draw(canvas);
        canvas.restore();
    }
}
