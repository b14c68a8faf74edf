/*
 * Float array of x and y pairs; transformPointAt maps one pair in place through the holder's
 * matrix, using the holder's points array as scratch space.
 */
package unnamed;

import android.graphics.Matrix;

public final class MatrixPointMapper extends GrowableFloatArray {

    public MatrixPointMapper() {
        super(0);
    }

    public final void transformPointAt(PointMappingHolder holder, int offset) {
        float x = values[offset];
        float y = values[offset + 1];
        float[] pts = (float[]) holder.points;
        pts[0] = x;
        pts[1] = y;
        ((Matrix) holder.matrix).mapPoints(pts);
        // The mapped pair is packed into a long, then the high 32 bits go back to the first slot
        // and the low 32 bits to the second.
        long packed = OffsetPacking.pack(pts[0], pts[1]);
        values[offset] = Float.intBitsToFloat((int) (packed >> 32));
        values[offset + 1] = Float.intBitsToFloat((int) (packed & 4294967295L));
    }
}
