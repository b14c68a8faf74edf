/*
 * Moves the category bar's indicator under the tab at index once the tab row has laid out, so the
 * tab's left and width are final. The listener removes itself on its first call, so each instance
 * acts only once. An index outside the row's children leaves the indicator where it is.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.zalsavex.app.ui.widget.GameRankCategoryBar;
import com.zalsavex.app.ui.widget.GameRankIndicatorUpdateListener;

/**
 * Waits for the tab row's next layout, then moves the indicator under the tab at index, animated
 * when asked and when an indicator is already showing.
 */
public final class IndicatorLayoutListener implements View.OnLayoutChangeListener {
    public final GameRankCategoryBar bar;
    public final int index;
    public final boolean animate;

    public IndicatorLayoutListener(GameRankCategoryBar bar, int index, boolean animate) {
        this.bar = bar;
        this.index = index;
        this.animate = animate;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.removeOnLayoutChangeListener(this);
        GameRankCategoryBar.TabContainer container = bar.tabContainer;
        if (index < 0 || index >= container.getChildCount()) {
            return;
        }
        View selectedTab = container.getChildAt(index);
        float targetLeft = selectedTab.getLeft();
        float targetWidth = selectedTab.getWidth();
        // A running slide is cancelled first so it stops moving the indicator before the new move
        // starts.
        if (bar.indicatorAnimator != null) {
            bar.indicatorAnimator.cancel();
        }
        // With width 0 there is no indicator to slide from, so it jumps straight to the tab
        // instead.
        if (animate && bar.indicatorWidth > 0.0f) {
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.setDuration(180L);
            animator.addUpdateListener(new GameRankIndicatorUpdateListener(bar, bar.indicatorLeft, targetLeft, bar.indicatorWidth, targetWidth));
            animator.start();
            bar.indicatorAnimator = animator;
        } else {
            bar.indicatorLeft = targetLeft;
            bar.indicatorWidth = targetWidth;
            container.invalidate();
        }
    }
}
