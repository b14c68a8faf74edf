/*
 * A LinearLayoutManager for a RecyclerView inside a CoordinatorLayout that offers scrolls to the
 * coordinator's nested pre-scroll before moving the list. A positive dy, or a negative dy while
 * the list is at its top, goes to the coordinator first. If nothing takes an upward scroll at the
 * top, the app bar's offset is raised directly. coordinatorProvider is asked on every scroll, and
 * a null result means plain list scrolling.
 */
package com.zalsavex.app.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zalsavex.app.R;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class CoordinatorScrollLayoutManager extends LinearLayoutManager {

    public final Function0<CoordinatorLayout> coordinatorProvider;
    public final RecyclerView recyclerView;

    public CoordinatorScrollLayoutManager(Context context, RecyclerView recyclerView, Function0<CoordinatorLayout> coordinatorProvider) {
        super(context);
        this.recyclerView = recyclerView;
        this.coordinatorProvider = coordinatorProvider;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (dy == 0) {
            return 0;
        }
        CoordinatorLayout coordinatorLayout = this.coordinatorProvider.invoke();
        if (coordinatorLayout == null) {
            return super.scrollVerticallyBy(dy, recycler, state);
        }
        // Whether the first item sits at the top edge of the list.
        View firstView;
        boolean atTop = true;
        // The list is not at its top when a later item is the first visible one, or when the list
        // can scroll back and item 0's top sits more than a pixel above the top padding.
        if (findFirstVisibleItemPosition() > 0 || (this.recyclerView.canScrollVertically(-1) && (firstView = findViewByPosition(0)) != null && firstView.getTop() < getPaddingTop() - 1)) {
            atTop = false;
        }
        // A dy of 0 has already returned, so only a negative dy away from the top reaches super
        // here. A positive dy, or a negative dy at the top, goes to the coordinator.
        if (dy <= 0 && (dy >= 0 || !atTop)) {
            return super.scrollVerticallyBy(dy, recycler, state);
        }
        int[] consumed = {0, 0};
        coordinatorLayout.onNestedPreScroll(this.recyclerView, 0, dy, consumed, 0);
        int dyConsumed = consumed[1];
        if (dy < 0 && atTop && dyConsumed == 0) {
            // Nothing took the upward scroll: expand the app bar directly.
            AppBarLayout appBarLayout = (AppBarLayout) coordinatorLayout.findViewById(R.id.appbar);
            if (appBarLayout != null) {
                ViewGroup.LayoutParams layoutParams = appBarLayout.getLayoutParams();
                CoordinatorLayout.LayoutParams coordinatorParams = layoutParams instanceof CoordinatorLayout.LayoutParams ? (CoordinatorLayout.LayoutParams) layoutParams : null;
                CoordinatorLayout.Behavior behavior = coordinatorParams != null ? coordinatorParams.getBehavior() : null;
                AppBarLayout.Behavior behavior2 = behavior instanceof AppBarLayout.Behavior ? (AppBarLayout.Behavior) behavior : null;
                if (behavior2 != null) {
                    int topAndBottomOffset = behavior2.getTopAndBottomOffset();
                    if (topAndBottomOffset < 0) {
                        // With dy -30 and offset -100, min is 30 and the new offset is -70, so all
                        // 30 are consumed. With offset -10, min is 10 and the offset becomes 0,
                        // and the remaining -20 goes to the list.
                        int min = Math.min(-dy, -topAndBottomOffset);
                        int raisedOffset = behavior2.getTopAndBottomOffset() + min;
                        int totalScrollRange = appBarLayout.getTotalScrollRange();
                        // The lower clamp bound is never above -min, so a reported range of 0
                        // still gives bounds from -min to 0.
                        if (totalScrollRange < min) {
                            totalScrollRange = min;
                        }
                        int clampedOffset = RangesKt.coerceIn(raisedOffset, -totalScrollRange, 0);
                        // Goes to the behavior's offset helper, or is kept until the first layout.
                        behavior2.setTopAndBottomOffset(clampedOffset);
                        dyConsumed = -min;
                    }
                }
            }
        }
        // Whatever the coordinator or the app bar did not take is scrolled by the list. The
        // returned total adds both parts, because RecyclerView expects the distance actually
        // consumed.
        int pendingDy = dy - dyConsumed;
        return pendingDy != 0 ? dyConsumed + super.scrollVerticallyBy(pendingDy, recycler, state) : dyConsumed;
    }
}
