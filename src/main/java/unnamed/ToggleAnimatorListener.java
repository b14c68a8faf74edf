/*
 * Animator listener whose mode picks one hook: mode 0 marks the owner's controller as animating
 * when the animation starts, and mode 1 clears that flag when it ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ToggleAnimatorListener extends AnimatorListenerAdapter {

    public final int mode;
    public final AnimationHost owner;

    public ToggleAnimatorListener(AnimationHost owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 1:
                owner.controller.setAnimating(false);
                return;
            default:
                // Any other mode runs only the empty adapter defaults, so mode 1 ignores the start
                // and mode 0 ignores the end.
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (mode) {
            case 0:
                owner.controller.setAnimating(true);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
