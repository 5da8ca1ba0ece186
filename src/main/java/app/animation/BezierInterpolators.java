/*
 * Builds a cubic Bezier timing curve from two control points by delegating to
 * PathInterpolatorFactory.
 */
package app.animation;

import android.view.animation.Interpolator;

public class BezierInterpolators {

    public static Interpolator createBezier(float controlX1, float controlY1, float controlX2, float controlY2) {
        return PathInterpolatorFactory.createPath(controlX1, controlY1, controlX2, controlY2);
    }

}
