/*
 * Draws a pulse around the acceleration button: a solid centre dot and a ring that grows from the
 * dot's radius to twice that radius while it fades. A looping ValueAnimator writes progress from 0
 * to 1 every 1800 ms and invalidates the view. onDraw reads progress to size and fade the ring.
 * The animator starts when the aggregated visibility becomes true and is cancelled when the view
 * is hidden or detached.
 */
package com.zalsavex.app.ui.acceleration;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalsavex.app.R;

/**
 * 主页加速按钮外层脉冲环。
 *
 * 绘制同心扩散波与中心圆点，通过 onVisibilityAggregated 在按钮及任意父级容器
 * 的可见性变化时启停动画。
 */
public final class AccelerationPulseView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ValueAnimator pulseAnimator;
    /**
     * Pulse phase from 0 to 1, written by the animator and read by onDraw. It is 0 before the
     * first update, which draws the ring at minRadius with alpha 100.
     */
    public float progress;

    public AccelerationPulseView(@NonNull Context context) {
        this(context, null);
    }

    public AccelerationPulseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDetachedFromWindow() {
        // 兜底：View 从窗口分离时确保动画立即释放。
        if (pulseAnimator != null) pulseAnimator.cancel();
        pulseAnimator = null;
        super.onDetachedFromWindow();
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        // onVisibilityAggregated 会沿父级链聚合，
        // 既捕获自身 GONE/VISIBLE，也捕获父级容器的可见性切换。
        super.onVisibilityAggregated(isVisible);
        // 每次进出可见状态前先强制取消旧动画，防止两个 ValueAnimator 同时运行。
        if (pulseAnimator != null) pulseAnimator.cancel();
        pulseAnimator = null;
        if (!isVisible) return;

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // A linear 1800 ms cycle that repeats forever: the ring grows at a constant speed, then
        // jumps back to minRadius on each repeat.
        animator.setDuration(1800L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(x -> {
            progress = (float) x.getAnimatedValue();
            invalidate();
        });
        animator.start();
        pulseAnimator = animator;
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Example: if dp_5 resolves to 10 px, maxRadius is 20 px. At progress 0.5 the ring radius
        // is 15 px and its alpha is 50.
        float minRadius = getResources().getDimension(R.dimen.dp_5);
        float maxRadius = minRadius * 2f;
        paint.setColor(getContext().getColor(R.color.acceleration_neon));
        // Alpha falls from 100 at progress 0 to 0 at progress 1, so the ring is never more than
        // about 40% opaque.
        paint.setAlpha((int) ((1f - progress) * 100));
        canvas.drawCircle(
            getWidth() / 2f,
            getHeight() / 2f,
            minRadius + (progress * (maxRadius - minRadius)),
            paint
        );
        // Alpha goes back to full before the dot is drawn, so the dot stays opaque at any
        // progress.
        paint.setAlpha(255);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, minRadius, paint);
    }
}
