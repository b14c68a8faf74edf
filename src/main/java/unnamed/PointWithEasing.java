/*
 * Pairs a PointF with an easing curve; the one-argument constructor uses EasingCurve.DEFAULT.
 */
package unnamed;

import android.graphics.PointF;

public final class PointWithEasing {

    public final PointF point;

    public final EasingCurve easing;

    public PointWithEasing(PointF point, EasingCurve easing) {
        this.point = point;
        this.easing = easing;
    }

    public PointWithEasing(PointF point) {
        this(point, EasingCurve.DEFAULT);
    }
}
