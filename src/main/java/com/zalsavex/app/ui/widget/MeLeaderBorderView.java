/*
 * Draws a rounded-rectangle ring, stroked with a rotating sweep gradient, over a glow from
 * GlowDrawable. rebuildBorder recreates the ring path, the gradient and the glow size when the
 * size or configuration changes or the view attaches; onDraw rotates the gradient by the current
 * spin angle. The spin animator runs only while the view is active, attached, shown and at least
 * partly on screen. updateAnimationState checks this again on setActive, on attach and on
 * visibility changes. While attached, the view also registers a ScrollChangedListener on its tree
 * observer.
 */
package com.zalsavex.app.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zalsavex.app.R;

import unnamed.BorderOutlineProvider;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.GlowDrawable;
import unnamed.ScrollChangedListener;

public final class MeLeaderBorderView extends View {

    public static final int defaultFlag;
    public final GlowDrawable glowEffect;
    public final Rect visibleRect;
    /**
     * Ring thickness and outer corner radius in pixels, reloaded from resources on each
     * rebuildBorder.
     */
    public float strokeWidth;
    public float cornerRadius;
    public final ValueAnimator spinAnimator;

    public SweepGradient sweepGradient;

    /**
     * Current spin angle in degrees, from 0 to 360, written by spinAnimator.
     */
    public float rotation;

    public final Paint paint;

    public final RectF borderRect;

    /**
     * Ring outline made of an outer and an inner rounded rectangle filled with EVEN_ODD, so only
     * the band between them is painted.
     */
    public final Path borderPath;
    /**
     * Set by setActive; the animator never runs while this is false.
     */
    public boolean active;
    public final Matrix rotationMatrix;
    public final ScrollChangedListener scrollListener;

    public MeLeaderBorderView(Context context) {
        this(context, null, 2, null);
    }

    public MeLeaderBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.strokeWidth = getResources().getDimension(R.dimen.dp_2_2);
        this.cornerRadius = getResources().getDimension(R.dimen.dp_27_5);
        this.borderRect = new RectF();
        this.borderPath = new Path();
        this.glowEffect = new GlowDrawable(context);
        this.visibleRect = new Rect();
        this.rotationMatrix = new Matrix();
        this.scrollListener = new ScrollChangedListener(this, 1);
        // Flag 1 is anti-aliasing; the saturation matrix of 1.3 makes the gradient colours more
        // vivid.
        Paint borderPaint = new Paint(1);
        ColorMatrix saturation = new ColorMatrix();
        saturation.setSaturation(1.3f);
        borderPaint.setColorFilter(new ColorMatrixColorFilter(saturation));
        this.paint = borderPaint;
        // One full turn every 3000 ms, repeating without end; the linear interpolator keeps the
        // speed at 120 degrees per second.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 360.0f);
        animator.setDuration(3000L);
        animator.setRepeatCount(-1);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> { rotation = (Float) a.getAnimatedValue(); invalidate(); });
        this.spinAnimator = animator;
        setOutlineProvider(new BorderOutlineProvider(this));
        // Mode 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, because the border is decorative.
        setImportantForAccessibility(2);
    }

    public MeLeaderBorderView(Context context, AttributeSet attrs, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs);
    }

    public final void setActive(boolean active) {
        this.active = active;
        updateAnimationState();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int measuredHeight = View.resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        rebuildBorder(w, h);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Shader shader = sweepGradient;
        // There is no gradient until rebuildBorder has run with a non-zero size.
        if (shader == null) {
            return;
        }
        // A sweep gradient starts at the 3 o'clock position; the -90 degree offset moves that
        // start to 12 o'clock before the spin is added.
        float angle = rotation + -90.0f;

        float cx = (float) getWidth() / 2.0f;

        float cy = (float) getHeight() / 2.0f;

        rotationMatrix.setRotate(angle, cx, cy);

        shader.setLocalMatrix(rotationMatrix);

        // The glow is drawn first so the ring paints over it.
        glowEffect.draw(canvas);

        canvas.drawPath(borderPath, paint);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        rebuildBorder(getWidth(), getHeight());
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        updateAnimationState();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Removing a listener from an observer that is no longer alive throws, hence the isAlive
        // check.
        if (getViewTreeObserver().isAlive()) {
            getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
        spinAnimator.cancel();
        glowEffect.release();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        rebuildBorder(getWidth(), getHeight());
        invalidate();
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        updateAnimationState();
    }

    public final void updateAnimationState() {
        // getGlobalVisibleRect returns false when the view is fully clipped or off screen, which
        // stops the spin. A running animator is left alone so the rotation does not restart from
        // 0.
        if (active && isAttachedToWindow() && isShown() && getGlobalVisibleRect(visibleRect)) {
            if (!spinAnimator.isRunning()) {
                spinAnimator.start();
            }
        } else {
            spinAnimator.cancel();
        }
    }

    /**
     * The glow is resized first, even for a zero size; the path is then cleared so a zero-sized
     * view draws nothing. The radius is capped at half the shorter side, so a 200 by 40 view caps
     * it at 20 px. The inner radius is that value minus the stroke, floored at 0.
     */
    public final void rebuildBorder(int width, int height) {

        this.strokeWidth = getResources().getDimension(R.dimen.dp_2_2);

        this.cornerRadius = getResources().getDimension(R.dimen.dp_27_5);

        this.glowEffect.prepare(width, height);

        this.borderPath.reset();
        if (width == 0 || height == 0) {
            return;
        }
        float safeRadius = Math.min(cornerRadius, Math.min(width, height) / 2.0f);

        this.borderRect.set(0.0f, 0.0f, width, height);

        borderPath.setFillType(Path.FillType.EVEN_ODD);

        borderPath.addRoundRect(borderRect, safeRadius, safeRadius, Path.Direction.CW);

        borderRect.inset(strokeWidth, strokeWidth);

        float innerRadius = safeRadius - strokeWidth;

        borderPath.addRoundRect(borderRect, innerRadius < 0.0f ? 0.0f : innerRadius, innerRadius < 0.0f ? 0.0f : innerRadius, Path.Direction.CW);

        // Six stops across the sweep; the colour 0 at 0.78 is fully transparent, which leaves a
        // faded gap in the ring before the tail colour.
        SweepGradient gradient = new SweepGradient((float) width / 2.0f, (float) height / 2.0f, new int[]{getContext().getColor(R.color.me_leader_flow_light_red),
                getContext().getColor(R.color.me_leader_flow_red),
                getContext().getColor(R.color.me_leader_flow_amber),
                        getContext().getColor(R.color.me_leader_flow_soft_red),
                        0,
                        getContext().getColor(R.color.me_leader_flow_tail_red)},

                new float[]{0.0f, 0.22f, 0.38f, 0.55f, 0.78f, 1.0f}
        );

        this.sweepGradient = gradient;
        paint.setShader(gradient);

        // Lets BorderOutlineProvider compute the outline again for the new size.
        invalidateOutline();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

    }

    static {
        defaultFlag = 0;
        new Companion(null);
    }
}
