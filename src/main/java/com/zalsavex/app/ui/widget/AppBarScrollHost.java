/*
 * Wraps one scrollable child placed inside a ViewPager2 and decides for each drag whether the
 * pager or the child gets it. onInterceptTouchEvent finds the nearest ViewPager2 ancestor and uses
 * canChildScroll to test the first child along the pager's orientation. It then toggles
 * requestDisallowInterceptTouchEvent on the direct parent. touchStartX and touchStartY are set on
 * the down event and read on every move, so each move is measured from where the finger landed.
 */
package com.zalsavex.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import unnamed.OrientationHelper;

public final class AppBarScrollHost extends FrameLayout {

    public float touchStartX;
    public float touchStartY;
    public final int touchSlop;

    public AppBarScrollHost(Context context) {
        this(context, null);
    }

    public AppBarScrollHost(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        ViewPager2 parentViewPager = getParentViewPager();
        if (parentViewPager != null) {
            int orientation = parentViewPager.getOrientation();
            // If the child cannot scroll either way along the pager's axis, nothing is changed and
            // the pager handles touches as usual.
            if (canChildScroll(orientation, -1.0f) || canChildScroll(orientation, 1.0f)) {
                int actionMasked = event.getActionMasked();
                if (actionMasked == 0) {
                    this.touchStartX = event.getX();
                    this.touchStartY = event.getY();
                    // On the down event the parents are blocked at once, so the pager cannot take
                    // the drag before the first move has been judged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (actionMasked == 1) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (actionMasked == 2) {
                    float deltaX = event.getX() - this.touchStartX;
                    float deltaY = event.getY() - this.touchStartY;
                    boolean isHorizontal = orientation == 0;
                    // Movement along the pager's axis is halved, so it must go twice the slop to
                    // count. With a slop of 16 on a horizontal pager, deltaX 40 and deltaY 10
                    // scale to 20 and 10, and 20 exceeds 16.
                    float scaledDx = Math.abs(deltaX) * (isHorizontal ? 0.5f : 1.0f);
                    float scaledDy = Math.abs(deltaY) * (isHorizontal ? 1.0f : 0.5f);
                    if (scaledDx > ((float) this.touchSlop) || scaledDy > ((float) this.touchSlop)) {
                        // A gesture across the pager's axis is left to the parents.
                        if (isHorizontal == (scaledDy > scaledDx)) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (canChildScroll(orientation, isHorizontal ? deltaX : deltaY)) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                } else if (actionMasked == 3) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // The host never intercepts the gesture itself and only changes what its ancestors are
        // allowed to intercept.
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Walks up the ancestors to the first ViewPager2. It returns null if none exists or if the
     * chain reaches a parent that is not a View.
     */
    private final ViewPager2 getParentViewPager() {
        ViewParent parent = getParent();
        View view = parent instanceof View ? (View) parent : null;
        while (view != null && !(view instanceof ViewPager2)) {
            ViewParent parent2 = view.getParent();
            view = parent2 instanceof View ? (View) parent2 : null;
        }
        if (view instanceof ViewPager2) {
            return (ViewPager2) view;
        }
        return null;
    }

    public final boolean canChildScroll(int orientation, float delta) {
        int childIndex;
        // The sign is flipped, so a positive finger delta checks direction -1. Only the first
        // child is tested, an empty host gives false, and any orientation other than 0 or 1 goes
        // to OrientationHelper.
        int signum = -((int) Math.signum(delta));
        if (getChildCount() > 0) {
            childIndex = 0;
        } else {
            childIndex = -1;
        }
        View view = childIndex >= 0 ? getChildAt(0) : null;
        if (view == null) {
            return false;
        }
        if (orientation == 0) {
            return view.canScrollHorizontally(signum);
        }
        if (orientation == 1) {
            return view.canScrollVertically(signum);
        }
        OrientationHelper.throwUnsupportedOrientation();
        return false;
    }
}
