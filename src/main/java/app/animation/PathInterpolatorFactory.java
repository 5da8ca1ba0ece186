/*
 * Wraps the platform PathInterpolator to turn two cubic Bezier control points into an
 * Interpolator.
 */
package app.animation;

import android.annotation.TargetApi;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public class PathInterpolatorFactory {

    /**
     * TargetApi only quiets lint; PathInterpolator exists from API 21, so callers must run there
     * or later.
     */
    @TargetApi(21)
    public static Interpolator createPath(float controlX1, float controlY1, float controlX2, float controlY2) {
        return new PathInterpolator(controlX1, controlY1, controlX2, controlY2);
    }

}
