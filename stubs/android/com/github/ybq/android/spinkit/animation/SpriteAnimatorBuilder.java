// Stand-in for Android-SpinKit (com.github.ybq:Android-SpinKit) SpriteAnimatorBuilder: builds a repeating animator
// that moves a sprite's scale through key frames (value i at fraction i of the cycle). Only the members the app calls.
package com.github.ybq.android.spinkit.animation;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.github.ybq.android.spinkit.sprite.Sprite;

import java.util.ArrayList;
import java.util.List;

public class SpriteAnimatorBuilder {
    private final Sprite sprite;
    private final List<PropertyValuesHolder> holders = new ArrayList<>();
    private long duration = 2000;
    private boolean linear;

    public SpriteAnimatorBuilder(Sprite sprite) {
        this.sprite = sprite;
    }

    public SpriteAnimatorBuilder scale(float[] fractions, Float... scale) {
        Keyframe[] frames = new Keyframe[fractions.length];
        for (int i = 0; i < fractions.length; i++) {
            frames[i] = Keyframe.ofFloat(fractions[i], scale[i]);
        }
        holders.add(PropertyValuesHolder.ofKeyframe(Sprite.SCALE, frames));
        return this;
    }

    public SpriteAnimatorBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    /** Time runs evenly through the given key-frame fractions (no easing between them). */
    public SpriteAnimatorBuilder interpolate(float... fractions) {
        linear = true;
        return this;
    }

    public ValueAnimator build() {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(sprite,
                holders.toArray(new PropertyValuesHolder[0]));
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setStartDelay(sprite.getAnimationDelay());
        if (linear) {
            animator.setInterpolator(new LinearInterpolator());
        }
        return animator;
    }
}
