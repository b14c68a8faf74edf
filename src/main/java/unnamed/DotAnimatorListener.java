/*
 * Listens to dot indicator animations, with mode choosing the reaction: mode 1 resets the owner
 * when an animation ends, and mode 0 moves the colour index on each repeat. Every other mode only
 * calls the base behaviour.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class DotAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final DotIndicator owner;

    public DotAnimatorListener(DotIndicator dotIndicator, int i) {
        this.mode = i;
        this.owner = dotIndicator;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 1:
                super.onAnimationEnd(animator);
                DotIndicator dotIndicator = this.owner;
                dotIndicator.reset();
                AnimatorCallback animatorCallback = dotIndicator.callback;
                if (animatorCallback != null) {
                    // The callback receives the owner's drawable as a CircularProgressDrawable and
                    // is skipped when none is set.
                    animatorCallback.onEnd((CircularProgressDrawable) dotIndicator.drawable);
                    return;
                }
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.mode) {
            case 0:
                super.onAnimationRepeat(animator);
                DotIndicator dotIndicator = this.owner;
                // The index moves forward by the number of dot steps, wrapped to the colour count.
                // For example, with 4 steps and 3 colours, index 0 becomes 1.
                dotIndicator.currentIndex = (dotIndicator.currentIndex + DotIndicator.DOT_STEPS.length) % dotIndicator.spec.colors.length;
                return;
            default:
                super.onAnimationRepeat(animator);
                return;
        }
    }
}
