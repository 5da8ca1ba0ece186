/*
 * Draws a two-state toggle and holds its state. A tap goes through performClick, which flips
 * checked, redraws and notifies the listener. onDraw colours the track and places the thumb from
 * that state. The default size is 48 by 28 dp unless the parent's spec decides otherwise.
 */
package com.syveza.app.mvp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round thumb. A tap flips it; every change of the
 * checked state is reported to the listener.
 */
public class SwitchButton extends View {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private OnCheckedChangeListener onCheckedChangeListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable, so View's own touch handling turns a tap into performClick.
        setClickable(true);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Setting the same value does nothing, so the listener hears only real changes, including
        // changes made in code.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    public boolean performClick() {
        // Toggled before super, so any OnClickListener already sees the new state.
        setChecked(!checked);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default under UNSPECIFIED, caps it under AT_MOST and takes the
        // given size under EXACTLY. For example, at density 3 the default is 144 by 84 px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Half the height makes the ends of the track semicircles.
        float radius = h / 2f;
        paint.setColor(checked ? Color.parseColor("#FF9BAC") : Color.parseColor("#DDDDDD"));
        canvas.drawRoundRect(0, 0, w, h, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float inset = h / 10f;
        // The thumb sits at the right end when checked and at the left end otherwise. Its radius
        // is a tenth of the height less than the track's: for h 84, radius 42 and thumb radius
        // 33.6.
        canvas.drawCircle(checked ? w - radius : radius, radius, radius - inset, paint);
    }
}
