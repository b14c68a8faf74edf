/*
 * Blends two FloatTriple values field by field with CommonUtils.lerp at fraction v. Every call
 * overwrites and returns the single tempValue, which everyone using INSTANCE shares, so a result
 * that is kept must be copied before the next evaluate.
 */
package unnamed;

import android.animation.TypeEvaluator;

public class FloatTripleEvaluator implements TypeEvaluator {
    public static final FloatTripleEvaluator INSTANCE = new FloatTripleEvaluator();

    public final FloatTriple tempValue = new FloatTriple();

    @Override
    public final Object evaluate(float v, Object v1, Object v2) {
        FloatTriple start = (FloatTriple) v1;
        FloatTriple end = (FloatTriple) v2;
        float a = CommonUtils.lerp(start.first, end.first, v);
        float b = CommonUtils.lerp(start.second, end.second, v);
        float c = CommonUtils.lerp(start.third, end.third, v);
        FloatTriple temp = this.tempValue;
        temp.first = a;
        temp.second = b;
        temp.third = c;
        return temp;
    }
}
