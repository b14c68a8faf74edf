/*
 * Bottom sheet showing one acceleration session, picked by the session key in its arguments, in
 * either a details mode or a confirm-stop mode. States from presentation are filtered to that key
 * and drawn through AccelerationDetailsBinder. The last matching state is kept so the panel can
 * redraw when it slides open. In details mode the right button closes this sheet and reopens a new
 * instance in confirm mode; in confirm mode it asks the hosting activity to stop the session.
 * presentation must be assigned before initView runs, since that method reads its state.
 */
package unnamed

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import android.content.Intent
import com.blankj.utilcode.util.ScreenUtils
import com.zalsavex.app.ui.setting.BackgroundProtectionActivity
import com.blankj.utilcode.util.ToastUtils
import com.zalsavex.app.R
import com.zalsavex.app.databinding.DialogAccelerationDetailsBinding
import kotlinx.coroutines.launch

class AccelerationDetailsDialog : InjectableFragment<DialogAccelerationDetailsBinding>() {

    lateinit var presentation: NodeAccelerationController
    private var binder: AccelerationDetailsBinder? = null
    /**
     * Most recent state whose session matched this sheet's key; cleared together with the view.
     */
    private var lastState: AccelerationDisplayState? = null
    /**
     * Set once the sheet starts turning into the confirm prompt, so repeated calls to
     * transitionToConfirmation do nothing.
     */
    private var transitioning = false

    init {
        mWidth = ViewGroup.LayoutParams.MATCH_PARENT
        mHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        mGravity = Gravity.BOTTOM
        mAnimType = BaseBottomPanelDialog.AnimType.BOTTOM
    }

    override fun isFullScreen(): Boolean = true

    /**
     * With no binding this returns true at once. Otherwise it measures how far the root exceeds
     * 78% of the screen height and shrinks infoScroll by that excess. Example: a 2000 px screen
     * gives 1560, a 1800 px root overflows by 240, so a 900 px scroll area is set to 660 and false
     * is returned for that pass. The coerce keeps the height at zero when the excess is larger
     * than the scroll area.
     */
    override fun isDismissible(): Boolean {
        val binding = binding ?: return true
        val reservedBottomMargin = (ScreenUtils.getScreenHeight() * 0.78f).toInt()
        val scrollOverflow = binding.root.measuredHeight - reservedBottomMargin
        val nextHeight = (binding.infoScroll.measuredHeight - scrollOverflow).coerceAtLeast(0)
        // 内容超过屏幕高度的 78% 时，按超出部分压缩可滚动区域。
        val needsRelayout =
            scrollOverflow > 0 && binding.infoScroll.layoutParams.height != nextHeight
        if (needsRelayout) {
            binding.infoScroll.layoutParams.height = nextHeight
            binding.infoScroll.requestLayout()
        }
        // 仅在本次未调整高度时返回 true。
        return !needsRelayout
    }

    /**
     * Confirm mode is on only when the arguments hold true for the flag; missing arguments or a
     * missing key give false.
     */
    internal fun shouldConfirmStop(): Boolean = arguments?.getBoolean(CONFIRM_STOP_KEY) == true

    /**
     * Missing arguments or a missing key fall back to orEmpty().
     */
    internal fun readSessionKey(): String = arguments?.getString(SESSION_KEY).orEmpty()

    internal fun launchGame() {
        // Reads the current state once rather than collecting it. The launch goes ahead only when
        // that state has a session whose presentationKey equals this sheet's key, so a sheet left
        // open for another session launches nothing.
        val state = presentation.state.value
        val session = state.session
            ?.takeIf { presentationKey(it) == readSessionKey() }
            ?: return
        val result = StoreLauncher.INSTANCE.launchGameOrOpenStore(requireContext(), session.gamePackageName, state.country)
        // Opening the store and having no store both mean the game did not start, so both show the
        // same not-detected toast. Results other than these three show no toast.
        if (result == StoreOpened || result == NoStoreAvailable) {
            ToastUtils.showShort(getString(R.string.tv_game_not_detected))
        } else if (result == LaunchFailed) {
            ToastUtils.showShort(getString(R.string.tv_game_launch_failed))
        }
    }

    internal fun transitionToConfirmation() {
        if (transitioning) return
        transitioning = true
        // The manager is captured before dismissPanel because parentFragmentManager throws once
        // the fragment is no longer attached, and the reopening lambda still needs it.
        val fragmentManager = parentFragmentManager
        // 当前弹窗关闭后，以确认停止模式重新打开。
        mCallDismiss = { newInstance(readSessionKey(), true).show(fragmentManager, null) }
        dismissPanel()
    }

    override fun initView() {
        val binding = binding ?: return
        binding.btnClose.setOnClickListener(DebouncedClickListener(binding.btnClose, 300L, this))
        // Confirm mode hides the metrics, background protection and key-value info and shows the
        // stop hint and running tag; details mode does the reverse.
        binding.metrics.visibleGone(!shouldConfirmStop())
        binding.backgroundProtection.visibleGone(!shouldConfirmStop())
        binding.kvInfo.visibleGone(!shouldConfirmStop())
        binding.tvStopHint.visibleGone(shouldConfirmStop())
        binding.tvRunningTag.visibleGone(shouldConfirmStop())
        applyIconTint(this, binding.tvNode, R.drawable.ic_member_region_globe)
        applyIconTint(this, binding.tvElapsed, R.drawable.ic_purchase_record_clock)
        applyIconTint(this, binding.tvGameStatus, R.drawable.ic_accelerate)
        binding.tvGameStatus.text =
            secondaryLabelText(requireContext(), getString(R.string.acceleration_game_status))
        // Only confirm mode relabels and restyles both buttons; details mode keeps the layout's
        // own text and colors.
        if (shouldConfirmStop()) {
            binding.tvTitle.setText(R.string.tv_stop_boost)
            binding.btnLeft.setText(R.string.acceleration_continue)
            binding.btnLeft.setBackgroundResource(R.drawable.bg_acceleration_launch)
            binding.btnLeft.setTextColor(requireContext().getColor(R.color.acceleration_launch_text))
            binding.btnRight.setText(R.string.acceleration_confirm_stop)
            binding.btnRight.setBackgroundResource(R.drawable.bg_acceleration_stop)
            binding.btnRight.setTextColor(requireContext().getColor(R.color.acceleration_stop))
        }
        // Each button's listener checks acceptClick with a 300 ms interval before acting.
        binding.btnLeft.setOnClickListener(LeftButtonClickListener(binding.btnLeft, 300L, this))
        binding.btnRight.setOnClickListener(
            RightButtonClickListener(
                binding.btnRight,
                300L,
                this,
                binding
            )
        )
        binding.backgroundProtection.setOnClickListener(
            BackgroundClickListener(
                binding.backgroundProtection,
                300L,
                this
            )
        )
        // The binder must exist before the first render below. render calls go through a nullable
        // reference, so they do nothing once onDestroyView clears it.
        binder = AccelerationDetailsBinder(binding)
        // Drawing the current matching state right away fills the sheet before the collector
        // delivers anything.
        val preloadedState = presentation.state.value
        val preloadedSessionKey = preloadedState.session?.let { presentationKey(it) }
        if (preloadedSessionKey == readSessionKey()) {
            lastState = preloadedState
            binder?.render(preloadedState)
        }
        // Collection follows the view lifecycle. It runs while the view is at least STARTED, is
        // cancelled below that, restarts when the view returns, and ends with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                presentation.state.collect { state ->
                    val sessionKey = state.session?.let { presentationKey(it) }
                    // 只渲染属于当前弹窗会话的状态。
                    if (sessionKey != readSessionKey()) return@collect
                    lastState = state
                    binder?.render(state)
                }
            }
        }
    }

    override fun loadViewBinding(inflater: LayoutInflater, layout: FrameLayout): DialogAccelerationDetailsBinding {
        return DialogAccelerationDetailsBinding.inflate(inflater, layout, true)
    }

    override fun onSlideStateChanged(open: Boolean, isLayoutVisible: Boolean) {
        // open 且布局不可见时，用缓存状态重新渲染。
        if (open && !isLayoutVisible) lastState?.let { binder?.render(it) }
    }

    /**
     * Clearing binder and lastState first means a slide callback arriving later renders nothing
     * into the destroyed views.
     */
    override fun onDestroyView() {
        binder = null
        lastState = null
        super.onDestroyView()
    }

    class DebouncedClickListener(
        private val target: View,
        private val intervalMillis: Long,
        private val dialog: AccelerationDetailsDialog
    ) :
        View.OnClickListener {
        override fun onClick(view: View) {
            if (target.acceptClick(intervalMillis)) dialog.dismissPanel()
        }
    }

    /** Continue (confirm mode) closes the sheet; otherwise the session's game is launched. */
    class LeftButtonClickListener(
        private val target: View,
        private val intervalMillis: Long,
        private val dialog: AccelerationDetailsDialog
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            if (!target.acceptClick(intervalMillis)) return
            if (dialog.shouldConfirmStop()) dialog.dismissPanel() else dialog.launchGame()
        }
    }

    /** Confirm stop asks the host to stop this session; otherwise the sheet turns into the stop prompt. */
    class RightButtonClickListener(
        private val target: View,
        private val intervalMillis: Long,
        private val dialog: AccelerationDetailsDialog,
        private val binding: DialogAccelerationDetailsBinding
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            if (!target.acceptClick(intervalMillis)) return
            if (dialog.shouldConfirmStop()) {
                // Disabling the button before the stop request keeps a second tap from sending
                // another request while the sheet closes.
                binding.btnRight.isEnabled = false
                (dialog.activity as? AccelerationHost)?.stopDisplayedAcceleration(dialog.readSessionKey())
                // The sheet closes even when the activity is not an AccelerationHost and so no
                // stop was requested.
                dialog.dismissPanel()
            } else {
                dialog.transitionToConfirmation()
            }
        }
    }

    /** Opens the background protection settings. */
    class BackgroundClickListener(
        private val target: View,
        private val intervalMillis: Long,
        private val dialog: AccelerationDetailsDialog
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            if (!target.acceptClick(intervalMillis)) return
            dialog.startActivity(Intent(dialog.requireContext(), BackgroundProtectionActivity::class.java))
        }
    }

    companion object {
        private const val SESSION_KEY = "session_key"
        private const val CONFIRM_STOP_KEY = "confirm_stop"

        /**
         * Key and mode are stored in fragment arguments, which the framework restores on
         * recreation, so readSessionKey and shouldConfirmStop keep their values.
         */
        fun newInstance(
            sessionKey: String,
            confirmStop: Boolean = false
        ): AccelerationDetailsDialog {
            return AccelerationDetailsDialog().apply {
                arguments = Bundle().apply {
                    putString(SESSION_KEY, sessionKey)
                    putBoolean(CONFIRM_STOP_KEY, confirmStop)
                }
            }
        }

        /** 将图标缩放到 14dp 并着色，放在文字起始侧。 */
        fun applyIconTint(
            d: AccelerationDetailsDialog, tv: AppCompatTextView, iconRes: Int
        ) {
            // mutate() gives this view its own drawable state, so the tint does not change other
            // users of the same resource. A missing drawable leaves the text without a start icon.
            val icon = d.requireContext().getDrawable(iconRes)?.mutate()
            val size = d.resources.getDimensionPixelSize(R.dimen.dp_14)
            // setCompoundDrawablesRelative uses the bounds already set on the drawable, so they
            // are fixed to 14dp here.
            icon?.setBounds(0, 0, size, size)
            icon?.setTint(d.requireContext().getColor(R.color.profile_text_secondary))
            tv.setCompoundDrawablesRelative(icon, null, null, null)
            tv.compoundDrawablePadding = d.resources.getDimensionPixelSize(R.dimen.dp_8)
        }
    }


}
