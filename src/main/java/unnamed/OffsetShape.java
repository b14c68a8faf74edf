/*
 * Shape whose value is another shape's value plus a fixed offset, clamped at zero. The constructor
 * flattens nested OffsetShapes by summing their offsets, so inner is never an OffsetShape. For
 * example, wrapping OffsetShape(3, s) with offset 2 stores inner s and offset 5.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetShape implements Shape {
    public final Shape inner;
    public final float offset;

    public OffsetShape(float f, Shape shape) {
        while (shape instanceof OffsetShape) {
            OffsetShape offsetShape = (OffsetShape) shape;
            f += offsetShape.offset;
            shape = offsetShape.inner;
        }
        this.inner = shape;
        this.offset = f;
    }

    @Override // unnamed.Shape
    public final float compute(RectF rectF) {
        // Example: inner 4 with offset -6 gives 0, not -2.
        return Math.max(0.0f, this.inner.compute(rectF) + this.offset);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffsetShape)) {
            return false;
        }
        OffsetShape offsetShape = (OffsetShape) obj;
        // Equal only when the inner shapes are equal and the offsets compare equal as floats.
        if (!this.inner.equals(offsetShape.inner) || this.offset != offsetShape.offset) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.inner, Float.valueOf(this.offset)});
    }
}
