/*
 * Packs many small deferred UI tasks into one Runnable: kind picks the branch, and target is cast
 * to the type that branch expects, so a mismatched pair throws ClassCastException when run. Kind 0
 * is a frame callback that steps spring animations and reposts itself on the Choreographer while
 * any remain. Other kinds reveal dialogs, settle drags, send lifecycle events, load emoji font
 * metadata or offer a clipboard invite dialog, and every kind value not listed falls to the side
 * sheet settle branch. Many branches recheck flags such as finishing, disposed, released or
 * isAdded, because the task may run after its target has gone.
 */
package unnamed

import android.animation.ValueAnimator
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.view.Choreographer
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout

import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.datepicker.MaterialCalendarGridView
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.timepicker.ClockFaceView
import com.zalsavex.app.ui.MainActivity
import com.zalsavex.app.ui.navigation.GlassBottomNavigationView
import com.zalsavex.app.ui.node.NodeActivity

import java.io.ByteArrayInputStream

class PostedTaskRunnable(val kind: Int, val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Advances every running spring animation by one frame.
                val handler = (target as AnimationFrameHandler).callbackDispatcher.handler as AnimationFrameHandler
                // frameTime becomes each stepped animation's lastFrameTime, while currentTime only
                // gates delayed starts.
                val frameTime = SystemClock.uptimeMillis()
                val animations = handler.animations
                val currentTime = SystemClock.uptimeMillis()
                var index = 0
                while (index < animations.size) {
                    // index is advanced before the null check, so continue never revisits a slot;
                    // null slots are skipped here and compacted below once listDirty is set.
                    val animation = animations[index++] as SpringDrivenAnimation? ?: continue
                    val delayedStartTimes = handler.delayedStartTimes
                    val startTime = delayedStartTimes.get(animation) as Long?
                    if (startTime != null) {
                        // An animation whose delayed start has not passed is skipped this frame;
                        // once it passes, its entry is removed so the check happens only once.
                        if (startTime >= currentTime) {
                            continue
                        }
                        delayedStartTimes.remove(animation)
                    }
                    val lastFrameTime = animation.lastFrameTime
                    // A zero lastFrameTime marks the first frame: the time is recorded and the
                    // current value is pushed to the property without stepping the spring.
                    if (lastFrameTime == 0L) {
                        animation.lastFrameTime = frameTime
                        animation.setPropertyValue(animation.value)
                    } else {
                        animation.lastFrameTime = frameTime
                        val durationScale = SpringDrivenAnimation.getFrameHandler().durationScale
                        // Elapsed time is divided by the duration scale: 16 ms at scale 0.5 gives
                        // 32 ms, and a scale of 0 gives 2147483647 ms, one very large step.
                        val deltaT = if (durationScale == 0.0f) 2147483647L
                        else ((frameTime - lastFrameTime) / durationScale).toLong()
                        val pendingPosition = animation.pendingPosition
                        val finished: Boolean
                        // An end request first adopts any pending final position, then snaps the
                        // value to it with zero velocity and finishes this frame.
                        if (animation.endRequested) {
                            // Float.MAX_VALUE in pendingPosition means no new final position is
                            // waiting.
                            if (pendingPosition != Float.MAX_VALUE) {
                                animation.spring.finalPosition = pendingPosition.toDouble()
                                animation.pendingPosition = Float.MAX_VALUE
                            }
                            animation.value = animation.spring.finalPosition.toFloat()
                            animation.velocity = 0.0f
                            animation.endRequested = false
                            finished = true
                        } else {
                            val spring = animation.spring
                            val value = animation.value
                            val velocity = animation.velocity
                            if (pendingPosition != Float.MAX_VALUE) {
                                // With a pending target the step is split: half runs toward the
                                // old final position, then the target is swapped and the other
                                // half runs from the midpoint state; with integer halving, 33 ms
                                // gives two 16 ms steps.
                                val halfDeltaT = deltaT / 2L
                                val midState = spring.updateValues(value, velocity, halfDeltaT)
                                val updatedSpring = animation.spring
                                updatedSpring.finalPosition = animation.pendingPosition.toDouble()
                                animation.pendingPosition = Float.MAX_VALUE
                                val endState = updatedSpring.updateValues(midState.value, midState.velocity, halfDeltaT)
                                animation.value = endState.value
                                animation.velocity = endState.velocity
                            } else {
                                val state = spring.updateValues(value, velocity, deltaT)
                                animation.value = state.value
                                animation.velocity = state.velocity
                            }
                            // Keeps the value within the finite float range after the spring step.
                            animation.value = Math.max(animation.value, -Float.MAX_VALUE)
                            animation.value = Math.min(animation.value, Float.MAX_VALUE)
                            val clampedValue = animation.value
                            val currentVelocity = animation.velocity
                            val currentSpring = animation.spring
                            // The spring counts as settled only when both speed and distance to
                            // the final position are below their thresholds; it is then snapped
                            // exactly onto the final position.
                            if (!(Math.abs(currentVelocity) < currentSpring.velocityThreshold) ||
                                !(Math.abs(clampedValue - currentSpring.finalPosition.toFloat()) < currentSpring.valueThreshold)
                            ) {
                                finished = false
                            } else {
                                animation.value = animation.spring.finalPosition.toFloat()
                                animation.velocity = 0.0f
                                finished = true
                            }
                        }
                        // Clamped again here because the end-request path skips the clamp above.
                        animation.value = Math.min(animation.value, Float.MAX_VALUE)
                        animation.value = Math.max(animation.value, -Float.MAX_VALUE)
                        animation.setPropertyValue(animation.value)
                        // endAnimation runs after the property is set, so the final value reaches
                        // the property first.
                        if (finished) {
                            animation.endAnimation(false)
                        }
                    }
                }
                // Null slots are removed from the back so that removals do not shift the indices
                // still to be visited.
                if (handler.listDirty) {
                    for (i in animations.size - 1 downTo 0) {
                        if (animations[i] == null) {
                            animations.removeAt(i)
                        }
                    }
                    // With no animations left on API 33 and above, the duration scale listener is
                    // unregistered and its reference cleared.
                    if (animations.size == 0 && Build.VERSION.SDK_INT >= 33) {
                        val scaleSupport = handler.durationScaleSupport
                        ValueAnimator.unregisterDurationScaleChangeListener(scaleSupport.listener as DurationScaleListener)
                        scaleSupport.listener = null
                    }
                    handler.listDirty = false
                }
                // The handler reschedules itself only while animations remain, so the frame loop
                // stops once the list is empty.
                if (animations.size > 0) {
                    (handler.frameCallbackProvider.choreographer as Choreographer)
                        .postFrameCallback(FrameCallbackWrapper(handler.frameRunnable))
                }
            }
            1 -> {
                val activity = target as BaseImmersiveActivity
                // Skips the data request when the activity is finishing or destroyed.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.requestData()
                }
            }
            2 -> {
                val dialog = target as BaseBottomPanelDialog
                // The pending reveal handle is cleared first, so it no longer refers to this task,
                // which is already running.
                dialog.pendingRevealTask = null
                // Reveals only while the dialog is still added and not dismissing: the container
                // is revealed, the scrim fades to full opacity over 300 ms, and animatePanel is
                // called with 0 and true.
                if (dialog.isAdded && !dialog.isDismissing) {
                    dialog.revealContainer?.reveal()
                    dialog.scrimWindow?.animateOpacity(1.0f, 300L)
                    dialog.animatePanel(0.0f, true)
                }
            }
            3 -> {
                val slider = target as SliderControl
                slider.setActiveThumbIndex(-1)
                slider.invalidate()
            }
            4 -> (target as BottomScrollPadding).refresh()
            5 -> (target as CarouselLayoutManager).u()
            6 -> (target as PostedStateTarget).applyPendingState(true)
            7 -> {
                val gate = target as FullyDrawnGate
                val action = gate.pendingAction
                // The action is cleared after it runs, so a repeated post does nothing.
                if (action != null) {
                    action.run()
                    gate.pendingAction = null
                }
            }
            8 -> iz.a(target as iz)
            // 4 is View.INVISIBLE, so the views keep their layout space while hidden.
            9 -> TransitionViewUtils.setViewsVisibility(target as ArrayList<View>, 4)
            10 -> {
                val dropdown = target as DropdownEndIconController
                // The popup's current showing state drives the end icon and is stored in
                // popupShowing for later comparisons.
                val isShowing = dropdown.autoCompleteView.isPopupShowing
                dropdown.updateEndIcon(isShowing)
                dropdown.popupShowing = isShowing
            }
            11 -> {
                val loader = target as FontMetadataLoader
                // The load is skipped if no callback is set; the callback is read under the lock
                // each time it is used.
                synchronized(loader.lock) {
                    if (loader.callback == null) {
                        return
                    }
                }
                try {
                    val fontInfo = loader.retrieveFontInfo()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.lock) {}
                    }
                    // Any non-zero result code becomes an exception, so it reaches the onFailed
                    // path in the catch below.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // Trace sections are nested and each is closed in a finally, so they stay
                    // balanced even when building the typeface or the repo throws.
                    val metadataRepo = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = loader.context
                        val fonts = arrayOf(fontInfo)
                        Trace.beginSection(CompatUtils.traceTag("TypefaceCompat.createFromFontInfo"))
                        val typeface = try {
                            TypefaceFactory.impl.createFromFontInfo(context, fonts, 0)
                        } finally {
                            Trace.endSection()
                        }
                        val buffer = CommonUtils.mmap(loader.context, fontInfo.uri)
                        // A missing mapped buffer or typeface also fails the load through the same
                        // catch.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            EmojiMetadataRepo(typeface, CompatUtils.readMetadata(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read again under the lock, so a callback cleared in the
                    // meantime receives nothing; cleanUp runs on both the success and failure
                    // paths.
                    synchronized(loader.lock) {
                        loader.callback?.onLoaded(metadataRepo)
                    }
                    loader.cleanUp()
                } catch (e: Throwable) {
                    synchronized(loader.lock) {
                        loader.callback?.onFailed(e)
                    }
                    loader.cleanUp()
                }
            }
            12 -> {
                val fragment = target as BaseFragment
                val childController = fragment.childController
                val savedState = fragment.savedState
                // The saved state is restored into the child controller's registry, then dropped
                // so a later run does not restore it again.
                childController.stateRegistry.restore(savedState)
                fragment.savedState = null
            }
            13 -> {
                val activity = target as GlassBottomNavigationView
                // A long press becomes a drag only if the press is still active and lies on the
                // selected item.
                if (activity.dragState == NavDragState.PRESSING && activity.pressedIndex == activity.selectedIndex) {
                    activity.dragState = NavDragState.DRAGGING
                    activity.indicatorX = activity.currentIndicatorX()
                    val currentAnimator = activity.animator
                    // The field is cleared before cancel, so code reached from cancel finds no
                    // stored animator.
                    if (currentAnimator != null) {
                        activity.animator = null
                        currentAnimator.cancel()
                    }
                    activity.dragIndex = activity.selectedIndex
                    activity.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                    // Stops parents from intercepting further touch events, so the drag stays with
                    // this view.
                    activity.requestDisallowInterceptTouchEvent(true)
                    activity.invalidate()
                }
            }
            14 -> {
                val activity = target as GlassNavigationDialogHelper
                if (!activity.disposed) {
                    activity.onNavigationBoundsChanged?.invoke()
                }
            }
            15 -> {
                val settleTask = target as ListItemSettleTask
                // posted is reset first so that the settle runnable can be posted again below.
                settleTask.posted = false
                val layout = settleTask.layout
                val dragHelper = layout.a
                // While the drag helper keeps settling, the runnable is reposted for the next
                // step.
                if (dragHelper != null && dragHelper.shouldContinueSettling()) {
                    val x = settleTask.targetX
                    val y = settleTask.targetY
                    settleTask.targetX = x
                    settleTask.targetY = y
                    if (!settleTask.posted) {
                        layout.post(settleTask.settleRunnable)
                        settleTask.posted = true
                    }
                } else if (layout.q == 2) {
                    layout.h(settleTask.targetX, settleTask.targetY)
                }
            }
            // A null target is skipped by the safe call.
            16 -> (target as CancellableJob?)?.cancel(null)
            17 -> IoUtils.closeQuietly(target as ByteArrayInputStream)
            18 -> (target as DeferredAction).perform()
            19 -> {
                val activity = target as MainActivity
                // The dialog is offered only when the activity is alive, the fragment manager
                // check passes and no dialog with this tag is already shown, which prevents
                // duplicates.
                if (!activity.isFinishing && !activity.isDestroyed && !activity.supportFragmentManager.L()
                    && activity.supportFragmentManager.C("clipboard_invite_dialog") == null
                ) {
                    val clipboardText = ClipboardUtils.getClipboardText()
                    // Null clipboard text becomes an empty string, which the blank check below
                    // rejects.
                    val text = clipboardText?.trim()?.toString() ?: ""
                    if (!text.isBlank() && InviteTextParser.isLeaderInviteShareText(text)) {
                        val leaderInviteClipboardToken = ClipboardUtils.leaderInviteClipboardToken(text)
                        val pendingLeaderInviteClipboard = UserSession.pendingLeaderInviteClipboard
                        // Continues only when no invite clipboard is pending or the pending one
                        // equals this text.
                        if (pendingLeaderInviteClipboard.isBlank() || pendingLeaderInviteClipboard == text) {
                            // Example: if the pending text equals this text and the user is logged
                            // in, the duplicate check is bypassed and the dialog shows again;
                            // otherwise, a token equal to the last shown or already handled one
                            // stops here.
                            if (pendingLeaderInviteClipboard.isBlank() || pendingLeaderInviteClipboard != text
                                || !UserSession.isLogin
                            ) {
                                val lastToken = activity.lastClipboardInviteToken
                                if (lastToken != null && lastToken == leaderInviteClipboardToken
                                    || UserSession.handledLeaderInviteClipToken == leaderInviteClipboardToken
                                ) {
                                    return
                                }
                            }
                            // The token is recorded before showing, so this activity does not
                            // offer the same clipboard again; the dismiss action receives the same
                            // token.
                            activity.lastClipboardInviteToken = leaderInviteClipboardToken
                            ClipboardInviteDialog(
                                text,
                                activity::handleClipboardInviteSearch,
                                ClipboardInviteDismissAction(leaderInviteClipboardToken)
                            ).show(activity.supportFragmentManager, "clipboard_invite_dialog")
                        }
                    }
                }
            }
            20 -> MaterialButton.a(target as MaterialButton)
            21 -> MaterialCalendarGridView.a(target as MaterialCalendarGridView)
            22 -> (target as MemberPurchaseFragment).priceAdapter.notifyDataSetChanged()
            23 -> {
                val attach = target as PendingViewAttach
                val host = attach.adapter as FragmentPagerHost?
                host?.placeItem(attach.holder as PagerItemHolder, attach.container as FrameLayout, true)
            }
            24 -> (target as NodeActivity).vpnServiceBridge.reconnect()
            25 -> {
                val controller = target as NodeSelectDialogController
                // The flag is reset first so that a later change can post a new recalculation.
                controller.recalculatePosted = false
                if (!controller.released) {
                    controller.recalculate()
                }
            }
            26 -> {
                val tracker = target as AppLifecycleTracker
                val registry = tracker.registry
                // ON_PAUSE is sent when the resumed counter is 0, and ON_STOP only when the
                // started counter is also 0 after a pause, so pause always comes first; both
                // counters at 0 send ON_PAUSE, then ON_STOP.
                if (tracker.resumedCounter == 0) {
                    tracker.pauseSent = true
                    registry.handleEvent(LifecycleEvent.ON_PAUSE)
                }
                if (tracker.startedCounter == 0 && tracker.pauseSent) {
                    registry.handleEvent(LifecycleEvent.ON_STOP)
                    tracker.stopSent = true
                }
            }
            27 -> (target as ClockFaceView).o()
            28 -> (target as EditText).requestFocus()
            else -> {
                val settleTask = target as SideSheetSettleTask
                // As in kind 15, posted is cleared, and settling continues toward targetState
                // while the drag helper is still settling.
                settleTask.posted = false
                val behavior = settleTask.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.o
                if (dragHelper != null && dragHelper.shouldContinueSettling()) {
                    settleTask.continueSettling(settleTask.targetState)
                } else if (behavior.n == 2) {
                    behavior.x(settleTask.targetState)
                }
            }
        }
    }
}
