/*
 * Animator listener that, when an animation ends, snaps the owner's view back to zero horizontal
 * translation. It then calls the owner's animateTranslation starting from 0, passing the stored
 * distance and reverse flag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画结束时把目标 View 的 translationX 归零,再交给 owner 按给定参数继续处理。
 */
public final class TranslationResetListener extends AnimatorListenerAdapter {
    public final TranslationAnimator owner;
    public final boolean reverse;
    public final int distance;

    public TranslationResetListener(TranslationAnimator owner, boolean reverse, int distance) {
        this.owner = owner;
        this.reverse = reverse;
        this.distance = distance;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        owner.view.setTranslationX(0.0f);
        boolean reverse = this.reverse;
        owner.animateTranslation(0.0f, this.distance, reverse);
    }
}
