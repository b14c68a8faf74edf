/*
 * Makes a text view fade its own alpha between 0.72 and 0.92 on a linear 1200 ms loop while it is
 * visible in the hierarchy. The animator is rebuilt on each aggregated visibility change and
 * cancelled when the view is hidden or detached.
 */
package com.zalsavex.app.ui.acceleration;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 加速页状态文字视图，可见时循环播放脉冲动画。
 */
public final class AccelerationStatusView extends AppCompatTextView {

    public ValueAnimator pulseAnimator;

    public AccelerationStatusView(@NonNull Context context) {
        this(context, null);
    }

    public AccelerationStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDetachedFromWindow() {
        // cancel() does not reset alpha, so the view keeps the last value the loop set.
        if (pulseAnimator != null) pulseAnimator.cancel();
        pulseAnimator = null;
        super.onDetachedFromWindow();
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        // 同 AccelerationPulseView，只感知 onVisibilityAggregated 避免 GONE→VISIBLE 后僵尸动画。
        super.onVisibilityAggregated(isVisible);
        if (pulseAnimator != null) pulseAnimator.cancel();
        pulseAnimator = null;
        if (!isVisible) return;

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1200L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        // Example: an animated value of 0.5 gives alpha 0.72 + 0.10 = 0.82. At 1.0 it reaches
        // 0.92, then the repeat jumps back to 0.72.
        animator.addUpdateListener(x -> setAlpha(0.72f + (0.20f * (float) x.getAnimatedValue())));
        animator.start();
        pulseAnimator = animator;
    }
}
