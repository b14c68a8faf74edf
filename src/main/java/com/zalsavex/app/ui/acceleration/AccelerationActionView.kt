/*
 * Draws a pill-shaped action button on top of a TextView in one of three modes (idle, running and
 * waiting). The superclass draws the text, and onDraw paints everything else by hand. The show*
 * methods switch modes through setMode, which resizes the horizontal padding to make room for an
 * icon and restarts the animator. A single ValueAnimator writes animationFraction, which onDraw
 * reads for the waiting sheen and spinner and for the running glow. The animator exists only while
 * the mode is not idle and the view is attached and visible. Shaders that depend on the view's
 * size are built in onSizeChanged and reused on every draw.
 */
package com.zalsavex.app.ui.acceleration

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import androidx.appcompat.widget.AppCompatTextView
import com.zalsavex.app.R
import kotlin.math.cos
import kotlin.math.roundToInt
import unnamed.AccelerationActionMode as AccelerationMode
import unnamed.ThemeHelper
import unnamed.accelerationActionGeometry
import unnamed.loadDrawable

class AccelerationActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    /**
     * Only light themes get a drawable background. When it is null, onDraw paints buttonGradient
     * and an edge stroke instead.
     */
    private val backgroundDrawable = if (ThemeHelper.isLight(context)) {
        context.loadDrawable(R.drawable.bg_team_leader_page_button)
    } else {
        null
    }
    /**
     * mutate() keeps the tint set in onDraw from changing other users of the same drawable
     * resource.
     */
    private val iconDrawable = context.getDrawable(R.drawable.ic_accelerate)?.mutate()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = RectF()
    private val clipPath = Path()
    private val sheenMatrix = Matrix()
    private var buttonGradient: LinearGradient? = null
    private var sheenGradient: LinearGradient? = null
    private var animator: ValueAnimator? = null
    /**
     * Current animator value in 0..1, read by onDraw. showIdle resets it to 0.
     */
    private var animationFraction = 0f
    /**
     * Holds the last value from onVisibilityAggregated. It stays false until the framework first
     * reports visibility, so no animation runs before then.
     */
    private var aggregatedVisible = false

    private var mode: AccelerationMode = AccelerationMode.Idle

    /**
     * Fill percentage for waiting mode. Values are clamped to 1..100, so 0 draws a 1% sliver and
     * 150 draws a full bar.
     */
    var progress: Int = 1
        set(value) {
            field = value.coerceIn(1, 100)
            invalidate()
        }

    /**
     * Each side's padding adds half of the icon reserve (icon size plus dp_8). onDraw shifts the
     * text right by that same half, which leaves space beside the text for the hand-drawn icon.
     */
    init {
        gravity = Gravity.CENTER
        background = null
        val basePadding = resources.getDimensionPixelSize(R.dimen.dp_24)
        setPadding(basePadding, 0, basePadding, 0)
        maxLines = 2
        // mode is always Idle here, so this picks dp_16.
        val iconGap = resources.getDimension(if (mode == AccelerationMode.Waiting) R.dimen.dp_12 else R.dimen.dp_16)
        val textReserve = iconGap + resources.getDimension(R.dimen.dp_8)
        val extraPadding = ((textReserve * 0.5f)).toInt()
        setPadding(basePadding + extraPadding, 0, basePadding + extraPadding, 0)
        setTextColor(resolveColor(R.color.profile_text_primary))
    }

    /**
     * Also resets progress and animationFraction, so a later waiting state starts from a 1% bar
     * and a fresh phase.
     */
    fun showIdle(text: CharSequence = context.getString(R.string.tv_accelerate)) {
        setMode(AccelerationMode.Idle)
        progress = 1
        animationFraction = 0f
        this.text = text
        setTextColor(resolveColor(R.color.profile_text_primary))
    }

    fun showRunning() {
        // Running keeps the current progress value but draws the fill at full width.
        setMode(AccelerationMode.Running)
        text = context.getString(R.string.acceleration_running_action)
        setTextColor(resolveColor(R.color.acceleration_neon))
    }

    fun showWaiting(text: CharSequence) {
        setMode(AccelerationMode.Waiting)
        this.text = text
        setTextColor(resolveColor(R.color.profile_text_secondary))
    }

    fun resolveColor(colorRes: Int): Int = context.getColor(colorRes)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ThemeHelper.apply(this, true)
        // Restarts the animation that onDetachedFromWindow cancelled, if the mode and visibility
        // still allow it.
        updateAnimator()
    }

    override fun onDetachedFromWindow() {
        // Cancelling here stops the infinite animator from invalidating a detached view.
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }

    /**
     * Always cancels the old animator first, so a mode change gets a new duration and
     * interpolator. A new animator starts only when the mode is not Idle, the view is attached,
     * aggregated visibility is true and the window is VISIBLE.
     */
    private fun updateAnimator() {
        animator?.cancel()
        animator = null
        if (
            mode == AccelerationMode.Idle ||
            !isAttachedToWindow ||
            !aggregatedVisible ||
            windowVisibility != VISIBLE
        ) {
            return
        }
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            // Waiting cycles every 1.6 s with linear timing, and Running every 2.2 s with an eased
            // curve. INFINITE repeats restart each cycle from 0.
            duration = if (mode == AccelerationMode.Waiting) 1600L else 2200L
            repeatCount = ValueAnimator.INFINITE
            interpolator = if (mode == AccelerationMode.Running) {
                PathInterpolator(0.22f, 0.9f, 0.32f, 1f)
            } else {
                LinearInterpolator()
            }
            addUpdateListener { animationFraction = it.animatedValue as Float; invalidate() }
            start()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Matches the dp_3 inset of bounds in onDraw, rounded to whole pixels for setBounds.
        val padding = resources.getDimension(R.dimen.dp_3).roundToInt()
        backgroundDrawable?.setBounds(padding, padding, w - padding, h - padding)
        // Diagonal gradient from the top-left corner to the bottom-right corner.
        buttonGradient = LinearGradient(
            0f,
            0f,
            w.toFloat(),
            h.toFloat(),
            resolveColor(R.color.acceleration_button_top),
            resolveColor(R.color.acceleration_button_bottom),
            Shader.TileMode.CLAMP
        )
        // A transparent, sheen, transparent band that is 0.34 of the view width wide. onDraw
        // slides it across using sheenMatrix.
        sheenGradient = LinearGradient(
            0f,
            0f,
            w * 0.34f,
            0f,
            intArrayOf(0, resolveColor(R.color.acceleration_sheen), 0),
            null,
            Shader.TileMode.CLAMP
        )
    }

    override fun onDraw(canvas: Canvas) {
        val inset = resources.getDimension(R.dimen.dp_3)
        bounds.set(inset, inset, width - inset, height - inset)
        // Half the height gives fully rounded ends.
        val radius = bounds.height() / 2f
        if (backgroundDrawable != null) {
            backgroundDrawable.draw(canvas)
            paint.style = Paint.Style.FILL
            paint.shader = null
        } else {
            paint.style = Paint.Style.FILL
            paint.shader = buttonGradient
            canvas.drawRoundRect(bounds, radius, radius, paint)
            paint.shader = null
        }

        // Non-idle modes fill the pill with the running colour. The fill is clipped to the rounded
        // outline so the square-cornered rect and the sheen never spill past the ends.
        if (mode != AccelerationMode.Idle) {
            clipPath.reset()
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW)
            canvas.save()
            canvas.clipPath(clipPath)
            paint.color = resolveColor(R.color.acceleration_running_fill)
            // Waiting fills progress percent of the width; for example, progress 40 on 200 px
            // bounds ends 80 px from the left. Running fills the whole width.
            canvas.drawRect(
                bounds.left,
                bounds.top,
                if (mode == AccelerationMode.Waiting) bounds.left + bounds.width() * progress / 100f else bounds.right,
                bounds.bottom,
                paint
            )
            if (mode == AccelerationMode.Waiting) {
                // The band starts one band width left of the view and moves 1.34 widths. On a 300
                // px view, the offset runs from -102 at fraction 0 to 300 at fraction 1, fully off
                // each edge.
                sheenMatrix.setTranslate(-width * 0.34f + width * 1.34f * animationFraction, 0f)
                sheenGradient?.setLocalMatrix(sheenMatrix)
                paint.shader = sheenGradient
                canvas.drawRect(bounds, paint)
                paint.shader = null
            }
            canvas.restore()
        }

        // The edge stroke is drawn when no drawable provides one, and always in Running for the
        // neon outline.
        if (backgroundDrawable == null || mode == AccelerationMode.Running) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = resources.getDimension(R.dimen.dp_1)
            paint.color = resolveColor(
                if (mode == AccelerationMode.Running) R.color.acceleration_neon else R.color.acceleration_button_edge
            )
            if (mode == AccelerationMode.Running) {
                // breathe follows (1 - cos)/2, so it is 0 at fractions 0 and 1 and peaks at 1 at
                // fraction 0.5.
                val breathe = (1f - cos(animationFraction * Math.PI * 2).toFloat()) / 2f
                val blur = resources.getDimension(R.dimen.dp_14) * (1f + breathe * 0.85f)
                // Draws seven strokes, widest first. n goes 1, 6/7 … 1/7, so the width shrinks to
                // blur/7 while alpha rises. At breathe 0 the widest ring has alpha 3 and the
                // narrowest 7; at breathe 1 they reach 8 and 18.
                repeat(7) { index ->
                    val n = (7 - index) / 7f
                    paint.alpha = ((1f - n * 0.6f) * (8 + breathe * 12)).toInt()
                    paint.strokeWidth = blur * n
                    canvas.drawRoundRect(bounds, radius, radius, paint)
                }
                // The final crisp outline then pulses between alpha 132 and 174.
                paint.alpha = (132 + breathe * 42).toInt()
                paint.strokeWidth = resources.getDimension(R.dimen.dp_1)
            }
            canvas.drawRoundRect(bounds, radius, radius, paint)
            // Alpha is reset because the same paint is reused for the icon and for the next frame.
            paint.alpha = 255
        }

        val currentLayout = layout
        if (currentLayout != null) {
            // Widest of the text lines, or 0 when the layout has no lines.
            val textWidth = (0 until currentLayout.lineCount).maxOfOrNull { currentLayout.getLineWidth(it) } ?: 0f
            val iconSize = resources.getDimension(if (mode == AccelerationMode.Waiting) R.dimen.dp_12 else R.dimen.dp_16)
            // Icon placement comes from the geometry helper, which receives the view width, the
            // text area's top and bottom, the text width and the same reserve used for padding.
            // Only iconLeft and centerY are used.
            val iconPosition = accelerationActionGeometry(
                width.toFloat(),
                compoundPaddingTop.toFloat(),
                (height - compoundPaddingBottom).toFloat(),
                textWidth,
                resources.getDimension(if (mode == AccelerationMode.Waiting) R.dimen.dp_12 else R.dimen.dp_16) + resources.getDimension(R.dimen.dp_8)
            )
            val left = iconPosition.iconLeft
            val top = iconPosition.centerY
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = resources.getDimension(R.dimen.dp_1)
            paint.color = currentTextColor
            if (mode == AccelerationMode.Waiting) {
                // A 270° open arc whose start angle advances by 720° per animation cycle.
                canvas.drawArc(left, top - iconSize / 2f, left + iconSize, top + iconSize / 2f, animationFraction * 720f, 270f, false, paint)
            } else {
                val iconTop = top - iconSize / 2f
                // Running shows a stroked rounded square inset by dp_4 on each side. Idle draws
                // the tinted drawable.
                if (mode == AccelerationMode.Running) {
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = resources.getDimension(R.dimen.dp_2)
                    paint.color = currentTextColor
                    val square = resources.getDimension(R.dimen.dp_4)
                    canvas.drawRoundRect(
                        left + square,
                        iconTop + square,
                        left + iconSize - square,
                        iconTop + iconSize - square,
                        resources.getDimension(R.dimen.dp_2),
                        resources.getDimension(R.dimen.dp_2),
                        paint
                    )
                } else {
                    iconDrawable?.apply {
                        setTint(currentTextColor)
                        setBounds(left.toInt(), iconTop.toInt(), (left + iconSize).toInt(), (iconTop + iconSize).toInt())
                        draw(canvas)
                    }
                }
            }
        }

        // Shifts the superclass text right by half the icon reserve, matching the extra padding
        // set in init and setMode.
        canvas.save()
        canvas.translate(
            (resources.getDimension(
                if (mode == AccelerationMode.Waiting) R.dimen.dp_12 else R.dimen.dp_16
            ) + resources.getDimension(R.dimen.dp_8)) / 2f,
            0f
        )
        super.onDraw(canvas)
        canvas.restore()
    }

    /**
     * Stores visibility including ancestors, which updateAnimator checks along with window
     * visibility.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        aggregatedVisible = isVisible
        updateAnimator()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        updateAnimator()
    }

    /**
     * Padding and the animator change only on a real mode change, so repeating showWaiting or
     * showRunning keeps the current animation phase.
     */
    private fun setMode(value: AccelerationMode) {
        if (mode != value) {
            mode = value
            val basePadding = resources.getDimensionPixelSize(R.dimen.dp_24)
            val iconGap = resources.getDimension(if (mode == AccelerationMode.Waiting) R.dimen.dp_12 else R.dimen.dp_16)
            val textReserve = iconGap + resources.getDimension(R.dimen.dp_8)
            val extraPadding = ((textReserve * 0.5f)).toInt()
            setPadding(basePadding + extraPadding, 0, basePadding + extraPadding, 0)
            updateAnimator()
            invalidate()
        }
    }
}
