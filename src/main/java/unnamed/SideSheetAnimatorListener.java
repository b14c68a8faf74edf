/*
 * On each animation frame, hands the params to the sheet's delegate together with a value computed
 * from startValue, the animated fraction and 0.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final SideSheetBehavior sheetBehavior;
    public final ViewGroup.MarginLayoutParams params;
    public final int startValue;
    public final View view;

    public SideSheetAnimatorListener(SideSheetBehavior sheetBehavior, ViewGroup.MarginLayoutParams params, int startValue, View view) {
        this.sheetBehavior = sheetBehavior;
        this.params = params;
        this.startValue = startValue;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        FlowBuilders delegate = this.sheetBehavior.a;
        ViewGroup.MarginLayoutParams layoutParams = this.params;
        float fraction = valueAnimator.getAnimatedFraction();
        int start = this.startValue;
        delegate.updateSiblingMargin(layoutParams, ya.c(start, fraction, 0));
        // Changing the layout params alone does not start a layout pass, so the view asks for one
        // here to apply the new margin.
        this.view.requestLayout();
    }
}
