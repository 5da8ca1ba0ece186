/*
 * Supplies the standard ease-in-out Bezier curve with control points (0.42, 0) and (0.58, 1).
 */
package app.animation;

import android.view.animation.Interpolator;

public class EaseInOutInterpolator {

    public static Interpolator createEaseInOut() {
        return BezierInterpolators.createBezier(0.42f, 0, 0.58f, 1.0f);
    }

}
