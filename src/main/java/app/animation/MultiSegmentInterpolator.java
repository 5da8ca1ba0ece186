/*
 * Splits the 0..1 input range at boundary points and runs the delegate curve inside whichever span
 * holds the input, rescaled to that span, so output equals input at every boundary.
 */
package app.animation;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

public class MultiSegmentInterpolator implements Interpolator {

    public TimeInterpolator delegate;
    public float[] segments;

    public MultiSegmentInterpolator(TimeInterpolator delegate, float... segments) {
        this.delegate = delegate;
        this.segments = segments;
    }

    public static MultiSegmentInterpolator createMultiSegment(float... segments) {
        // The varargs constructor gets no segments here, so the array starts empty until
        // setSegments replaces it.
        final MultiSegmentInterpolator interpolator = new MultiSegmentInterpolator(EaseInOutInterpolator.createEaseInOut());
        interpolator.setSegments(segments);
        return interpolator;
    }

    @Override
    public float getInterpolation(float input) {
        // Zero or one boundary defines no span, so the whole curve applies.
        if (this.segments.length <= 1) {
            return delegate.getInterpolation(input);
        }

        // Apply the delegate curve within the segment that contains the input
        for (int i = 0; i < segments.length - 1; i++) {
            float st = segments[i];

            float end = segments[i + 1];
            float wd = end - st;

            if (input >= st && input <= end) {
                // Example: segments {0, 0.5, 1}, input 0.75 gives x 0.5, ease-in-out y 0.5, result
                // 0.5 + 0.5*0.5 = 0.75.
                float x = (input - st) / wd;
                float y = delegate.getInterpolation(x);
                return st + y * wd;
            }
        }

        // Inputs outside every span use the unsegmented curve.
        return delegate.getInterpolation(input);
    }

    public void setSegments(float... segments) {
        this.segments = segments;
    }

}
