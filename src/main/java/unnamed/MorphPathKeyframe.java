/*
 * Animates a path shape between keyframes. For a progress value it linearly interpolates the start
 * and end ShapeData vertex by vertex into a reused working shape. When corner-rounding modifiers
 * are present it passes the result through them, then writes it into a reused Path. If an
 * evaluator is set, the start and end shapes are converted to their own paths and the evaluator's
 * result is returned instead. workingShape, resultPath, startPath, endPath and each modifier's
 * cached shape are reused across calls, so the next interpolate call overwrites a returned Path.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class MorphPathKeyframe extends BaseKeyframe {

    /**
     * Scratch shape rewritten on every interpolate call; its vertex list is resized to the smaller
     * vertex count of the two input shapes.
     */
    public final ShapeData workingShape = new ShapeData();
    public final Path resultPath = new Path();

    /**
     * Both paths are created together, lazily, and only once an evaluator is set.
     */
    public Path startPath;
    public Path endPath;
    /**
     * Null or empty means no corner rounding; when present, the last element is applied first.
     */
    public ArrayList<DrawableInvalidator> trimPathModifiers;

    public MorphPathKeyframe(List keyframes) {
        super(keyframes);
    }

    @Override
    public final Path interpolate(KeyframeData keyframeData, float progress) {
        ShapeData startShape = (ShapeData) keyframeData.startValue;
        ShapeData endShape = (ShapeData) keyframeData.endValue;
        // A keyframe without an end value interpolates the start shape with itself, which
        // reproduces it at any progress.
        ShapeData targetShape = endShape == null ? startShape : endShape;
        interpolateShapes(startShape, targetShape, progress);
        ShapeData shape = workingShape;
        // Rounding writes into a separate cached shape, so workingShape keeps the raw interpolated
        // vertices.
        if (hasTrimPathModifiers()) {
            shape = applyTrimPathIfNeeded(shape);
        }
        // resultPath is filled even when an evaluator supplies the returned value.
        MathUtils.toPath(shape, resultPath);

        if (evaluator != null) {
            if (startPath == null) {
                startPath = new Path();
                endPath = new Path();
            }
            // startPath and endPath hold the unrounded keyframe shapes, not the interpolated one.
            // When endShape is null, endPath is left as it was and startPath is passed in its
            // place.
            MathUtils.toPath(startShape, startPath);
            if (endShape != null) {
                MathUtils.toPath(endShape, endPath);
            }
            return (Path) evaluator.evaluate(
                    keyframeData.startProgress,
                    keyframeData.endProgress,
                    startPath,
                    endShape == null ? startPath : endPath,
                    progress,
                    currentProgress(),
                    mode);
        }
        return resultPath;
    }

    /**
     * Blends the two shapes into workingShape. Mismatched vertex counts are only logged, and the
     * longer shape's extra vertices are dropped; for example, 5 and 4 vertices give a 4-vertex
     * result.
     */
    private void interpolateShapes(ShapeData from, ShapeData to, float t) {
        ArrayList<CurveVertex> fromVertices = from.vertices;
        ArrayList<CurveVertex> toVertices = to.vertices;
        ArrayList<CurveVertex> resultVertices = workingShape.vertices;
        if (workingShape.initialPoint == null) {
            workingShape.initialPoint = new PointF();
        }
        // The result is closed if either input is closed.
        workingShape.closed = from.closed || to.closed;
        if (fromVertices.size() != toVertices.size()) {
            Logger.warn("Curves must have the same number of control points. Shape 1: " +
                    fromVertices.size() +
                    "\tShape 2: " +
                    toVertices.size());
        }
        int length = Math.min(fromVertices.size(), toVertices.size());
        // Existing CurveVertex objects are reused: new ones are appended, or tail entries removed,
        // until the size equals length.
        if (resultVertices.size() < length) {
            for (int i = resultVertices.size(); i < length; i++) {
                resultVertices.add(new CurveVertex());
            }
        } else if (resultVertices.size() > length) {
            for (int i = resultVertices.size() - 1; i >= length; i--) {
                resultVertices.remove(resultVertices.size() - 1);
            }
        }
        // Both inputs must have a non-null initialPoint, since it is dereferenced without a check.
        PointF fromInitialPoint = from.initialPoint;
        PointF toInitialPoint = to.initialPoint;
        workingShape.setInitialPoint(
                MathUtils.lerp(fromInitialPoint.x, toInitialPoint.x, t),
                MathUtils.lerp(fromInitialPoint.y, toInitialPoint.y, t));

        // Each index is written only from the same index of both inputs, so the loop direction
        // does not affect the result.
        for (int i = resultVertices.size() - 1; i >= 0; i--) {
            CurveVertex fromVertex = fromVertices.get(i);
            PointF fromIn = fromVertex.inTangent;
            PointF fromVert = fromVertex.vertex;
            PointF fromOut = fromVertex.outTangent;
            CurveVertex toVertex = toVertices.get(i);
            PointF toIn = toVertex.inTangent;
            PointF toVert = toVertex.vertex;
            PointF toOut = toVertex.outTangent;

            resultVertices.get(i).inTangent.set(
                    MathUtils.lerp(fromIn.x, toIn.x, t),
                    MathUtils.lerp(fromIn.y, toIn.y, t));
            resultVertices.get(i).vertex.set(
                    MathUtils.lerp(fromVert.x, toVert.x, t),
                    MathUtils.lerp(fromVert.y, toVert.y, t));
            resultVertices.get(i).outTangent.set(
                    MathUtils.lerp(fromOut.x, toOut.x, t),
                    MathUtils.lerp(fromOut.y, toOut.y, t));
        }
    }

    @Override
    public final boolean hasTrimPathModifiers() {
        return !(trimPathModifiers == null || trimPathModifiers.isEmpty());
    }

    // Each modifier works on the result of the one applied before it.
    private ShapeData applyTrimPathIfNeeded(ShapeData shapeData) {
        // Starts at the last list element, so the modifier at index 0 runs last.
        for (int i = trimPathModifiers.size() - 1; i >= 0; i--) {
            DrawableInvalidator trimPath = trimPathModifiers.get(i);
            shapeData = trimShape(shapeData, trimPath);
        }

        return shapeData;
    }

    /**
     * Rounds each sharp corner using the modifier's radius and writes the result into the
     * modifier's cached shape. A first pass counts the output vertices so the cache can be reused
     * when that count is unchanged, and a second pass fills it.
     */
    private ShapeData trimShape(ShapeData shapeData, DrawableInvalidator trimPath) {
        ArrayList<CurveVertex> vertices = shapeData.vertices;
        // Shapes with two or fewer vertices are returned unchanged.
        if (vertices.size() <= 2) {
            return shapeData;
        }

        // The radius is read from the modifier's listener value, which must be a Float.
        float radius = (Float) trimPath.listener.getValue();
        if (radius == 0) {
            // A radius of 0 leaves the shape unchanged.
            return shapeData;
        }

        boolean closed = shapeData.closed;
        int pointCount = 0;
        // A vertex counts as a corner when the previous vertex's vertex and outTangent and this
        // vertex's inTangent are the same point. Corners take two output slots and other vertices
        // one; for example, a closed 4-corner square gives 8, while an open 4-vertex path gives 1
        // + 2 + 2 + 1 = 6.
        for (int i = vertices.size() - 1; i >= 0; i--) {
            CurveVertex curCurveVertex = vertices.get(i);
            CurveVertex curCurveVertexPrevious = vertices.get(DrawableInvalidator.floorMod(i - 1, vertices.size()));
            PointF incomingVertex = i == 0 && !closed ? shapeData.initialPoint : curCurveVertexPrevious.outTangent;
            PointF outgoingVertex = i == 0 && !closed ? incomingVertex : curCurveVertexPrevious.vertex;
            PointF curVertex = curCurveVertex.inTangent;

            // On an open path the first and last vertices are never rounded.
            boolean vertexIsProtected = !shapeData.closed && (i == 0 || i == vertices.size() - 1);
            if (outgoingVertex.equals(incomingVertex) &&
                    curVertex.equals(incomingVertex) &&
                    !vertexIsProtected) {
                // A rounded corner is split into two vertices.
                pointCount += 2;
            } else {
                pointCount += 1;
            }
        }

        ShapeData newShapeData = trimPath.subscription;
        // The cache is rebuilt only when it is missing or its size differs from pointCount;
        // otherwise its vertices are overwritten in place.
        if (newShapeData == null || newShapeData.vertices.size() != pointCount) {
            ArrayList<CurveVertex> newVertices = new ArrayList<>(pointCount);
            for (int i = 0; i < pointCount; i++) {
                newVertices.add(new CurveVertex());
            }
            // The closed flag and zero initial point given here are replaced by the two statements
            // that follow.
            newShapeData = new ShapeData(new PointF(0, 0), false, newVertices);
            trimPath.subscription = newShapeData;
        }
        newShapeData.closed = closed;
        newShapeData.setInitialPoint(
                shapeData.initialPoint.x,
                shapeData.initialPoint.y);
        ArrayList<CurveVertex> newVertices = newShapeData.vertices;
        int newVertexIndex = 0;

        // Round each corner by the radius.
        for (int i = 0; i < vertices.size(); i += 1) {
            CurveVertex curCurveVertex = vertices.get(i);
            CurveVertex curCurveVertexPrevious = vertices.get(DrawableInvalidator.floorMod(i - 1, vertices.size()));
            CurveVertex curCurveVertexBeforePrevious = vertices.get(DrawableInvalidator.floorMod(i - 2, vertices.size()));
            PointF incomingVertex;
            PointF incomingControlPrevious = curCurveVertexBeforePrevious.outTangent;
            PointF outgoingVertex;
            // On an open path, index 0 measures from initialPoint instead of from the previous
            // vertex.
            if (i == 0 && !closed) {
                incomingVertex = shapeData.initialPoint;
                outgoingVertex = incomingVertex;
            } else {
                incomingVertex = curCurveVertexPrevious.outTangent;
                outgoingVertex = curCurveVertexPrevious.vertex;
            }
            PointF curVertex = curCurveVertex.inTangent;
            PointF curVertexControl = curCurveVertex.outTangent;

            boolean vertexIsProtected = !shapeData.closed && (i == 0 || i == vertices.size() - 1);
            if (outgoingVertex.equals(incomingVertex) &&
                    curVertex.equals(incomingVertex) &&
                    !vertexIsProtected) {
                // Measures both legs meeting at the corner point incomingVertex: from the vertex
                // before the previous one, and out to this vertex's outTangent.
                float incomingLength = (float) Math.hypot(
                        incomingVertex.x - incomingControlPrevious.x,
                        incomingVertex.y - incomingControlPrevious.y);
                float outgoingLength = (float) Math.hypot(
                        curVertexControl.x - incomingVertex.x,
                        curVertexControl.y - incomingVertex.y);

                // The ratio radius / leg length is capped at 0.5 before it is passed to
                // FloatOps.scaleDifference with the corner point. For example, radius 10 on a
                // 40-long leg gives 0.25, a 15-long leg caps at 0.5, and a zero-length leg gives
                // infinity, which also caps at 0.5.
                float halfRadius = radius / incomingLength;
                float percentInX = FloatOps.scaleDifference(incomingControlPrevious.x, incomingVertex.x,
                        Math.min(halfRadius, .5f), incomingVertex.x);
                float percentInY = FloatOps.scaleDifference(incomingControlPrevious.y, incomingVertex.y,
                        Math.min(halfRadius, .5f), incomingVertex.y);

                halfRadius = radius / outgoingLength;
                float percentOutX = FloatOps.scaleDifference(curVertexControl.x, incomingVertex.x,
                        Math.min(halfRadius, .5f), incomingVertex.x);
                float percentOutY = FloatOps.scaleDifference(curVertexControl.y, incomingVertex.y,
                        Math.min(halfRadius, .5f), incomingVertex.y);

                // Pull the control points toward the corner so the curve approximates an arc.
                float controlInX = percentInX - ((percentInX - incomingVertex.x) * 0.5519F);
                float controlInY = percentInY - ((percentInY - incomingVertex.y) * 0.5519F);
                float controlOutX = percentOutX - ((percentOutX - incomingVertex.x) * 0.5519F);
                float controlOutY = percentOutY - ((percentOutY - incomingVertex.y) * 0.5519F);

                // A corner writes across three output slots: the previous slot gets the start
                // point, the current slot the controls and end, and the next slot's inTangent the
                // end point. floorMod wraps index -1 to the last slot on the first vertex.
                CurveVertex previousVertex =
                        newVertices.get(DrawableInvalidator.floorMod(newVertexIndex - 1, newVertices.size()));
                CurveVertex vertex = newVertices.get(newVertexIndex);
                previousVertex.vertex.set(percentInX, percentInY);
                previousVertex.outTangent.set(percentInX, percentInY);
                // At index 0 the start of the rounding also becomes the new shape's initial point.
                if (i == 0) {
                    newShapeData.setInitialPoint(percentInX, percentInY);
                }
                vertex.inTangent.set(controlInX, controlInY);

                CurveVertex nextVertex = newVertices.get(newVertexIndex + 1);
                vertex.vertex.set(controlOutX, controlOutY);
                vertex.outTangent.set(percentOutX, percentOutY);
                nextVertex.inTangent.set(percentOutX, percentOutY);
                newVertexIndex += 2;
            } else {
                // A non-corner vertex copies the previous vertex's position and outTangent and
                // this vertex's inTangent unchanged, using one slot.
                CurveVertex previousVertex =
                        newVertices.get(DrawableInvalidator.floorMod(newVertexIndex - 1, newVertices.size()));
                CurveVertex vertex = newVertices.get(newVertexIndex);
                previousVertex.vertex.set(curCurveVertexPrevious.vertex.x, curCurveVertexPrevious.vertex.y);
                previousVertex.outTangent.set(curCurveVertexPrevious.outTangent.x, curCurveVertexPrevious.outTangent.y);
                vertex.inTangent.set(curVertex.x, curVertex.y);
                newVertexIndex += 1;
            }

        }
        return newShapeData;
    }
}
