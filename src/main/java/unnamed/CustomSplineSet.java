/*
 * Drives a custom view attribute from keyframes stored by percentage. generateCurve must run
 * first: it builds a fitted curve from all keyframes. setProperty then samples that curve and
 * applies the result through the first keyframe's attribute.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

import java.lang.reflect.Array;

public final class CustomSplineSet extends KeyframeSet {
    /**
     * Maps percentage keys to CustomKeyframe objects and needs at least one entry, because both
     * methods read valueAt(0).
     */
    public SparseArray keyframes;
    /**
     * Scratch buffer sized from the first keyframe's value count, reused for every keyframe and
     * every sample.
     */
    public float[] values;

    @Override
    public final void setPoint(int i, float f) {
        throw new RuntimeException("call of custom attribute setPoint");
    }

    @Override
    public final void generateCurve(int i) {
        SparseArray sparseArray = this.keyframes;
        int size = sparseArray.size();
        int valueCount = ((CustomKeyframe) sparseArray.valueAt(0)).getValueCount();
        double[] dArr = new double[size];
        this.values = new float[valueCount];
        double[][] dArr2 = (double[][]) Array.newInstance(Double.TYPE, new int[]{size, valueCount});
        for (int i2 = 0; i2 < size; i2++) {
            int keyAt = sparseArray.keyAt(i2);
            CustomKeyframe customKeyframe = (CustomKeyframe) sparseArray.valueAt(i2);
            // Keys are percentages of the animation.
            dArr[i2] = keyAt * 0.01d;
            customKeyframe.getValues(this.values);
            int i3 = 0;
            while (true) {
                float[] fArr = this.values;
                if (i3 >= fArr.length) {
                    break;
                }
                dArr2[i2][i3] = fArr[i3];
                i3++;
            }
        }
        // The curve type i is passed to the fitter, and the resulting curve is kept in the
        // inherited field for setProperty.
        this.curve = CurveFitter.get(i, dArr, dArr2);
    }

    @Override
    public final void setProperty(View view, float f) {
        this.curve.getPos(f, this.values);
        KeyframeUtils.applyAttribute((CustomKeyframe) this.keyframes.valueAt(0), view, this.values);
    }
}
