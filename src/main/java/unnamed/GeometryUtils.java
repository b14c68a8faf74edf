/*
 * Static helpers for 2D drawing: clamping, a sign-aware modulo, interpolation through MathOps,
 * building an android Path from a shape made of cubic segments, and collecting elements whose
 * names match a layer path.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;

public class GeometryUtils {
    /**
     * toPath reuses this one point to hold the current pen position instead of allocating one per
     * call, so its value only means something while a call is running.
     */
    public static final PointF scratchPoint = new PointF();

    public static PointF addPoints(PointF first, PointF second) {
        return new PointF(first.x + second.x, first.y + second.y);
    }

    public static float clamp(float number, float min, float max) {
        return Math.max(min, Math.min(max, number));
    }

    public static int clampColor(int value) {
        return Math.max(0, Math.min(255, value));
    }

    // Modulo whose result takes the sign of the divisor
    public static int floorMod(float dividend, float divisor) {
        // Both arguments are truncated to int first, and a divisor that truncates to 0 throws
        // ArithmeticException. For dividend -7 and divisor 3, i3 is -2, the signs differ and -7 %
        // 3 is -1, so the result is -7 - 3 * (-3) = 2.
        int i = (int) divisor;
        int i2 = (int) dividend;
        int i3 = i2 / i;
        if ((i2 ^ i) >= 0 || i2 % i == 0) {
            return i2 - (i * i3);
        }
        return i2 - (i * (i3 - 1));
    }

    public static void toPath(PathShape shape, Path path) {
        ArrayList segments = shape.segments;
        PointF start = shape.start;
        path.reset();
        float x = start.x;
        float y = start.y;
        path.moveTo(x, y);
        PointF current = scratchPoint;
        current.set(x, y);
        for (int i = 0; i < segments.size(); i++) {
            CurveSegment segment = (CurveSegment) segments.get(i);
            PointF control1 = segment.control1;
            PointF control2 = segment.control2;
            PointF end = segment.end;
            // Control points lying on the endpoints make a straight line
            if (control1.equals(current) && control2.equals(end)) {
                path.lineTo(end.x, end.y);
            } else {
                path.cubicTo(control1.x, control1.y, control2.x, control2.y, end.x, end.y);
            }
            // The end point becomes the start of the next segment, and the straight-line test
            // compares against it.
            current.set(end.x, end.y);
        }
        if (shape.closed) {
            path.close();
        }
    }

    public static float lerp(float start, float end, float fraction) {
        return MathOps.subtractMultiplyAdd(end, start, fraction, start);
    }

    public static void collectNodes(LayerPath path, int depth, ArrayList results, LayerPath parentPath, NamedElement element) {
        // Only an element whose name matches at this depth is added. A new LayerPath is built from
        // the parent and given the name as an extra key, then wrapped in another LayerPath that
        // carries the element before it goes into results.
        if (path.matches(depth, element.getName())) {
            String name = element.getName();
            LayerPath childPath = new LayerPath(parentPath);
            ArrayList keys = childPath.keys;
            keys.add(name);
            LayerPath resolvedPath = new LayerPath(childPath);
            resolvedPath.resolvedElement = element;
            results.add(resolvedPath);
        }
    }
}
