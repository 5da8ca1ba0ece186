/*
 * Draws a three-item SpinKit loading indicator. createChildren makes the shape sprites, and
 * onChildCreated staggers their start times. onBoundsChange places the sprites in a row across the
 * middle of a square area, and each one pulses up and back to zero in turn.
 */
package indicator;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.animation.SpriteAnimatorBuilder;
import com.github.ybq.android.spinkit.sprite.ShapeSprite;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.sprite.SpriteContainer;

public class BarIndicator extends SpriteContainer {

    @Override
    public Sprite[] createChildren() {
        Sprite[] indicators = new Sprite[3];
        for (int i = 0; i < indicators.length; i++) {
            indicators[i] = new BarItem();
        }
        return indicators;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        bounds = clipSquare(bounds);
        // Example: a 160 px square gives width 20 and lineLength 40, so each item is 40 by 40,
        // centred vertically.
        int width = bounds.width() / 8;
        int lineLength = width * 2;
        int top = bounds.centerY() - width;
        int bottom = bounds.centerY() + width;
        for (int i = 0; i < getChildCount(); i++) {
            // Each item starts a third of the width after the previous one.
            int left = bounds.width() * i / 3 + bounds.left;
            // For 160 px the lefts are 0, 53 and 106 past bounds.left, so the last item ends at
            // 146 and stays inside the square.
            int right = left + lineLength;
            getChildAt(i).setDrawBounds(left, top, right, bottom);
        }
    }

    @Override
    public void onChildCreated(Sprite... animators) {
        super.onChildCreated(animators);
        // Delays of 0, 160 and 320 ms make the pulses follow one another. Indexes 1 and 2 rely on
        // the three children made by createChildren.
        animators[1].setAnimationDelay(160);
        animators[2].setAnimationDelay(320);
    }

    public class BarItem extends ShapeSprite {
        public BarItem() {
            // An item starts at zero scale, so it stays invisible until its animator runs.
            setScale(0f);
        }

        @Override
        public ValueAnimator createAnimator() {
            // Scale rises from 0 to 1 over the first 40% of the 1400 ms cycle, falls back to 0 by
            // 80%, and rests at 0 until the cycle ends.
            final float[] fractions = new float[]{0f, .4f, .8f, 1f};
            return new SpriteAnimatorBuilder(this)
                    .scale(fractions, new Float[]{0f, 1f, 0f, 0f})
                    .duration(1400)
                    .interpolate(fractions)
                    .build();
        }
    }
}
