/*
 * Drives an insets animation frame by frame. Each animator tick stores the raw fraction in the
 * animation and reads back its interpolated fraction. It then fills an a24 builder seeded with the
 * start state, moving each type flagged in changeFlags toward the end state. Finally it dispatches
 * the built value to the view with a one-element list holding this animation.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;
import java.util.List;

public final class TransitionFrameListener implements ValueAnimator.AnimatorUpdateListener {
    public final InsetsAnimation state;
    public final u24 startState;
    public final u24 endState;
    public final int changeFlags;
    public final View view;

    public TransitionFrameListener(InsetsAnimation state, u24 startState, u24 endState, int changeFlags, View view) {
        this.state = state;
        this.startState = startState;
        this.endState = endState;
        this.changeFlags = changeFlags;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float fraction = animator.getAnimatedFraction();
        InsetsAnimation animState = state;
        InsetsAnimationImpl animStateCompat = animState.impl;
        animStateCompat.setFraction(fraction);
        // The math below uses the animation impl's eased fraction, not the animator's raw one.
        float fractionAlpha = animState.impl.getInterpolatedFraction();
        PathInterpolator interpolator = InsetsAnimationDispatcher.PATH_INTERPOLATOR;

        a24 builder = new a24(startState);
        // Walks every inset type bit; changed types are interpolated between start and end
        for (int i = 1; i <= 512; i <<= 1) {
            int insetsType = changeFlags & i;
            WindowInsetsImpl2 startWindowInsetsCompatImpl = startState.a;
            // Types not in changeFlags keep their start insets throughout.
            if (insetsType == 0) {
                builder.impl.setInsets(i, startWindowInsetsCompatImpl.getInsetsForType(i));
            } else {
                Insets2 startInsets = startWindowInsetsCompatImpl.getInsetsForType(i);
                Insets2 endInsets = endState.a.getInsetsForType(i);
                // Each edge gets the start-minus-end difference scaled by the remaining fraction,
                // rounded by adding 0.5 before truncation. For example, left going from 100 to 0
                // at eased fraction 0.25 gives 75.5, so 75. These values go to u24.e together with
                // the start insets.
                int l = (int) (((startInsets.left - endInsets.left) * (1.0f - fractionAlpha)) + 0.5);
                int t = (int) (((startInsets.top - endInsets.top) * (1.0f - fractionAlpha)) + 0.5);
                int r = (int) (((startInsets.right - endInsets.right) * (1.0f - fractionAlpha)) + 0.5);
                int b = (int) (((startInsets.bottom  - endInsets.bottom) * (1.0f - fractionAlpha)) + 0.5);
                builder.impl.setInsets(i, u24.e(startInsets, l, t, r, b));
            }
        }
        u24 windowInsetsCompat = builder.impl.build();
        List<InsetsAnimation> animations = Collections.singletonList(animState);
        InsetsAnimationDispatcher.dispatchProgress(view, windowInsetsCompat, animations);
    }
}
