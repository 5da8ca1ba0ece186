// Stand-in for Android-SpinKit (com.github.ybq:Android-SpinKit) ShapeSprite: a sprite that fills its draw bounds
// with one colour (white unless set). Only the members the app calls.
package com.github.ybq.android.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public abstract class ShapeSprite extends Sprite {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShapeSprite() {
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void drawSelf(Canvas canvas) {
        paint.setAlpha(getAlpha());
        canvas.drawRect(getDrawBounds(), paint);
    }
}
