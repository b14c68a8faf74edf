/*
 * Moves the category bar's indicator during its animation: each frame blends the start and end
 * left edge and width linearly by the animator's progress, then invalidates the tab container so
 * it redraws. The start and end values are fixed at construction.
 */
package com.zalsavex.app.ui.widget;

import android.animation.ValueAnimator;

public final class GameRankIndicatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final GameRankCategoryBar bar;
    public final float startLeft;
    public final float endLeft;
    public final float startWidth;
    public final float endWidth;

    public GameRankIndicatorUpdateListener(GameRankCategoryBar bar, float startLeft, float endLeft, float startWidth, float endWidth) {
        this.bar = bar;
        this.startLeft = startLeft;
        this.endLeft = endLeft;
        this.startWidth = startWidth;
        this.endWidth = endWidth;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Object animatedValue = animation.getAnimatedValue();
        float progress = ((Float) animatedValue).floatValue();
        bar.indicatorLeft = startLeft + progress * (endLeft - startLeft);
        bar.indicatorWidth = startWidth + progress * (endWidth - startWidth);
        bar.tabContainer.invalidate();
    }
}
