/*
 * Maps progress to a curve with two rational pieces that meet at mode. Below mode the value rises
 * from 0 at progress 0 to mode at progress = mode; above it the value rises from mode to 1 at
 * progress 1. With shapeParam 1 and mode 0.5 both pieces reduce to the identity, e.g.
 * evaluate(0.3) = 0.15 / 0.5 = 0.3.
 */
package unnamed;

public final class AsymmetricCurve extends Curve {
    public double shapeParam;
    public double mode;

    @Override
    public final double evaluate(double progress) {
        double mode = this.mode;
        double shapeParam = this.shapeParam;
        // The pieces agree at progress = mode: the lower gives mode·mode/mode = mode and the upper
        // gives 1 + (mode − 1) = mode, so the curve is continuous there.
        return progress < mode
                ? (mode * progress) / ((((mode - progress) * shapeParam) + progress))
                : 1.0 + ((progress - 1.0) * (1.0 - mode)) / ((1.0 - progress) - (mode - progress) * shapeParam);
    }

    @Override
    public final double derivative(double progress) {
        double mode = this.mode;
        double shapeParam = this.shapeParam;
        if (progress < mode) {
            double denominator = (mode - progress) * shapeParam + progress;
            // This is the exact derivative of the lower piece: its numerator simplifies to
            // shapeParam·mode², so the slope has the sign of shapeParam.
            return shapeParam * mode * mode / (denominator * denominator);
        }
        double modeMinusOne = mode - 1.0;
        double denominator = (mode - progress) * -shapeParam - progress + 1.0;
        // This is the exact derivative of the upper piece, shapeParam·(mode − 1)² over the squared
        // denominator, matching evaluate's second branch.
        return modeMinusOne * shapeParam * modeMinusOne / (denominator * denominator);
    }
}
