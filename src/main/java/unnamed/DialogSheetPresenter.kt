/*
 * Turns a Dialog into a sheet: install builds the dialog, measures its first content child, moves
 * it into a fixed-width FrameLayout, and hands the window, layout helper, insets tracker and scrim
 * to a PanelController. As a lifecycle observer, the presenter stops the controller on onStop,
 * starts it again on onStart only while restartOnStart is true, and releases all sheet state on
 * onDestroy. Closing through the controller clears restartOnStart and then dismisses the dialog.
 * The lifecycle callbacks work only after install, since the sheet fields start out null.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.graphics.PixelFormat
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zalsavex.app.R
import com.zalsavex.app.dialog.DialogScrimWindow
import unnamed.DialogInsetsPinner as SheetInsetsTracker
import unnamed.PopupLayoutHelper as SheetWindowLayout

class DialogSheetPresenter(
    private val activity: Activity,
    internal val dialog: Dialog
) : DefaultLifecycleObserver {

    /**
     * Null when the activity is not a LifecycleOwner; then no lifecycle callbacks arrive, and only
     * the attach-state listener can release the presenter.
     */
    private val lifecycle = (activity as? LifecycleOwner)?.lifecycle
    @JvmField internal var sheetController: PanelController? = null
    @JvmField internal var restartOnStart = false
    internal var sheetLayout: SheetWindowLayout? = null
    internal var scrimWindow: DialogScrimWindow? = null

    fun install() {
        dialog.create()
        // Calling dialog.create() first builds the window and its content view; requireNotNull
        // throws if either is missing.
        val window = requireNotNull(dialog.window)
        val content = requireNotNull(window.findViewById<ViewGroup>(android.R.id.content))
        // Without a ViewGroup child, install returns early and every sheet field stays null.
        val panel = content.getChildAt(0) as? ViewGroup ?: return
        val metrics = activity.resources.displayMetrics
        // Measuring with AT_MOST against the display size gives the panel its natural width,
        // capped by the screen.
        window.decorView.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST)
        )
        // A measured width of zero falls back to the width taken from the theme.
        val panelWidth = if (panel.measuredWidth > 0) {
            panel.measuredWidth
        } else {
            resolvePanelWidth()
        }
        // The panel must leave content before it is added to sheetContent, because a view can have
        // only one parent.
        content.removeView(panel)
        // A clickable view consumes the touches that land on it, so they do not reach views behind
        // the panel.
        panel.isClickable = true

        val sheetContent = FrameLayout(dialog.context)
        sheetContent.addView(panel, FrameLayout.LayoutParams(panelWidth, ViewGroup.LayoutParams.WRAP_CONTENT))
        SheetStyler.apply(panel, false)
        content.addView(sheetContent, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        window.setFormat(PixelFormat.TRANSLUCENT)
        window.decorView.setPadding(0, 0, 0, 0)

        // The spec keeps the sheet at the width found above, with wrap-content height and centred.
        val layout = SheetWindowLayout(
            activity,
            window,
            sheetContent,
            panel,
            { DialogPanelSpec(panelWidth, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 0, 0) },
            { }
        )
        sheetLayout = layout
        layout.layout()
        val edgeInsets = SheetInsetsTracker(
            activity,
            { window.decorView.requestApplyInsets() },
            R.dimen.dp_28
        )
        scrimWindow = DialogScrimWindow(
            activity,
            activity.getColor(R.color.dialog_sheet_scrim),
            R.dimen.dp_28
        ) { sheetController?.close() }
        // The close callback clears restartOnStart before dismissing, so a later onStart cannot
        // restart a sheet that has been closed.
        sheetController = PanelController(
            activity,
            window,
            requireNotNull(sheetLayout),
            edgeInsets,
            requireNotNull(scrimWindow)
        ) {
            restartOnStart = false
            dialog.dismiss()
        }
        scrimWindow?.show()
        // Attaching starts the sheet (and allows restarts on onStart); detaching covers a dismissal
        // that happens without the activity being destroyed.
        sheetContent.addOnAttachStateChangeListener(AttachStateTracker(this))
        lifecycle?.addObserver(this)
    }

    /**
     * Stopping always happens on onStop, but a restart happens only while restartOnStart is true.
     */
    override fun onStart(owner: LifecycleOwner) {
        if (restartOnStart) {
            sheetController?.start()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        sheetController?.stop()
    }

    /**
     * This does the same teardown as release.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        sheetController?.release()
        sheetController = null
        sheetLayout = null
        scrimWindow = null
        lifecycle?.removeObserver(this)
    }

    // Drops the sheet state and stops observing the activity lifecycle.
    private fun release() {
        sheetController?.release()
        sheetController = null
        sheetLayout = null
        scrimWindow = null
        lifecycle?.removeObserver(this)
    }

    /**
     * Picks windowMinWidthMajor when the screen is wider than tall, otherwise windowMinWidthMinor.
     * For example, with a width of 1080 and a fraction of 65%, the result is 702 pixels.
     */
    private fun resolvePanelWidth(): Int {
        val metrics = activity.resources.displayMetrics
        val typedValue = TypedValue()
        val attr = if (metrics.widthPixels > metrics.heightPixels) {
            android.R.attr.windowMinWidthMajor
        } else {
            android.R.attr.windowMinWidthMinor
        }
        dialog.context.theme.resolveAttribute(attr, typedValue, true)
        val requested = when (typedValue.type) {
            TypedValue.TYPE_DIMENSION -> typedValue.getDimension(metrics).toInt()
            // Both base arguments are the screen width, so the result is the fraction times that
            // width.
            TypedValue.TYPE_FRACTION -> typedValue.getFraction(metrics.widthPixels.toFloat(), metrics.widthPixels.toFloat()).toInt()
            else -> metrics.widthPixels
        }
        val horizontalMargin = activity.resources.getDimensionPixelSize(R.dimen.dp_24) * 2
        // coerceAtLeast(1) keeps the upper bound no lower than 1, so coerceIn cannot throw when
        // the margins exceed the screen width.
        return requested.coerceIn(1, (metrics.widthPixels - horizontalMargin).coerceAtLeast(1))
    }

    companion object {
        private const val NONE = 0

        /** Lets AttachStateTracker, the sheet content's attach-state listener, release the presenter. */
        @JvmStatic
        fun `_access$release`(presenter: DialogSheetPresenter) {
            presenter.release()
        }
    }
}
