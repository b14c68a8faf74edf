/*
 * Records an outline as a list of drawing operations while tracking the current point and heading,
 * so the outline can later be replayed into a Path. addArc and lineTo each append one operation to
 * arcs and at least one to edges, calling rotateTo first so edges gains a turn whenever the
 * heading changes. Both then update lastX, lastY and lastAngle, which the next call reads as its
 * starting state. applyTo replays only arcs, in insertion order. reset clears both lists and sets
 * the start point and heading; the constructor calls it with the origin and a heading of 270.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public class ArcPathBuilder {
    /**
     * Holds the arc and line operations that applyTo casts to Operation and replays in the order
     * they were added.
     */
    public final ArrayList arcs;
    public final ArrayList edges;
    public float startX;

    public float startY;
    public float lastX;
    public float lastY;
    /**
     * Current heading in degrees, which rotateTo compares against the heading the next segment
     * needs.
     */
    public float lastAngle;
    public float sweepAngle;

    public ArcPathBuilder() {
        this.arcs = new ArrayList<>();
        this.edges = new ArrayList<>();
        this.reset(0.0f, 0.0f, 270.0f, 0.0f);
    }

    public abstract static class Operation {
        public final Matrix matrix;

        public abstract void apply(Matrix matrix, Path path);

        public Operation() {
            this.matrix = new Matrix();
        }
    }

    public static class LineOperation extends Operation {
        public float x;
        public float y;

        @Override
        public final void apply(Matrix transform, Path path) {
          Matrix matrix = this.matrix;
            // The path is mapped back by the inverse of transform, extended to (x, y), then mapped
            // forward again, so x and y are taken in the coordinates before transform.
            transform.invert(matrix);
            path.transform(matrix);
            path.lineTo(this.x, this.y);
            path.transform(transform);
        }
    }

    public final void addArc(
            float left,
            float top,
            float right,
            float bottom,
            float startAngle,
            float sweepAngle) {
        ArcEdgeOperation arc =
                new ArcEdgeOperation(left, top, right, bottom);
        arc.startAngle = startAngle;
        arc.sweepAngle = sweepAngle;
        this.arcs.add(arc);

        ArcOperation edge = new ArcOperation(arc);

        float endAngle = startAngle + sweepAngle;
        float newAngle = endAngle;
        boolean useInvert = false;
        // A negative sweep runs the other way, so the stored heading is flipped by 180 degrees;
        // start 0 with sweep -90 gives end -90 and heading (-90 + 180) % 360 = 90.
        if (sweepAngle < 0.0F) {
            useInvert = true;
            newAngle = (newAngle + 180.0F) % 360.0F;
        }

        float rotateAngle = startAngle;
        if (useInvert) {
            rotateAngle = (startAngle + 180.0F) % 360.0F;
        }

        // The turn to the arc's start heading is recorded before the arc edge, so edges holds the
        // turn ahead of the arc.
        this.rotateTo(rotateAngle);
        this.edges.add(edge);
        this.lastAngle = newAngle;
        // The end point lies on the ellipse inside the bounding box: centre plus half-width times
        // cos and half-height times sin of the end angle. A box of 0,0,100,100 with end angle 90
        // gives (50, 100).
        this.lastX = (left + right) * 0.5F
                + (right - left)
                / 2.0F
                * (float)Math.cos(Math.toRadians((double)endAngle));
        this.lastY = (top + bottom) * 0.5F
                + (bottom - top)
                / 2.0F
                * (float)Math.sin(Math.toRadians((double)endAngle));
    }

    public final void rotateTo(float angle) {
        float currentAngle = this.lastAngle;
        if (currentAngle != angle) {
            // The needed turn is wrapped into 0..360; going from 270 to 0 gives (0 - 270 + 360) %
            // 360 = 90. A turn larger than 180 records nothing and leaves lastAngle unchanged.
            float newAngle = (angle - currentAngle + 360.0F) % 360.0F;
            if (!(newAngle > 180.0F)) {
                // The turn is stored as a zero-size arc at the current point, so it records the
                // heading change without moving the point.
                ArcEdgeOperation edgeDrawer = new ArcEdgeOperation(this.lastX, this.lastY, this.lastX, this.lastY);
                edgeDrawer.startAngle = this.lastAngle;
                edgeDrawer.sweepAngle = newAngle;
                ArcOperation operation = new ArcOperation(edgeDrawer);
                this.edges.add(operation);
                this.lastAngle = angle;
            }
        }
    }

    public final void applyTo(Matrix transform, Path path) {
        int length = this.arcs.size();

        for(int index = 0; index < length; ++index) {

            Operation operation = (Operation)this.arcs.get(index);
            operation.apply(transform, path);
        }

    }

    public final void lineTo(float x, float y) {
        LineOperation operation = new LineOperation();
        operation.x = x;
        operation.y = y;
        this.arcs.add(operation);
        ShadowEdgeDrawer checkDrawer = new ShadowEdgeDrawer(operation,this.lastX, this.lastY);
        // The line's heading is computeRotation plus 270. rotateTo first records any turn to that
        // heading, and the line edge is added after it.
        float newAngle = checkDrawer.computeRotation() + 270.0F;
        float rotateAngle = checkDrawer.computeRotation() + 270.0F;
        this.rotateTo(newAngle);
        this.edges.add(checkDrawer);
        this.lastAngle = rotateAngle;
        this.lastX = x;
        this.lastY = y;
    }

    public final void reset(float startX, float startY, float startAngle, float sweepAngle) {
        this.startX = startX;
        this.startY = startY;
        this.lastX = startX;
        this.lastY = startY;
        this.lastAngle = startAngle;
        // Stores the end heading, start plus sweep wrapped below 360 for non-negative sums; a
        // start of 270 with a sweep of 180 gives 90.
        this.sweepAngle = (startAngle + sweepAngle) % 360.0F;
        this.arcs.clear();
        this.edges.clear();
    }
}
