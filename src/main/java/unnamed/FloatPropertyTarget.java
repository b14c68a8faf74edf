/*
 * Animates one float view attribute. applyValue takes the value for the position from valueAt,
 * stores it in a reused one-element array, and passes it with the current property to
 * AttributeSetter.
 */
package unnamed;

import android.view.View;

public final class FloatPropertyTarget extends PropertyAnimator {
    public ViewAttribute property;
    public final float[] values;

    public FloatPropertyTarget() {
        super();
        // Allocated once and overwritten on each applyValue call, so frames do not create new
        // arrays.
        this.values = new float[1];
    }

    @Override
    public final void setProperty(ViewAttribute property) {
        this.property = property;
    }

    @Override
    public final void applyValue(View view, float position) {
        float value = this.valueAt(position);
        float[] values = this.values;
        values[0] = value;
        AttributeSetter.setInterpolatedValue(this.property, view, values);
    }
}
