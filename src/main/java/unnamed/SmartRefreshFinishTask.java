/*
 * Finishes a SmartRefreshLayout refresh in two runs of the same task, with step choosing the
 * branch. The first run settles the refresh state in one of three ways. It cancels a refresh that
 * has not begun, or cuts short a header drag animation, or, when D0 is Refreshing, switches to
 * RefreshFinish and reposts itself after delayMillis. The second run asks x0 how long to take and
 * animates the layout back to rest.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SmartRefreshFinishTask implements Runnable {
    public final SmartRefreshLayout refreshLayout;
    public final int delayMillis;
    public final Boolean success;
    public final boolean moreData;
    /**
     * Starts at 0 and is incremented before the repost, so the delayed run takes the default
     * branch, as does any later run.
     */
    public int step;

    public SmartRefreshFinishTask(SmartRefreshLayout refreshLayout, int delayMillis, Boolean success, boolean moreData) {
        this.refreshLayout = refreshLayout;
        this.delayMillis = delayMillis;
        this.success = success;
        this.moreData = moreData;
        this.step = 0;
    }

    @Override
    public final void run() {
        switch (this.step) {
            case 0: {
                // With D0 None and E0 Refreshing, only E0 is reset to None, with no animation or
                // repost.
                if (this.refreshLayout.D0 == kt2.None && this.refreshLayout.E0 == kt2.Refreshing) {
                    this.refreshLayout.E0 = kt2.None;
                } else {
                    ValueAnimator animator = this.refreshLayout.P0;
                    if (animator != null && this.refreshLayout.D0.isHeader && (this.refreshLayout.D0.isDragging || this.refreshLayout.D0 == kt2.RefreshReleased)) {
                        // The header animator is cut to zero length and cancelled; the state then
                        // becomes None, or PullDownCanceled when C0.m(0) is non-null.
                        animator.setDuration(0L);
                        this.refreshLayout.P0.cancel();
                        this.refreshLayout.P0 = null;
                        if (this.refreshLayout.C0.m(0) == null) {
                            this.refreshLayout.w(kt2.None);
                        } else {
                            this.refreshLayout.w(kt2.PullDownCanceled);
                        }
                    } else if (this.refreshLayout.D0 == kt2.Refreshing) {
                        this.step++;
                        this.refreshLayout.B0.postDelayed(this, this.delayMillis);
                        this.refreshLayout.w(kt2.RefreshFinish);
                        // success is compared by reference, so only the shared Boolean.FALSE and
                        // TRUE instances, as autoboxing gives, match; a null success calls y at
                        // neither point.
                        if (this.success == Boolean.FALSE) {
                            this.refreshLayout.y(false);
                        }
                    }
                }
                // Runs after every step-0 branch, including those that did not repost.
                if (this.success == Boolean.TRUE) {
                    this.refreshLayout.y(true);
                    return;
                }
                return;
            }
            default: {
                gt2 onRefresh = this.refreshLayout.x0;
                // With no x0 the duration is 0; Integer.MAX_VALUE skips everything below and
                // leaves the layout as it is.
                int duration = onRefresh != null ? onRefresh.d(this.refreshLayout, this.moreData) : 0;
                int l = this.refreshLayout.l;
                ca3 mKernel = this.refreshLayout.F;
                qu1 mRefreshContent = this.refreshLayout.C0;
                if (duration < Integer.MAX_VALUE) {
                    // When t is set, a synthetic DOWN then MOVE built from the stored coordinates
                    // goes through d and e. When i0 is set, a synthetic UP goes through f. Each
                    // flag is cleared so its events are sent once.
                    if (this.refreshLayout.t || this.refreshLayout.i0) {
                        long time = System.currentTimeMillis();
                        if (this.refreshLayout.t) {
                            this.refreshLayout.o = this.refreshLayout.q;
                            this.refreshLayout.d = 0;
                            this.refreshLayout.t = false;
                            SmartRefreshLayout.d(this.refreshLayout, MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, this.refreshLayout.p, this.refreshLayout.o + this.refreshLayout.b - this.refreshLayout.a * 2, 0));
                            SmartRefreshLayout.e(this.refreshLayout, MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, this.refreshLayout.p, this.refreshLayout.q + this.refreshLayout.b, 0));
                        }
                        if (this.refreshLayout.i0) {
                            this.refreshLayout.h0 = 0;
                            SmartRefreshLayout.f(this.refreshLayout, MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, this.refreshLayout.p, this.refreshLayout.q, 0));
                            this.refreshLayout.i0 = false;
                            this.refreshLayout.d = 0;
                        }
                    }
                    // A positive b animates to 0 through m and, when U is set, attaches z0's
                    // listener for b. A negative b animates without that listener. Zero sets the
                    // content to 0 and its state to None directly.
                    if (this.refreshLayout.b > 0) {
                        ValueAnimator valueAnimator = this.refreshLayout.m(0, duration, mKernel, l);
                        ht2 reboundAnimator = null;
                        if (this.refreshLayout.U) {
                            reboundAnimator = this.refreshLayout.z0.e(this.refreshLayout.b);
                        }
                        if (valueAnimator != null && reboundAnimator != null) {
                            valueAnimator.addUpdateListener(reboundAnimator);
                        }
                    } else if (this.refreshLayout.b < 0) {
                        this.refreshLayout.m(0, duration, mKernel, l);
                    } else {
                        mRefreshContent.t(0, false);
                        mRefreshContent.v(kt2.None);
                    }
                }
            }
        }
    }
}
