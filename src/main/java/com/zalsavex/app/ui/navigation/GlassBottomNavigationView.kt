/*
 * A ViewGroup bottom navigation bar that gives each submitted item one equal-width tab view and
 * draws a rounded gradient pill behind the selected slot, on top of a glass background drawable.
 * The bar intercepts every touch. A tap selects the slot under the finger through a throttle. A
 * long press on the already selected tab starts a drag in which the pill follows the finger, and
 * the nearest slot is committed on release. Programmatic and gesture selections both update tab
 * visuals, move indicatorX (animated or not) and notify onTabSelected only when the index really
 * changes. Touch, animation and selection state are shared by touch handling, layout and drawing,
 * so resetTouchState clears them whenever items, geometry or restored state change.
 */
package com.zalsavex.app.ui.navigation

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.zalsavex.app.R
import kotlin.math.abs
import unnamed.BiInvoker
import unnamed.GlassBottomNavItem as BottomNavItem
import unnamed.ClickThrottle
import kotlin.math.roundToInt
import unnamed.IndicatorAnimatorListener
import unnamed.StatusBarHelper
import unnamed.TaskRunnable3
import unnamed.TouchState

class GlassBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * The drawable resource must inflate to GlassNavigationBackground, or construction fails with
     * ClassCastException. onDraw paints it only while backgroundInWindow is false.
     */
    internal val glassBackground = ContextCompat.getDrawable(context, R.drawable.bg_bottom_nav_window)
        as GlassNavigationBackground
    private val items = mutableListOf<BottomNavItem>()
    private val tabViews = mutableListOf<GlassTabItemView>()
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val pillRect = RectF()
    private val strokeRect = RectF()
    private val shaderMatrix = Matrix()
    /**
     * touchSlop is how far, in pixels, a pressing finger may travel before the pending long press
     * is dropped. longPressTimeout is the delay before that press callback runs.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong()
    /**
     * horizontalPadding also serves as the top and bottom inset for the tab views and the pill,
     * not only the side margins.
     */
    private val horizontalPadding = resources.getDimension(R.dimen.dp_4)
    private val pillInset = resources.getDimension(R.dimen.dp_2)
    private val strokeWidth = resources.getDimension(R.dimen.dp_1)
    private val defaultHeight = resources.getDimensionPixelSize(R.dimen.dp_80)
    /**
     * Only taps and tab clicks go through this throttle; selectTab called from code bypasses it.
     */
    private val tapThrottle = ClickThrottle()

    /**
     * Non-null while an indicator animation belongs to this view. Every site that cancels it
     * clears the field before calling cancel(). While it is set, onDraw and currentIndicatorX
     * trust indicatorX instead of the slot position.
     */
    internal var animator: ValueAnimator? = null
    private var pressCallback: TaskRunnable3? = null
    private var pendingState: SavedState? = null
    private var pillStartColor = 0
    private var pillEndColor = 0
    private var pillBorderColor = 0
    /**
     * Cached pill shader, reused while the pill size equals lastWidth by lastHeight. The value -1
     * forces a rebuild on the next draw.
     */
    private var pillGradient: LinearGradient? = null
    private var lastWidth = -1f
    private var lastHeight = -1f

    private var selectedIndex = DEFAULT_INDEX
    /**
     * The slot under the dragged pill, or null outside a drag. selectedIndex changes only when the
     * drag is committed.
     */
    private var dragIndex: Int? = null
    /**
     * Left edge of the pill in view pixels. It is only read while dragging, settling or animating;
     * at rest onDraw derives the edge from the index, so a stale value cannot misplace the pill.
     */
    internal var indicatorX = 0f
    private var downX = 0f
    /**
     * -1 means the ACTION_DOWN landed in the side padding or the list was empty, so no tap can
     * result.
     */
    private var pressedIndex = -1
    private var hasMoved = false
    private var dragState = TouchState.IDLE

    var onTabSelected: BiInvoker? = null

    /**
     * When true, onDraw skips painting glassBackground. The setter invalidates so the change shows
     * on the next frame.
     */
    internal var backgroundInWindow = false
        set(value) {
            field = value
            invalidate()
        }

    init {
        // A ViewGroup skips onDraw by default; without this line neither the background nor the
        // pill would be painted.
        setWillNotDraw(false)
        outlineProvider = StatusBarHelper.outlineProvider
        // Clips to the helper's outline. onLayout invalidates the outline when the size changes,
        // so the clip follows the new bounds.
        clipToOutline = true
        isClickable = true
        isFocusable = true
        refreshTheme()
    }

    /**
     * Rebuilds every tab from scratch. The reset comes first so that a drag or animation aimed at
     * old indices cannot finish against the new list.
     */
    fun submitItems(items: List<BottomNavItem>) {
        resetTouchState()
        this.items.clear()
        this.items.addAll(items)
        tabViews.clear()
        removeAllViews()

        // Because onInterceptTouchEvent always returns true, touches never reach these listeners;
        // they only serve clicks delivered to the tab view itself, which still pass through the
        // throttle.
        items.forEachIndexed { index, item ->
            val tabView = GlassTabItemView(context)
            tabView.bind(item, index == selectedIndex)
            tabView.isClickable = true
            tabView.isFocusable = true
            tabView.setOnClickListener { selectTabIfAllowed(index) }
            tabViews += tabView
            addView(tabView)
        }

        // Applies state restored before any items existed. A saved index of 3 with a new two-item
        // list becomes coerceIn(0, 1) = 1. For an empty list the upper bound is lifted to 0 so
        // coerceIn does not throw.
        pendingState?.let { state ->
            selectedIndex = state.selectedIndex.coerceIn(0, (items.size - 1).coerceAtLeast(0))
            state.badges.forEachIndexed { index, visible ->
                tabViews.getOrNull(index)?.isBadgeVisible = visible
            }
            pendingState = null
        }

        // Clamps even without restored state, because the new list may be shorter than the old
        // one.
        selectedIndex = selectedIndex.coerceIn(0, (items.size - 1).coerceAtLeast(0))
        indicatorX = if (items.isNotEmpty()) tabPositionX(selectedIndex) else 0f
        updateSelectedVisuals(selectedIndex)
        requestLayout()
        invalidate()
    }

    fun selectTab(index: Int, animate: Boolean = true, dispatch: Boolean = true) {
        if (index !in items.indices) return
        // Read before resetTouchState, which cancels the animator. After the cancel this function
        // would fall back to the slot position, so reading first lets a new animation start from
        // where the pill was actually drawn mid-flight.
        val startX = currentIndicatorX()
        resetTouchState()
        val changed = selectedIndex != index
        selectedIndex = index
        dragIndex = null
        updateSelectedVisuals(index)
        animateIndicatorTo(index, animate, startX)
        // With animate false the pill jumps; with dispatch false the listener stays silent.
        // Re-selecting the current index never dispatches.
        if (changed && dispatch) {
            onTabSelected?.invoke(index, items[index])
        }
    }

    fun selectTabById(itemId: Int, animate: Boolean = true, dispatch: Boolean = true) {
        // A missing id yields -1 and returns. With duplicate ids, the first match wins.
        val index = items.indexOfFirst { it.id == itemId }.takeIf { it >= 0 } ?: return
        selectTab(index, animate, dispatch)
    }

    fun getSelectedIndex(): Int = selectedIndex

    /**
     * The long press on the selected tab, posted from ACTION_DOWN: the pill follows the finger from
     * now on, and the parent stops intercepting until finishGesture releases it.
     */
    fun startDrag() {
        // The guard below drops a stale callback: a move past slop, an up or a reset has already
        // set the state away from PRESSING.
        pressCallback = null
        if (dragState != TouchState.PRESSING || selectedIndex !in items.indices) return
        animator?.let {
            animator = null
            it.cancel()
        }
        dragState = TouchState.DRAGGING
        dragIndex = selectedIndex
        // The drag starts from the pill's rest position in the selected slot.
        indicatorX = tabPositionX(selectedIndex)
        // Propagates to the parent chain, so a scrolling parent cannot steal the drag.
        // finishGesture and resetTouchState release it.
        requestDisallowInterceptTouchEvent(true)
        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        invalidate()
    }

    fun updateBadges(badges: List<Boolean>) {
        // A list shorter than the tabs hides the rest; extra entries are ignored.
        tabViews.forEachIndexed { index, tabView ->
            tabView.isBadgeVisible = badges.getOrElse(index) { false }
        }
    }

    fun setBadgeVisible(index: Int, visible: Boolean) {
        tabViews.getOrNull(index)?.isBadgeVisible = visible
    }

    fun setBadgeVisibleById(itemId: Int, visible: Boolean) {
        val index = items.indexOfFirst { it.id == itemId }.takeIf { it >= 0 } ?: return
        setBadgeVisible(index, visible)
    }

    fun clearAllBadges() {
        tabViews.forEach { it.isBadgeVisible = false }
    }

    fun setSystemBackdropBlurEnabled(enabled: Boolean) {
        glassBackground.live = enabled
        invalidate()
    }

    internal fun setBackdropSnapshot(bitmap: Bitmap?, sourceRect: Rect?) {
        glassBackground.setSnapshot(bitmap, sourceRect)
        invalidate()
    }

    override fun performClick(): Boolean {
        // Called from onTouchEvent on every ACTION_UP so accessibility click handling still runs.
        // Tab selection itself happens in finishGesture.
        super.performClick()
        return true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        refreshTheme()
    }

    override fun onDetachedFromWindow() {
        // Cancelling the animator can leave indicatorX mid-way, so the pill is snapped back to the
        // selected slot.
        resetTouchState()
        indicatorX = if (items.isNotEmpty()) tabPositionX(selectedIndex) else 0f
        updateSelectedVisuals(selectedIndex)
        super.onDetachedFromWindow()
    }

    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState()).apply {
            selectedIndex = this@GlassBottomNavigationView.selectedIndex
            // One flag per current tab, in tab order.
            badges = tabViews.map { it.isBadgeVisible }.toBooleanArray()
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        resetTouchState()
        // Kept only when no items exist yet. submitItems will then clamp the index and apply
        // badges; otherwise both are applied right away.
        pendingState = state.takeIf { items.isEmpty() }
        if (items.isNotEmpty()) {
            state.badges.forEachIndexed { index, visible ->
                tabViews.getOrNull(index)?.isBadgeVisible = visible
            }
        }
        selectedIndex = if (items.isNotEmpty()) {
            // A saved index of 4 with three items becomes 2. With no items the raw index is kept
            // until submitItems clamps it.
            state.selectedIndex.coerceIn(0, items.size - 1)
        } else {
            state.selectedIndex
        }
        indicatorX = if (items.isNotEmpty()) tabPositionX(selectedIndex) else 0f
        updateSelectedVisuals(selectedIndex)
        invalidate()
    }

    // All touches are handled by the bar itself, not by the tab views.
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                // Maps x to a slot. With 4 px padding on a 408 px bar and 4 items, tabWidth is
                // 100, so x = 254 gives (250 / 100).toInt() = 2. Any x below 4 or above 404 gives
                // -1. An x exactly at 404 computes 4, which is clamped to 3.
                val initialIndex = if (items.isEmpty() || event.x < horizontalPadding || event.x > width - horizontalPadding) {
                    -1
                } else {
                    ((event.x - horizontalPadding) / tabWidth()).toInt().coerceIn(0, items.lastIndex)
                }
                pressedIndex = initialIndex
                hasMoved = false
                // Only a press on the already selected tab can become a drag. Any other press
                // stays IDLE and resolves as a tap on ACTION_UP.
                dragState = if (initialIndex == selectedIndex) {
                    TouchState.PRESSING.also {
                        pressCallback = TaskRunnable3(13, this).also { runnable -> postDelayed(runnable, longPressTimeout) }
                    }
                } else {
                    TouchState.IDLE
                }
            }

            MotionEvent.ACTION_MOVE -> {
                when (dragState) {
                    TouchState.PRESSING -> {
                        // Moving past slop drops the long press and sets hasMoved, so the later
                        // ACTION_UP is not taken as a tap.
                        if (abs(event.x - downX) > touchSlop) {
                            hasMoved = true
                            pressCallback?.let(::removeCallbacks)
                            pressCallback = null
                            dragState = TouchState.IDLE
                        }
                    }

                    TouchState.DRAGGING -> {
                        hasMoved = true
                        // Centres the pill under the finger, clamped between the first and last
                        // slot positions. With padding 4, inset 2, tabWidth 100 and 4 items,
                        // pillWidth is 96, so the range is 6 to 4 + 400 - 2 - 96 = 306, which
                        // equals tabPositionX(3). maxOf keeps the upper bound from falling below
                        // the lower one on a narrow bar.
                        indicatorX = (
                            event.x - pillWidth() / 2f
                        ).coerceIn(
                            horizontalPadding + pillInset,
                            maxOf(
                                horizontalPadding + pillInset,
                                horizontalPadding + tabWidth() * items.size - pillInset - pillWidth()
                            )
                        )
                        // Distance from the first slot's pill centre, measured in tab widths and
                        // rounded. Continuing the example, indicatorX 160 puts the centre at 208;
                        // (208 - 54) / 100 = 1.54 rounds to slot 2.
                        val nearestIndex = (
                            ((indicatorX + pillWidth() / 2f) - (horizontalPadding + pillInset + pillWidth() / 2f)) / tabWidth()
                        ).roundToInt().coerceIn(0, items.lastIndex)
                        // The haptic tick and the tab highlight change only when the pill crosses
                        // into another slot.
                        if (nearestIndex != dragIndex) {
                            performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                            dragIndex = nearestIndex
                            updateSelectedVisuals(nearestIndex)
                        }
                        invalidate()
                    }

                    else -> Unit
                }
            }

            MotionEvent.ACTION_UP -> finishGesture(cancelled = false)
            MotionEvent.ACTION_CANCEL -> finishGesture(cancelled = true)
        }
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            performClick()
        }
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height falls back to defaultHeight when the spec allows it.
        val measuredWidth = View.resolveSize(suggestedMinimumWidth, widthMeasureSpec)
        val measuredHeight = View.resolveSize(defaultHeight, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
        // The width is passed in because width is not yet set during measure. Each child gets
        // exactly one slot wide and the bar height minus top and bottom padding.
        val tabWidthPx = tabWidth(measuredWidth).roundToInt()
        val contentHeight = (measuredHeight - (horizontalPadding * 2f).roundToInt()).coerceAtLeast(0)
        val childWidthSpec = MeasureSpec.makeMeasureSpec(tabWidthPx, MeasureSpec.EXACTLY)
        val childHeightSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY)
        tabViews.forEach { it.measure(childWidthSpec, childHeightSpec) }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Only on a size or position change: the old indicatorX belongs to the old geometry, so
        // the gesture is dropped and the pill is snapped.
        if (changed) {
            invalidateOutline()
            resetTouchState()
            indicatorX = if (items.isNotEmpty()) tabPositionX(selectedIndex) else 0f
            updateSelectedVisuals(selectedIndex)
        }

        val tabWidthPx = tabWidth()
        val start = horizontalPadding
        val childTop = horizontalPadding.roundToInt()
        val childBottom = measuredHeight - horizontalPadding.roundToInt()
        tabViews.forEachIndexed { index, tabView ->
            val targetLeft = (index * tabWidthPx).roundToInt() + start.roundToInt()
            val targetRight = (targetLeft + tabWidthPx).roundToInt()
            tabView.layout(targetLeft, childTop, targetRight, childBottom)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width <= 0 || height <= 0) return
        if (!backgroundInWindow) {
            glassBackground.setBounds(0, 0, width, height)
            glassBackground.draw(canvas)
        }
        if (items.isEmpty()) return

        val drawnIndex = dragIndex ?: selectedIndex
        // Uses the live indicatorX only while it is authoritative; otherwise the pill sits exactly
        // on the slot of drawnIndex.
        val currentX = if (dragState == TouchState.DRAGGING || dragState == TouchState.SETTLING || animator != null) {
            indicatorX
        } else {
            tabPositionX(drawnIndex)
        }
        pillRect.set(
            currentX,
            horizontalPadding + pillInset,
            currentX + pillWidth(),
            height - horizontalPadding - pillInset
        )
        // Half the height gives the pill fully rounded ends.
        val radius = pillRect.height() / 2f
        val dragging = dragState == TouchState.DRAGGING

        if (dragging) {
            canvas.save()
            // While dragging, the pill is stretched 5% wider and 4% shorter around its centre. The
            // save here is paired with the restore at the end.
            canvas.scale(1.05f, 0.96f, pillRect.centerX(), pillRect.centerY())
        }

        val gradientWidth = pillRect.width()
        val gradientHeight = pillRect.height()
        // The gradient is built in pill-local coordinates and moved with the local matrix each
        // frame, so sliding the pill reuses the cached shader. Only a size change rebuilds it.
        val shader = pillGradient?.takeIf { gradientWidth == lastWidth && gradientHeight == lastHeight }
            ?: LinearGradient(
                0f,
                0f,
                gradientWidth,
                gradientHeight,
                pillStartColor,
                pillEndColor,
                Shader.TileMode.CLAMP
            ).also {
                pillGradient = it
                lastWidth = gradientWidth
                lastHeight = gradientHeight
            }
        shader.setLocalMatrix(shaderMatrix.apply { setTranslate(pillRect.left, pillRect.top) })
        fillPaint.shader = shader
        canvas.drawRoundRect(pillRect, radius, radius, fillPaint)
        fillPaint.shader = null

        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = strokeWidth
        strokePaint.color = pillBorderColor
        strokePaint.shader = null
        strokeRect.set(pillRect)
        // Insetting by half the stroke keeps the whole border inside the pill. The radius shrinks
        // by the same amount and never goes below zero.
        strokeRect.inset(strokeWidth / 2f, strokeWidth / 2f)
        canvas.drawRoundRect(strokeRect, (radius - strokeWidth / 2f).coerceAtLeast(0f), (radius - strokeWidth / 2f).coerceAtLeast(0f), strokePaint)

        if (dragging) {
            canvas.restore()
        }
    }

    // Ends a press or drag; a finished drag commits the tab under the pill unless cancelled.
    private fun finishGesture(cancelled: Boolean) {
        pressCallback?.let(::removeCallbacks)
        pressCallback = null
        when (dragState) {
            TouchState.IDLE,
            TouchState.PRESSING -> {
                // A tap counts only if it was not cancelled, never moved past slop and started on
                // a slot. A tap on the already selected tab reaches selectTabIfAllowed, which
                // ignores it.
                if (!cancelled && !hasMoved && pressedIndex in items.indices) {
                    selectTabIfAllowed(pressedIndex)
                }
                dragState = TouchState.IDLE
            }

            TouchState.DRAGGING -> {
                // A cancelled drag returns to the committed tab; otherwise the slot under the pill
                // wins.
                val finalIndex = if (cancelled) selectedIndex else dragIndex ?: selectedIndex
                val fromX = indicatorX
                pressCallback?.let(::removeCallbacks)
                pressCallback = null
                requestDisallowInterceptTouchEvent(false)
                // Set to IDLE before animateIndicatorTo, so the animation starts from the captured
                // fromX instead of re-reading indicatorX.
                dragState = TouchState.IDLE
                dragIndex = null
                val changed = !cancelled && finalIndex != selectedIndex
                selectedIndex = if (changed) finalIndex else selectedIndex
                updateSelectedVisuals(selectedIndex)
                animateIndicatorTo(selectedIndex, animated = true, fromX = fromX)
                if (changed) {
                    // Dispatched last, after selection, visuals and animation are in place, so the
                    // listener sees consistent state.
                    onTabSelected?.invoke(finalIndex, items[finalIndex])
                }
                invalidate()
            }

            TouchState.SETTLING -> Unit
        }
    }

    private fun resetTouchState() {
        // indicatorX is left untouched; callers snap it themselves when the pill must return to
        // rest.
        pressCallback?.let(::removeCallbacks)
        pressCallback = null
        animator?.let {
            animator = null
            it.cancel()
        }
        dragState = TouchState.IDLE
        dragIndex = null
        pressedIndex = -1
        hasMoved = false
        requestDisallowInterceptTouchEvent(false)
    }

    private fun animateIndicatorTo(index: Int, animated: Boolean, fromX: Float) {
        // With no items or before the first layout (width 0), it returns without touching
        // indicatorX, and onDraw falls back to the slot position.
        if (items.isEmpty() || width == 0) return
        val targetX = tabPositionX(index)
        val currentX = if (dragState == TouchState.DRAGGING) indicatorX else fromX
        animator?.let {
            animator = null
            it.cancel()
        }

        // Jumps when animation is off or the pill is less than half a pixel from its target.
        if (!animated || abs(currentX - targetX) < 0.5f) {
            indicatorX = targetX
            invalidate()
            return
        }

        val indicatorAnimator = ValueAnimator.ofFloat(currentX, targetX).apply {
            // Uses the platform's short animation duration.
            duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
            addUpdateListener { animation ->
                indicatorX = animation.animatedValue as Float
                invalidate()
            }
            addListener(
                IndicatorAnimatorListener(this@GlassBottomNavigationView, targetX)
            )
        }
        animator = indicatorAnimator
        indicatorAnimator.start()
    }

    /**
     * Matches onDraw's choice of position, so a new animation starts from where the pill is
     * visible.
     */
    private fun currentIndicatorX(): Float = when {
        dragState == TouchState.DRAGGING -> indicatorX
        animator != null -> indicatorX
        else -> tabPositionX(dragIndex ?: selectedIndex)
    }

    /** During measure the bar passes its new width, since the laid-out width is not set yet. */
    private fun tabWidth(barWidth: Int = width): Float {
        // An empty list returns 0 instead of dividing by zero.
        if (items.isEmpty()) return 0f
        val contentWidth = (barWidth - horizontalPadding * 2f).coerceAtLeast(0f)
        return contentWidth / items.size
    }

    /**
     * The pill is one slot wide minus the inset on both sides, and never negative.
     */
    private fun pillWidth(): Float = (tabWidth() - pillInset * 2f).coerceAtLeast(0f)

    private fun tabPositionX(index: Int): Float {
        // Rest position of the pill's left edge. With padding 4, inset 2 and tabWidth 100, slot 2
        // gives 4 + 200 + 2 = 206.
        return horizontalPadding + index * tabWidth() + pillInset
    }

    private fun updateSelectedVisuals(index: Int) {
        tabViews.forEachIndexed { current, tabView ->
            tabView.setVisualSelected(current == index)
        }
    }

    private fun selectTabIfAllowed(index: Int) {
        // The throttle is checked before the same-index test, so a tap on the already selected tab
        // still uses up the throttle.
        if (index !in items.indices || !tapThrottle.tryAcquire(SystemClock.elapsedRealtime())) return
        if (index != selectedIndex) {
            selectTab(index)
        }
    }

    /**
     * Runs in init and on every configuration change. Clearing the gradient cache makes the next
     * draw use the new pill colours.
     */
    fun refreshTheme() {
        glassBackground.updateColors(context.resources, context.theme)
        pillStartColor = context.getColor(R.color.bottom_nav_pill_start)
        pillEndColor = context.getColor(R.color.bottom_nav_pill_end)
        context.getColor(R.color.bottom_nav_pill_highlight)
        pillBorderColor = context.getColor(R.color.bottom_nav_pill_border)
        pillGradient = null
        lastWidth = -1f
        lastHeight = -1f
        tabViews.forEach(GlassTabItemView::refreshTheme)
        invalidate()
    }

    /**
     * Parcel layout is index, array length, then the flags. The Parcel constructor reads them in
     * that order and sizes the array from the stored length so readBooleanArray matches it.
     */
    class SavedState : BaseSavedState {
        var selectedIndex: Int = DEFAULT_INDEX
        var badges: BooleanArray = BooleanArray(0)

        constructor(superState: Parcelable?) : super(superState)

        constructor(source: Parcel) : super(source) {
            selectedIndex = source.readInt()
            badges = BooleanArray(source.readInt())
            source.readBooleanArray(badges)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeInt(selectedIndex)
            dest.writeInt(badges.size)
            dest.writeBooleanArray(badges)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState = SavedState(source)
                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
