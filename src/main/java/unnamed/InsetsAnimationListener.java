/*
 * Emulates window insets animations from plain inset changes. Each apply compares the new insets,
 * type by type, with lastInsets. If some types grew or shrank, it builds an AnimationInfo with an
 * interpolator and duration, computes lower and upper bounds, dispatches prepare, and hands a
 * 0-to-1 ValueAnimator with its frame and lifecycle listeners to postAnimation. Every path ends by
 * forwarding the insets through dispatchApply. All paths except the ancestor-dispatch one also
 * store the new insets as the baseline for the next comparison.
 */
package unnamed;

import androidx.core.view.ViewCompat;

import androidx.core.graphics.Insets;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import java.util.Objects;
import java.util.WeakHashMap;

public final class InsetsAnimationListener implements View.OnApplyWindowInsetsListener {
    /**
     * The baseline the next apply is compared with; null until root insets or a first apply supply
     * one.
     */
    public WindowInsetsCompat lastInsets;
    public final InsetsAnimationCallback callback;

    public InsetsAnimationListener(View view, InsetsAnimationCallback callback) {
        this.callback = callback;
        WeakHashMap viewStates = ViewStateRegistry.states;
        WindowInsetsCompat compat = ViewCompat.getRootWindowInsets(view);
        // Seeds the baseline from the view's current root insets; getRootWindowInsets gives null
        // when the view is not attached, so the baseline may start empty.
        lastInsets = compat != null ? new WindowInsetsBuilder(compat).impl.build() : null;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        if (!v.isLaidOut()) {
            // Hold on to the insets; no callbacks for a view that is not laid out yet.
            lastInsets = WindowInsetsCompat.fromWindowInsets(v, insets);
            return InsetsAnimationHelper.dispatchApply(v, insets);
        }
        WindowInsetsCompat current = WindowInsetsCompat.fromWindowInsets(v, insets);
        WindowInsetsImpl2 currentImpl = current.impl;
        // First call on an already laid out view.
        if (lastInsets == null) {
            WeakHashMap viewStates = ViewStateRegistry.states;
            lastInsets = ViewCompat.getRootWindowInsets(v);
        }
        // With no root insets either, the current insets become the baseline and nothing animates
        // on this first call.
        if (lastInsets == null) {
            lastInsets = current;
            return InsetsAnimationHelper.dispatchApply(v, insets);
        }
        InsetsAnimationCallback animationCallback = InsetsAnimationHelper.getAnimationCallback(v);
        // Defer to ancestor animation dispatch
        if (animationCallback != null
                && Objects.equals(animationCallback.dispatchedInsets, current)) {
            // This path leaves lastInsets unchanged.
            return InsetsAnimationHelper.dispatchApply(v, insets);
        }
        // One-element arrays act as mutable accumulators for the bits of types that grew and types
        // that shrank.
        int[] typeBits = new int[1];
        int[] typeBitsRemoved = new int[1];
        WindowInsetsCompat old = lastInsets;
        // Visits the ten type bits 1, 2, 4 … 512 one at a time.
        for (int bit = 1; bit <= 512; bit <<= 1) {
            Insets currInsets = currentImpl.getInsetsForType(bit);
            Insets prevInsets = old.impl.getInsetsForType(bit);
            boolean increased =
                    currInsets.left > prevInsets.left
                    || currInsets.top > prevInsets.top
                    || currInsets.right > prevInsets.right
                    || currInsets.bottom > prevInsets.bottom;
            boolean decreased = currInsets.left < prevInsets.left
                    || currInsets.top < prevInsets.top
                    || currInsets.right < prevInsets.right
                    || currInsets.bottom < prevInsets.bottom;
            // A type counts only if all its edges move the same way. For example, top going from 0
            // to 24 with the other edges unchanged marks the type as shown; left growing while
            // bottom shrinks sets both flags, and the type is ignored.
            if (increased != decreased) {
                if (increased) {
                    typeBits[0] |= bit;
                } else {
                    typeBitsRemoved[0] |= bit;
                }
            }
        }
        int shownTypes = typeBits[0];
        int hiddenTypes = typeBitsRemoved[0];
        int typeMask = shownTypes | hiddenTypes;
        // nothing to do here
        if (typeMask == 0) {
            lastInsets = current;
            return InsetsAnimationHelper.dispatchApply(v, insets);
        }
        WindowInsetsCompat startInsets = lastInsets;

        Interpolator interpolator;
        long duration;
        // Bit 8 takes precedence: a shown bit 8 picks the IME show curve, then a hidden bit 8,
        // then bits in 0x207 shown, then hidden. Any other change has no interpolator.
        if ((shownTypes & 8) != 0) {
            interpolator = InsetsAnimationHelper.imeShowInterpolator;
        } else if ((hiddenTypes & 8) != 0) {
            interpolator = InsetsAnimationHelper.imeHideInterpolator;
        } else if ((shownTypes & 0x207) != 0) {
            interpolator = InsetsAnimationHelper.barShowInterpolator;
        } else if ((hiddenTypes & 0x207) != 0) {
            interpolator = InsetsAnimationHelper.barHideInterpolator;
        } else {
            interpolator = null;
        }
        // A change in bit 8 in either direction gives a 160 ms animation; every other change gives
        // 250 ms.
        if ((typeMask & 8) != 0) {
            duration = 160;
        } else {
            duration = 250;
        }

        AnimationInfo animation =
                new AnimationInfo(typeMask, interpolator, duration);
        // The fraction starts at 0 so listeners see the start state before the first frame.
        animation.state.setFraction(0F);
        ValueAnimator animator =
                ValueAnimator.ofFloat(0F, 1F)
                        .setDuration(animation.state.getDuration());
        Insets to = currentImpl.getInsetsForType(typeMask);
        Insets from = startInsets.impl.getInsetsForType(typeMask);
        // Bounds are the per-edge minimum and maximum of the start and end insets over all changed
        // types. For example, bottom going from 0 to 300 gives a bottom of 0 in min and 300 in
        // max.
        Insets min = Insets.of(Math.min(to.left, from.left), Math.min(to.top, from.top), Math.min(to.right, from.right), Math.min(to.bottom, from.bottom));
        Insets max = Insets.of(Math.max(to.left, from.left), Math.max(to.top, from.top), Math.max(to.right, from.right), Math.max(to.bottom, from.bottom));
        WindowInsetsAnimationBounds bounds = new WindowInsetsAnimationBounds(min, max);
        // Prepare is dispatched with the end insets before the listeners are attached and before
        // the animator is handed off.
        InsetsAnimationHelper.dispatchPrepare(v, animation, current, false);
        animator.addUpdateListener(new TransitionFrameListener(
                animation,
                current,
                startInsets,
                typeMask,
                v
        ));
        animator.addListener(new AnimationLifecycleListener(
                5,
                animation,
                v
        ));
        // The animator is not started here; postAnimation receives a starter that holds the
        // animator and the bounds.
        ViewDrawHelper.postAnimation(v, new AnimationStarter(
                v,
                animation,
                bounds,
                animator
        ));
        // The baseline moves to the end state at once, so an apply during the animation is
        // compared with the target rather than the start.
        lastInsets = current;
        return InsetsAnimationHelper.dispatchApply(v, insets);
    }
}
