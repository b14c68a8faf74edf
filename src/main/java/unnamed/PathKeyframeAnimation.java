/*
 * Evaluates the point at a given fraction along a path keyframe. A registered value callback is
 * asked first, but only when the keyframe has an end frame, and its non-null result wins.
 * Otherwise a keyframe without a path yields its start value. With a path, the PathMeasure is
 * re-bound only when the keyframe changes, and the point at length × fraction is read. Fractions
 * outside 0..1 extrapolate along the end tangent. The returned PointF is one reused instance, so a
 * kept reference changes on the next call.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.ArrayList;

public final class PathKeyframeAnimation extends KeyframeAnimation {
    public final PointF tempPoint = new PointF();
    public final float[] tempPosition = new float[2];
    public final float[] tempTangent = new float[2];
    public final PathMeasure pathMeasure = new PathMeasure();
    /**
     * Keyframe whose path is loaded into pathMeasure, so setPath is skipped while the same
     * keyframe repeats.
     */
    public PathKeyframe lastPath;

    public PathKeyframeAnimation(ArrayList arrayList) {
        super(arrayList);
    }

    @Override
    public final Object getValue(Keyframe keyframe, float fraction) {
        PathKeyframe pathKeyframe = (PathKeyframe) keyframe;
        Path path = pathKeyframe.path;
        ValueCallback valueCallback = this.valueCallback;
        if (valueCallback != null) {
            Object callbackValue = null;
            if (keyframe.endFrame != null) {
                float linearProgress = getLinearKeyframeProgress();
                callbackValue = valueCallback.getValueInternal(pathKeyframe.startFrame, pathKeyframe.endFrame, (PointF) pathKeyframe.startValue, (PointF) pathKeyframe.endValue, linearProgress, fraction, progress);
            }
            PointF callbackPoint = (PointF) callbackValue;
            if (callbackPoint != null) {
                return callbackPoint;
            }
        }
        if (path == null) {
            return (PointF) keyframe.startValue;
        }
        if (this.lastPath != pathKeyframe) {
            this.pathMeasure.setPath(path, false);
            this.lastPath = pathKeyframe;
        }
        PathMeasure pathMeasure = this.pathMeasure;
        float length = pathMeasure.getLength();
        // Example: a path of length 200 at fraction 0.25 gives distance 50, and at 1.1 gives 220.
        float distance = length * fraction;
        float[] position = this.tempPosition;
        float[] tangent = this.tempTangent;
        // getPosTan pins the distance to 0..length, so for out-of-range distances the position is
        // a path end and the offset below supplies the rest.
        pathMeasure.getPosTan(distance, position, tangent);
        float x = position[0];
        float y = position[1];
        PointF point = this.tempPoint;
        point.set(x, y);
        // Outside the path, extend along the tangent at its end
        if (distance < 0.0f) {
            // Negative distance moves back along the start tangent: fraction -0.05 on length 200
            // places the point 10 units behind the start.
            point.offset(tangent[0] * distance, tangent[1] * distance);
            return point;
        }
        if (distance > length) {
            float overshoot = distance - length;
            // Example: length 200 and distance 220 give an overshoot of 20, moving the end point
            // 20 units along its tangent.
            point.offset(tangent[0] * overshoot, tangent[1] * overshoot);
        }
        return point;
    }
}
