/*
 * Shows a bottom-panel dialog with an invite code and a share link, and lets the user copy either
 * one or close the dialog. Both values are fixed when the dialog is constructed. The init block
 * sets the size, gravity and fade animation fields at construction. initView then fills the two
 * text views and wires four throttled click listeners, and it does so only once the binding
 * exists.
 */
package unnamed

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.zalsavex.app.R
import com.zalsavex.app.databinding.DialogLeaderTeamInfoBinding

class LeaderTeamInfoDialog @JvmOverloads constructor(
    private val inviteCode: String = "",
    private val shareLink: String = "",
) : BaseBottomPanelDialog<DialogLeaderTeamInfoBinding>() {

    init {
        mWidth = ViewGroup.LayoutParams.MATCH_PARENT
        mHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        mGravity = Gravity.CENTER
        mAnimType = AnimType.FADE
    }

    override fun loadViewBinding(inflater: LayoutInflater, layout: FrameLayout): DialogLeaderTeamInfoBinding {
        return DialogLeaderTeamInfoBinding.inflate(inflater, layout, true)
    }

    override fun initView() {
        // If the binding is not available yet, initView returns early, so no text or listeners are
        // set.
        val binding = binding ?: return
        binding.tvInviteCodeValue.text = inviteCode
        binding.tvShareLinkValue.text = shareLink
        // Each listener only acts when the throttle accepts the click (300 ms window)
        val ivClose = binding.ivClose
        ivClose.setOnClickListener {
            if (ViewUtils2.acceptClick(ivClose, 300L)) {
                dismissPanel()
            }
        }
        val btnConfirm = binding.btnConfirm
        btnConfirm.setOnClickListener {
            if (ViewUtils2.acceptClick(btnConfirm, 300L)) {
                dismissPanel()
            }
        }
        val ivCopyInviteCode = binding.ivCopyInviteCode
        ivCopyInviteCode.setOnClickListener {
            if (ViewUtils2.acceptClick(ivCopyInviteCode, 300L)) {
                copyText(inviteCode)
            }
        }
        val ivCopyShareLink = binding.ivCopyShareLink
        ivCopyShareLink.setOnClickListener {
            if (ViewUtils2.acceptClick(ivCopyShareLink, 300L)) {
                // The share link is copied after buildLeaderInviteShareText wraps it, while the
                // invite code is copied unchanged.
                copyText(buildLeaderInviteShareText(shareLink))
            }
        }
    }

    private fun copyText(text: String) {
        // Blank text, such as the default constructor values, is neither copied nor followed by
        // the toast.
        if (text.isBlank()) return
        ClipboardUtils.copyText(text)
        ToastUtils.showShort(R.string.copied_to_clipboard)
    }
}
