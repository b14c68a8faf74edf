/*
 * One pre-draw listener that resyncs one of two blur-backed surfaces before each frame, with the
 * payload cast by kind. A PanelController payload lays out its anchor, syncs the blur pipeline and
 * scrim, and on API 31+ turns on window background blur once by storing a frame-commit callback. A
 * GlassNavigationDialogHelper payload re-reads navigation bar insets and the navigation view's
 * screen bounds. Only when either changes does it reposition the dialog, refresh or remap the blur
 * snapshot, and invalidate outlines. Both return paths give true, so drawing always proceeds.
 */
package unnamed

import android.os.Build
import android.view.ViewTreeObserver
import com.zalsavex.app.R

class PreDrawDispatcher(
    @JvmField val kind: Int,
    @JvmField val payload: Any,
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // kind 0 drives a dialog's blur controller, any other kind the glass navigation helper
        when (kind) {
            0 -> {
                val controller = payload as PanelController
                val anchor = controller.anchor
                val blurPipeline = controller.blurPipeline
                val frameListener = controller.scrimWindow
                val window = controller.window
                val dialog = controller
                anchor.layout()
                blurPipeline.syncPosition()
                frameListener.update(window.decorView)
                // Below API 31 the only action is applyBlur(false), and only once the controller
                // is disposed.
                if (Build.VERSION.SDK_INT >= 31) {
                    // If the snapshot cannot accept, nothing else happens on this pass, even for a
                    // disposed controller.
                    if (controller.snapshot.canAcceptSnapshot) {
                        if (controller.windowManager.isCrossWindowBlurEnabled) {
                            val shouldBlur = anchor.matchesLayout() &&
                                window.decorView.isHardwareAccelerated
                            // A stored callback means blur was already enabled, so the radius,
                            // live pipeline and callback registration happen only on the first
                            // pass where shouldBlur holds.
                            if (controller.frameCommitCallback == null && shouldBlur) {
                                window.setBackgroundBlurRadius(
                                    dialog.context.resources.getDimensionPixelSize(
                                        R.dimen.dp_36,
                                    ),
                                )
                                blurPipeline.setLive(true)
                                val callback = BlurFrameCallback(dialog, 1)
                                window.decorView.viewTreeObserver
                                    .registerFrameCommitCallback(callback)
                                controller.frameCommitCallback = callback
                            }
                        } else if (controller.disposed) {
                            dialog.applyBlur(false)
                        }
                    }
                } else if (controller.disposed) {
                    dialog.applyBlur(false)
                }
            }

            else -> {
                val helper = payload as GlassNavigationDialogHelper
                val context = helper.activity
                val dialog = helper.disposed
                val rect = helper.tempBounds
                val tempLocation = helper.tempLocation
                val blurSnapshot = helper.blurSnapshot
                val rect2 = helper.tempRect
                val thisRef = helper
                val navigationView = thisRef.navigationView
                // Skips work while disposed or before the navigation view has a measured size.
                if (dialog || navigationView.width <= 0 || navigationView.height <= 0) {
                    return true
                }
                val navigationBarInsets = InsetsReader.read(context)
                val currentLeft = navigationBarInsets.left
                val currentRight = navigationBarInsets.right
                val currentBottom = navigationBarInsets.bottom
                // Stored insets are compared with fresh ones so repositioning and snapshot refresh
                // happen only on a change, e.g. bottom 48 / right 0 becoming bottom 0 / right 48.
                if (thisRef.leftInset != currentLeft ||
                    thisRef.rightInset != currentRight ||
                    thisRef.bottomInset != currentBottom
                ) {
                    thisRef.leftInset = currentLeft
                    thisRef.rightInset = currentRight
                    thisRef.bottomInset = currentBottom
                    // The dialog is repositioned only while it is showing.
                    thisRef.dialog?.let { currentDialog ->
                        if (currentDialog.isShowing) {
                            thisRef.positionDialogWindow(currentDialog)
                        }
                    }
                    blurSnapshot.refresh()
                }

                // tempLocation and tempRect are reused each frame; rect holds the last applied
                // screen bounds.
                navigationView.getLocationOnScreen(tempLocation)
                rect2.set(
                    tempLocation[0],
                    tempLocation[1],
                    tempLocation[0] + navigationView.width,
                    tempLocation[1] + navigationView.height,
                )
                // On any move or resize, e.g. (0,1800,1080,1920) to (0,1750,1080,1870), the
                // background is resized to the view's own size, outlines are invalidated up to the
                // dialog decor, and the snapshot is remapped.
                if (rect != rect2) {
                    rect.set(rect2)
                    navigationView.glassBackground.setBounds(0, 0, navigationView.width, navigationView.height)
                    navigationView.invalidateOutline()
                    thisRef.container?.invalidateOutline()
                    thisRef.dialog?.window?.decorView?.apply {
                        invalidateOutline()
                        invalidate()
                    }
                    navigationView.glassBackground.invalidateSelf()
                    blurSnapshot.remap()
                    if (Build.VERSION.SDK_INT >= 31) {
                        // Background blur is refreshed with the current cross-window blur setting.
                        thisRef.updateBackgroundBlur(context.windowManager.isCrossWindowBlurEnabled)
                    }
                }
            }
        }
        return true
    }

}
