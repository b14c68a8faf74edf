package unnamed;

import android.view.View;

import com.zalsavex.app.ui.widget.GameRankCategoryBar;

/**
 * Waits for the tab row's next layout, then scrolls the bar so the tab at index is in view: a tab
 * cut off on the left, or wider than the viewport, aligns left; one cut off on the right aligns
 * right.
 */
public final class ScrollLayoutListener implements View.OnLayoutChangeListener {
    public final GameRankCategoryBar bar;
    public final int index;
    public final boolean animate;

    public ScrollLayoutListener(GameRankCategoryBar bar, int index, boolean animate) {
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
        View target = container.getChildAt(index);
        int visibleWidth = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        int scrollX = bar.getScrollX();
        int targetScrollX = target.getWidth() > visibleWidth || target.getLeft() < scrollX
            ? target.getLeft()
            : (target.getRight() > scrollX + visibleWidth ? target.getRight() - visibleWidth : scrollX);
        int maxScrollX = Math.max(0, container.getWidth() - visibleWidth);
        int clamped = Math.max(0, Math.min(targetScrollX, maxScrollX));
        if (clamped != scrollX) {
            if (animate) {
                bar.smoothScrollTo(clamped, 0);
            } else {
                bar.scrollTo(clamped, 0);
            }
        }
    }
}
