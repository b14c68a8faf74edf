package unnamed

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.zalsavex.app.R
import kotlin.math.roundToInt

/**
 * Places a dialog's [Window] at a panel anchor inside the activity's viewport.
 *
 * [anchorView] is measured against the viewport (the activity window's bounds minus the system
 * bars and the keyboard inset) and laid out to fill the dialog window. The window's size, its
 * top-left position (gravity TOP | START), the y [offset] and its alpha are written through the
 * window attributes.
 *
 * @property anchorProvider The panel's anchor, read on every pass.
 * @property heightCallback Receives the available panel height in px whenever it changes.
 */
class PopupLayoutHelper(
    private val activity: Activity,
    private val window: Window,
    contentLayout: FrameLayout,
    private val anchorView: View,
    private val anchorProvider: () -> DialogPanelSpec,
    private val heightCallback: (Int) -> Unit,
) {
    /** Margins of [anchorView] at construction (its design-time insets), in px. */
    private val contentMargins = (anchorView.layoutParams as FrameLayout.LayoutParams).let {
        // Captured once, before layout() zeroes these margins; later passes shrink the viewport by
        // them instead.
        Rect(it.leftMargin, it.topMargin, it.rightMargin, it.bottomMargin)
    }

    /** The y translation applied through the window attributes, in px. */
    private var offset = 0f

    /** The resting on-screen-keyboard inset, in px. */
    private var imeBottom = 0

    /** Whether the panel has been revealed; until then it is laid out but invisible. */
    private var revealed = false

    /** The window alpha used once the panel is revealed. */
    private var opacity = 1f

    /** The last reported available height, in px. */
    private var lastHeight = 0

    /** Screen origin of the viewport bounds, subtracted to get window coordinates. */
    private var viewportLeft = 0
    private var viewportTop = 0

    /** Panel geometry computed by [layout]. */
    var geometry = DialogPanelGeometry(0, 0, 1, 1)
        private set

    val bottom get() = anchorProvider().gravity == Gravity.BOTTOM

    init {
        // No dim; not-touch-modal lets touches outside the window reach the windows behind it.
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // No layout limits lets attr.x/y place the window at any screen position the viewport
        // yields.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
            android.view.WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
            android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
        // The decor view carries no padding, so its size equals the window size that matchesLayout
        // checks.
        window.decorView.setPadding(0, 0, 0, 0)
        contentLayout.clipToPadding = false

        val attr = window.attributes
        // The window stays invisible, with no enter animation, until reveal() raises the alpha.
        attr.alpha = 0f
        attr.windowAnimations = 0
        window.attributes = attr

        anchorView.elevation = 0f
        if (bottom) {
            window.decorView.elevation =
                activity.resources.getDimension(R.dimen.dp_26)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                with(activity.getColor(R.color.dialog_sheet_shadow)) {
                    window.decorView.outlineAmbientShadowColor = this
                    window.decorView.outlineSpotShadowColor = this
                }
            }
        }
    }

    /** The inset between the window's edge and the panel, in px. */
    val gap get() =
        if (bottom) activity.resources.getDimensionPixelSize(R.dimen.dp_2) else 0

    /** The current viewport: the activity window's bounds inside the system bars and the resting [imeBottom]. */
    fun viewport(): DialogPanelGeometry {
        val decorView = activity.window.decorView
        // From R on, the bounds come from window metrics; below R, from the decor view's location
        // and size.
        val origin = intArrayOf(0, 0).also { decorView.getLocationOnScreen(it) }
        with(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.windowManager.currentWindowMetrics.bounds
        } else {
            Rect(origin[0], origin[1], origin[0] + decorView.width, origin[1] + decorView.height)
        }) {
            val insets = ViewCompat.getRootWindowInsets(decorView)
                ?.getInsets(WindowInsetsCompat.Type.systemBars())
            val insetTop = insets?.top ?: 0
            val insetBottom = insets?.bottom ?: 0
            // Stored as a side effect; applyWindowAttributes subtracts them to turn screen
            // positions into window coordinates.
            viewportLeft = left
            viewportTop = top
            // The keyboard overlaps the navigation bar, so only the larger bottom inset is
            // subtracted: nav 48, keyboard 300 leaves height minus 300. Width and height never
            // drop below 1.
            return DialogPanelGeometry(
                left = left,
                top = top + insetTop, width = width().coerceAtLeast(1),
                height = (height() - insetTop - maxOf(insetBottom, imeBottom)).coerceAtLeast(1))
        }
    }

    /**
     * Pushes the current geometry, y [offset] and revealed/invisible state to the window attributes.
     */
    private fun applyWindowAttributes() {
        val spec = anchorProvider()
        val attr = window.attributes
        // In RTL the x is mirrored: viewport width 1080, anchorX 40, panel width 600 gives 440.
        val anchorX = spec.x + geometry.left - viewportLeft
        val physicalX = if (activity.resources.configuration.layoutDirection ==
            android.view.View.LAYOUT_DIRECTION_RTL) {
            viewport().width - anchorX - geometry.width
        } else anchorX
        val anchorY = spec.y + geometry.top + offset.roundToInt() - viewportTop
        val targetAlpha = if (revealed) opacity else 0f
        // Unchanged attributes are not written back, which skips a redundant window update.
        if (attr.width == geometry.width && attr.height == geometry.height && attr.x == physicalX &&
            attr.y == anchorY && attr.alpha == targetAlpha) return
        attr.width = geometry.width
        attr.height = geometry.height
        attr.gravity = android.view.Gravity.TOP or android.view.Gravity.START
        attr.x = physicalX
        attr.y = anchorY
        attr.alpha = targetAlpha
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowLayoutCompat.applyAttributes(attr)
        }
        window.attributes = attr
    }

    /**
     * Lays the content and positions the window from the live viewport, and applies the resulting
     * translation [offset].
     */
    fun layout(
        offset: Float = this.offset,
    ) {
        // A call without an argument keeps the current offset.
        this.offset = offset
        val spec = anchorProvider()
        val viewport = viewport()
        // Bottom panels keep the full width and drop only the top margin; other panels lose all
        // four margins.
        val contentViewport = if (bottom) {
            viewport.copy(top = viewport.top + contentMargins.top, height = (viewport.height -
                contentMargins.top).coerceAtLeast(1))
        } else {
            viewport.copy(left = viewport.left + contentMargins.left,
                top = viewport.top + contentMargins.top, width = (viewport.width -
                    contentMargins.left - contentMargins.right).coerceAtLeast(1), height =
                (viewport.height - contentMargins.top - contentMargins.bottom).coerceAtLeast(1))
        }
        // Content height 1800 with a 5 px gap leaves 1795, never below 1.
        val availableHeight = (contentViewport.height - gap).coerceAtLeast(1)
        // The callback fires only when the height changes.
        if (availableHeight != lastHeight) {
            lastHeight = availableHeight
            heightCallback(availableHeight)
        }
        val availableWidth = (contentViewport.width - gap * 2).coerceAtLeast(1)
        // A positive spec width is capped at the available width; MATCH_PARENT and WRAP_CONTENT
        // use the available width, WRAP_CONTENT as an upper bound only.
        val width = if (spec.width > 0) spec.width.coerceAtMost(availableWidth) else availableWidth
        val widthSpec = if (spec.width == android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
            android.view.View.MeasureSpec.AT_MOST else android.view.View.MeasureSpec.EXACTLY
        // A positive spec height is exact but capped; otherwise the content may be up to the
        // available height.
        val height = if (spec.height > 0) spec.height.coerceAtMost(availableHeight)
        else availableHeight
        val heightSpec = if (spec.height > 0) android.view.View.MeasureSpec.EXACTLY
        else android.view.View.MeasureSpec.AT_MOST
        anchorView.measure(android.view.View.MeasureSpec.makeMeasureSpec(width, widthSpec),
            android.view.View.MeasureSpec.makeMeasureSpec(height, heightSpec))
        geometry = DialogPanelGeometry.place(contentViewport, anchorView.measuredWidth to
            anchorView.measuredHeight, bottom, gap)
        // The view fills the window when its height is fixed or its content already fills the
        // available height.
        val layoutHeight = if (spec.height > 0 || anchorView.measuredHeight >= availableHeight)
            ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        val lp = anchorView.layoutParams as FrameLayout.LayoutParams
        // Layout params are reassigned only on change, since each assignment requests a new
        // layout.
        if (lp.width != ViewGroup.LayoutParams.MATCH_PARENT || lp.height != layoutHeight ||
            lp.gravity != android.view.Gravity.TOP or android.view.Gravity.START || listOf(
                lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin).any { it != 0 }
        ) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = layoutHeight
            lp.gravity = android.view.Gravity.TOP or android.view.Gravity.START
            // Margins are zeroed because the window position and the content viewport already
            // include them.
            lp.setMargins(0, 0, 0, 0)
            anchorView.layoutParams = lp
        }
        applyWindowAttributes()
    }

    /** Whether the attached decor view sits at the anchor's position with the laid-out size. */
    fun matchesLayout(): Boolean {
        val attachedView = window.decorView
        val actual = IntArray(2).also { attachedView.getLocationOnScreen(it) }
        val spec = anchorProvider()
        return attachedView.isAttachedToWindow && attachedView.width == geometry.width &&
            attachedView.height == geometry.height && actual[0] == spec.x + geometry.left &&
            actual[1] == spec.y + geometry.top
    }

    /** Reveals the laid-out panel, settling the window alpha on [targetOpacity]. */
    fun reveal(targetOpacity: Float = 1f) {
        revealed = true
        opacity = targetOpacity
        applyWindowAttributes()
    }

    /**
     * Sets the resting keyboard inset, in px. Skips when unchanged.
     */
    fun setImeBottom(value: Int) {
        // Negative insets count as 0; an unchanged value causes no relayout.
        val bottom = value.coerceAtLeast(0)
        if (imeBottom == bottom) return
        imeBottom = bottom
        layout()
    }

    /**
     * Sets the y [offset] and pushes the window placement.
     */
    fun setOffset(offset: Float) {
        // Only moves the window; the content is not measured again.
        this.offset = offset
        applyWindowAttributes()
    }

    /**
     * Sets the panel [opacity] and pushes the window alpha. The reveal alpha is driven by
     * [reveal], not this.
     */
    fun setOpacity(opacity: Float) {
        this.opacity = opacity
        applyWindowAttributes()
    }
}
