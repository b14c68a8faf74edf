/*
 * Gives a view its final visibility when an animation or transition ends, and keeps the parent's
 * layout suppressed in the meantime. The constructor suppresses at once. A transition pause
 * applies the final visibility and releases suppression, and a resume resets visibility to 0 and
 * suppresses again. A cancel sets a flag that stops every later visibility change, while the end
 * still releases suppression.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter implements ViewTransitionListener {

    public final View target;

    public final int finalVisibility;

    public final ViewGroup parent;

    public final boolean canSuppressLayout;

    public boolean parentSuppressed;

    /**
     * Set by onAnimationCancel and never cleared, so a cancelled listener stops changing
     * visibility.
     */
    public boolean canceled = false;

    public VisibilityAnimatorListener(View target, int finalVisibility) {
        this.target = target;
        this.finalVisibility = finalVisibility;
        // A parent that is not a ViewGroup fails the cast; a null parent makes
        // suppressParentLayout do nothing.
        this.parent = (ViewGroup) target.getParent();
        this.canSuppressLayout = true;
        suppressParentLayout(true);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onTransitionStart(ViewTransition transition) {
    }

    @Override
    public final void onTransitionPause() {
        suppressParentLayout(false);
        if (!this.canceled) {
            ViewVisibilityUtils.setTransitionVisibility(this.target, this.finalVisibility);
        }
    }

    @Override
    public final void onTransitionResume() {
        suppressParentLayout(true);
        if (!this.canceled) {
            ViewVisibilityUtils.setTransitionVisibility(this.target, 0);
        }
    }

    @Override
    public final void removeSelfFrom(ViewTransition transition) {
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionContinue(ViewTransition transition) {
    }

    public final void suppressParentLayout(boolean suppress) {
        // Acts only when the requested state differs from the recorded one, and records it only
        // when a parent exists, so repeated calls do not suppress again.
        if (this.canSuppressLayout && this.parentSuppressed != suppress) {
            ViewGroup viewGroup = this.parent;
            if (viewGroup != null) {
                this.parentSuppressed = suppress;
                EmptyArrays.suppressLayout(viewGroup, suppress);
            }
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        this.canceled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation, boolean isReverse) {
        // A reversed run ends with no change: visibility stays as it is and suppression is not
        // released.
        if (!isReverse) {

            if (!this.canceled) {
                ViewVisibilityUtils.setTransitionVisibility(this.target, this.finalVisibility);
                View view = this.parent;
                if (view != null) {

                    view.invalidate();
                }
            }
            suppressParentLayout(false);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation, boolean isReverse) {
        // Starting in reverse resets the target to visibility 0 and redraws the parent.
        if (isReverse) {

            ViewVisibilityUtils.setTransitionVisibility(this.target, 0);
            View view = this.parent;
            if (view != null) {

                view.invalidate();
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Gives the same end handling as the forward path of the two-argument onAnimationEnd.
        if (!this.canceled) {

            ViewVisibilityUtils.setTransitionVisibility(this.target, this.finalVisibility);
            View view = this.parent;
            if (view != null) {

                view.invalidate();
            }
        }
        suppressParentLayout(false);
    }
}
