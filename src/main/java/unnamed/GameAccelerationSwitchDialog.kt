/*
 * A bottom panel for switching game acceleration from the session that is running now to a target
 * game, with the session key, target package and target name read from its arguments. onAttach
 * takes the acceleration controller and presentation from the node activity that hosts it.
 * initView wires the buttons, highlights the target name in the hint, and shows the running
 * session if its presentation key matches the expected key. It then redraws after each later
 * presentation state emission. showSession caches the last session and duration, so resumes and
 * state updates can redraw from the cache. Confirming hands the key and target package to a
 * SwitchHost activity and closes the panel.
 */
package unnamed

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ScreenUtils

import com.zalsavex.app.R
import com.zalsavex.app.data.entity.NodeAccelerationSession
import com.zalsavex.app.databinding.DialogOtherGameAccelerationBinding

import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

class GameAccelerationSwitchDialog : BaseBottomPanelDialog<DialogOtherGameAccelerationBinding>() {

    /**
     * The last session rendered by showSession. It is null until something is shown and is cleared
     * in onDestroyView; isSessionShown reads it.
     */
    private var session: NodeAccelerationSession? = null

    /** Duration string the hint was last rendered with. */
    internal var expectedDuration: String = ""

    /**
     * Assigned in onAttach from the node activity and read by initView, so it must be set before
     * the view is built.
     */
    lateinit var manager: AccelerationController

    lateinit var presentation: NodeAccelerationController

    /**
     * Keeps queueGameSwitch to at most one call per dialog instance, even if a second tap gets
     * past the click filter.
     */
    private var switchPending = false

    /** Session key the dialog was opened for. */
    internal val expectedKey: String
        get() = arguments?.getString(KEY_SESSION_KEY) ?: ""

    override fun isDismissible(): Boolean = true

    /**
     * False until the first onResume ends, so the first resume does not redraw what initView has
     * just rendered.
     */
    private var resumedOnce = false

    init {
        // -1 and -2 are the values of MATCH_PARENT and WRAP_CONTENT.
        mWidth = -1
        mHeight = -2
        mGravity = Gravity.BOTTOM
        mAnimType = BaseBottomPanelDialog.AnimType.BOTTOM
    }

    /** The dialog is opened from the node page and uses the page's injected acceleration objects. */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // With any other host the method returns early and leaves manager and presentation
        // unassigned.
        val host = context as? com.zalsavex.app.ui.node.NodeActivity ?: return
        manager = host.vpnAccelerationManager.accelerationController
        presentation = host.accelerationPresentation
    }

    override fun onResume() {
        super.onResume()
        onResumeChanged(true, !resumedOnce)
        resumedOnce = true
    }

    private fun onResumeChanged(isResumed: Boolean, isFirstResume: Boolean) {
        // Only later resumes redraw. They reuse the cached session and the last duration string
        // instead of recomputing the elapsed time.
        if (!isResumed || isFirstResume) return
        session?.let { showSession(it, expectedDuration) }
    }

    // Shrinks the info scroll area so the dialog fits within 78% of the screen height;
    // returns true once no further adjustment is needed.
    private fun adjustScrollHeight(): Boolean {
        val binding = binding ?: return true
        // root is the overflow beyond the limit. With a 2000 px screen the limit is 1560; a 1800
        // px root overflows by 240, so a 500 px scroll area is set to 260. When there is no
        // overflow, changed is false and the method reports done.
        val root = binding.root.measuredHeight - (ScreenUtils.getScreenHeight() * 0.78f).toInt()
        var scroll = binding.infoScroll.measuredHeight - root
        // Clamped, so an overflow larger than the scroll area gives height 0 rather than a
        // negative value.
        if (scroll < 0) scroll = 0
        val changed = root > 0 && binding.infoScroll.layoutParams.height != scroll
        if (changed) {
            binding.infoScroll.layoutParams.height = scroll
            binding.infoScroll.requestLayout()
        }
        return !changed
    }

    override fun loadViewBinding(inflater: LayoutInflater, layout: FrameLayout): DialogOtherGameAccelerationBinding =
        DialogOtherGameAccelerationBinding.inflate(inflater, layout, true)

    override fun initView() {
        val binding = binding ?: return
        // Notifies the host activity, if it is a SwitchHost, that the confirmation closed.
        mCallDismiss = {
            (activity as? SwitchHost)?.onGameSwitchConfirmationClosed()
        }
        // The info area is fitted before each draw until it needs no further change.
        binding.root.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Returning true lets every draw go ahead. The listener removes itself once
                // adjustScrollHeight reports that nothing changed.
                if (adjustScrollHeight()) binding.root.viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }
        })
        val btnClose = binding.btnClose
        btnClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // acceptClick(300L) filters out repeated taps. Close and continue both just
                // dismiss without queueing anything.
                if (btnClose.acceptClick(300L)) dismissPanel()
            }
        })
        val btnContinue = binding.btnContinue
        btnContinue.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (btnContinue.acceptClick(300L)) dismissPanel()
            }
        })
        val btnSwitch = binding.btnSwitch
        btnSwitch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (btnSwitch.acceptClick(300L)) {
                    if (!switchPending) {
                        switchPending = true
                        // Disabled, so later taps are ignored before the panel is gone.
                        binding.btnSwitch.isEnabled = false
                        // If the arguments are missing, the key and package fall back to empty
                        // strings.
                        val id = expectedKey
                        (activity as? SwitchHost)?.queueGameSwitch(id, arguments?.getString(KEY_TARGET_PACKAGE) ?: "")
                        dismissPanel()
                    }
                }
            }
        })
        val targetName = arguments?.getString(KEY_TARGET_NAME) ?: ""
        // 副标题：标出目标游戏名称（加粗 + 主文字色）。
        val hintFull = getString(R.string.acceleration_switch_hint, targetName)
        this.binding?.tvTargetHint?.run {
            text = SpannableString(hintFull).apply {
                // indexOf finds the first occurrence. For the hint "Switch to Foo?" with name
                // "Foo", indices 10 to 13 are styled. A blank name, or one not found in the
                // formatted hint, leaves the text plain.
                val start = hintFull.indexOf(targetName)
                if (targetName.isNotBlank() && start >= 0) {
                    setSpan(StyleSpan(Typeface.BOLD), start, start + targetName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(ForegroundColorSpan(requireContext().getColor(R.color.profile_text_primary)), start, start + targetName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        // The first render happens only when the running session's key matches the key the dialog
        // was opened for. Its duration is computed from startedAtMillis.
        manager.accelerationSession?.let {
            if (PresentationKeys.presentationKey(it) == expectedKey) {
                showSession(it, formatElapsedHms(it.startedAtMillis))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // drop(1) skips the first emission. Later emissions redraw the cached session with the
            // last duration rather than reading the emitted value.
            presentation.state.drop(1).collect {
                val live = session ?: return@collect
                if (PresentationKeys.presentationKey(live) == expectedKey) {
                    showSession(live, expectedDuration)
                }
            }
        }
    }

    fun showSession(session: NodeAccelerationSession, duration: String) {
        val binding = binding ?: return
        // Name and icon are reloaded only when the session is not equal to the cached one. The
        // duration and note texts are compared on every call and set only when they differ.
        if (this.session != session) {
            binding.tvGameName.text = session.gameDisplayName?.takeIf { it.isNotBlank() } ?: session.gamePackageName
            val iconSize = resources.getDimensionPixelSize(R.dimen.dp_12)
            if (!session.gameIcon.isNullOrBlank()) {
                binding.ivGameIcon.loadRoundImage(session.gameIcon, iconSize)
            } else {
                // post defers loading the package's app icon to the view's message queue.
                binding.ivGameIcon.post {
                    binding.ivGameIcon.loadAppIcon(session.gamePackageName, iconSize)
                }
            }
        }
        expectedDuration = duration
        getString(R.string.acceleration_switch_current_duration, duration).let {
            if (binding.tvCurrentHint.text.toString() != it) binding.tvCurrentHint.text = it
        }
        getString(R.string.acceleration_switch_current_note).let {
            if (binding.tvCurrentNote.text.toString() != it) binding.tvCurrentNote.text = it
        }
        this.session = session
    }

    override fun onDestroyView() {
        // Cleared, so a recreated view renders fresh and isSessionShown returns false.
        session = null
        super.onDestroyView()
    }

    internal fun isSessionShown(): Boolean = session != null

    /** The session the dialog was opened for is gone: the dialog closes. */
    internal fun hideSession() {
        dismissPanel()
    }

    internal fun closeForConfirmedSwitch() {
        dismissPanel()
    }

    companion object {

        private const val KEY_TARGET_NAME = "target_name"
        private const val KEY_TARGET_PACKAGE = "target_package"
        private const val KEY_SESSION_KEY = "session_key"

        /**
         * The arguments are the only carrier for key, package and name. expectedKey and initView
         * read them later.
         */
        fun newInstance(
            sessionKey: String,
            targetPackageName: String,
            targetGameName: String,
        ) = GameAccelerationSwitchDialog().apply {
            arguments = Bundle().apply {
                putString(KEY_SESSION_KEY, sessionKey)
                putString(KEY_TARGET_PACKAGE, targetPackageName)
                putString(KEY_TARGET_NAME, targetGameName)
            }
        }
    }
}
