/*
 * Computes a drop shadow from five animated properties of a shadow effect: colour, opacity,
 * direction, distance and radius. The constructor creates one animation per property, registers
 * this object as the update listener, and adds each animation to the layer stored in shapeLayer.
 * Any value change is forwarded to the layer stored in parent. buildShadow reads the current
 * values to produce a ShadowSpec in the shape layer's local space.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Matrix;

public final class ShadowPainter implements DrawableCallbacks {
    public final DrawingLayer parent;
    public final DrawingLayer shapeLayer;
    public final FloatAnimation angle;
    public final ColorAnimation colorCallback;
    public final FloatAnimation distance;
    public Matrix invertedMatrix;
    public final FloatAnimation opacity;
    public final FloatAnimation radius;

    public ShadowPainter(DrawingLayer layer, DrawingLayer parent, ShadowEffect shadow) {
        this.parent = layer;
        this.shapeLayer = parent;
        KeyframeAnimation colorAnimation = ((AnimatableColor) shadow.color).createAnimation();
        this.colorCallback = (ColorAnimation) colorAnimation;
        colorAnimation.addUpdateListener(this);
        parent.addAnimation(colorAnimation);

        FloatAnimation opacity3 = ((AnimatableFloat) shadow.opacity).createAnimation();
        this.opacity = opacity3;
        opacity3.addUpdateListener(this);
        parent.addAnimation(opacity3);

        FloatAnimation angle2 = ((AnimatableFloat) shadow.direction).createAnimation();
        this.angle = angle2;
        angle2.addUpdateListener(this);
        parent.addAnimation(angle2);

        FloatAnimation shadowRadius = ((AnimatableFloat) shadow.distance).createAnimation();
        this.distance = shadowRadius;
        shadowRadius.addUpdateListener(this);
        parent.addAnimation(shadowRadius);

        FloatAnimation indicator = ((AnimatableFloat) shadow.radius).createAnimation();
        this.radius = indicator;
        indicator.addUpdateListener(this);
        parent.addAnimation(indicator);
    }

    /**
     * Converts the angle and distance into offsets: dx = sin(a)·d and dy = cos(a+π)·d = −cos(a)·d.
     * At 90° and distance 10, dx is 10 and dy is about 0; at 0°, dx is 0 and dy is −10. Alpha is
     * opacity·i/255, so opacity 128 with i 255 gives 128. The blur radius is scaled by 0.33.
     */
    public final ShadowSpec buildShadow( Matrix matrix, int i ) {
        // degrees to radians
        float angleRadians = this.angle.getFloatValue() * 0.017453292F;
        float distanceValue = (Float) this.distance.getValue();
        final double angleValue = angleRadians;
        float dx = (float) Math.sin( angleValue ) * distanceValue;
        float dy = (float) Math.cos( angleValue + 3.141592653589793 ) * distanceValue;
        final float radius = (Float) this.radius.getValue();
        final int colorValue = (Integer) this.colorCallback.getValue();
        int shadowColor = Color.argb( Math.round( ((Float) this.opacity.getValue()).floatValue() * i / 255.0F ),
                Color.red( colorValue ), Color.green( colorValue ), Color.blue( colorValue ) );
        final ShadowSpec shadowSpec = new ShadowSpec( 0 );
        shadowSpec.radius = radius * 0.33f;
        shadowSpec.dx = dx;
        shadowSpec.dy = dy;
        shadowSpec.color = shadowColor;
        shadowSpec.transformBuffer = null;
        // Applies the given matrix, then the inverse of the shape layer's matrix, which leaves the
        // offsets relative to that layer. The inverse matrix is allocated once and reused on later
        // calls.
        shadowSpec.transformBy( matrix );
        if (this.invertedMatrix == null) {
            this.invertedMatrix = new Matrix();
        }
        this.shapeLayer.transform.getMatrix().invert( this.invertedMatrix );
        shadowSpec.transformBy( this.invertedMatrix );
        return shadowSpec;
    }

    @Override public final void onValueChanged() {
        this.parent.onValueChanged();
    }

    /**
     * Wraps the callback and installs it only on the opacity animation.
     */
    public final void applyShape(ValueCallback valueCallback) {
        OpacityValueCallback opacityCallback = new OpacityValueCallback(valueCallback);
        this.opacity.setValueCallback(opacityCallback);
    }
}
