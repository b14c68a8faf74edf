/*
 * Float property adapter whose kind picks the target. Kind 0 is a SpringProgressDrawable whose
 * fraction is scaled by 10000, 1 is a FloatTarget fraction, 2 is a MaterialButton through its b
 * and c methods, and any other value is a view's width in pixels. getValue reads back what
 * setValue writes for each kind. Kind 0 also starts or reverses the drawable's amplitude animation
 * when the progress crosses the spec's amplitude range.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.google.android.material.R;
import com.google.android.material.button.MaterialButton;

public final class TargetPropertyAdapter extends ObjectsUtils {
    public final int kind;

    @Override
    public void setValue(Object target, float value) {
        switch (this.kind) {
            case 0: {
                SpringProgressDrawable drawable = (SpringProgressDrawable) target;
                // Values run from 0 to 10000 for fractions 0 to 1; 2500 becomes 0.25.
                drawable.indicator.fraction = value / 10000.0f;
                drawable.invalidateSelf();
                // Truncated to an int before the range test.
                int progress = (int) value;
                IndicatorSpec spec = drawable.spec;
                if (spec.hasWavyEffect(true)) {
                    Context context = drawable.context;
                    // Built once per drawable: 500 ms from 0 to 1, with a null interpolator, which
                    // ValueAnimator treats as linear.
                    if (drawable.amplitudeAnimator == null) {
                        LinearInterpolator linearInterpolator = Interpolators.LINEAR;
                        drawable.standardInterpolator = AttrUtils.resolveInterpolator(context, R.attr.motionEasingStandardInterpolator, linearInterpolator);
                        drawable.accelerateInterpolator = AttrUtils.resolveInterpolator(
                                context,
                                R.attr.motionEasingEmphasizedAccelerateInterpolator,
                                linearInterpolator);
                        ValueAnimator valueAnimator = new ValueAnimator();
                        drawable.amplitudeAnimator = valueAnimator;
                        valueAnimator.setDuration(500L);
                        drawable.amplitudeAnimator.setFloatValues(0.0f, 1.0f);
                        drawable.amplitudeAnimator.setInterpolator(null);
                        drawable.amplitudeAnimator.addUpdateListener(new AnimatorUpdateDispatcher(5, drawable));
                    }
                    // Example: a range of 0.1 to 0.9 accepts truncated progress 1000 through 9000
                    // inclusive, while 500 gives a target of 0.
                    boolean isWithinRange =
                            ((float) progress) >= spec.amplitudeRangeStart * 10000.0f && ((float) progress) <= spec.amplitudeRangeEnd * 10000.0f;
                    float targetFraction = isWithinRange ? 1.0f : 0.0f;
                    float currentDisplayedFraction = drawable.targetAmplitude;
                    ValueAnimator valueAnimator2 = drawable.amplitudeAnimator;
                    // On a new target, any running animation is cancelled. The animation then
                    // plays forward toward 1 with the standard interpolator, or reverses toward 0
                    // with the accelerate interpolator.
                    if (targetFraction != currentDisplayedFraction) {
                        if (valueAnimator2.isRunning()) {
                            drawable.amplitudeAnimator.cancel();
                        }
                        drawable.targetAmplitude = targetFraction;
                        if (targetFraction == 1.0f) {
                            drawable.amplitudeInterpolator = drawable.standardInterpolator;
                            drawable.amplitudeAnimator.start();
                        } else {
                            drawable.amplitudeInterpolator = drawable.accelerateInterpolator;
                            drawable.amplitudeAnimator.reverse();
                        }
                    } else if (!valueAnimator2.isRunning()) {
                        drawable.indicator.amplitudeFraction = targetFraction;
                        drawable.invalidateSelf();
                    }
                }
                break;
            }
            case 1: {
                ((FloatTarget) target).setFraction(value);
                break;
            }
            case 2: {
                MaterialButton.c((MaterialButton) target, value);
                break;
            }
            default: {
                View view = (View) target;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Fractions are truncated, and getValue reads getWidth, which reflects the new
                // width only after the next layout.
                layoutParams.width = (int) value;
                view.setLayoutParams(layoutParams);
                break;
            }
        }
    }

    @Override
    public float getValue(Object object) {
        return switch (kind) {
            case 0 -> ((SpringProgressDrawable) object).indicator.fraction * 10000.0f;
            case 1 -> ((FloatTarget) object).fraction;
            case 2 -> MaterialButton.b((MaterialButton) object);
            default -> ((View) object).getWidth();
        };
    }

    /**
     * The argument only selects this overload, which fixes kind 3, the width case.
     */
    public TargetPropertyAdapter(WidthMarker unused) {
        super();
        this.kind = 3;
    }

    public TargetPropertyAdapter(int kind) {
        super();
        this.kind = kind;
    }
}
