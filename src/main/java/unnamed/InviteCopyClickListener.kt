/*
 * Copies either an invitation code or a share text built from an invitation link to the clipboard
 * when clicked, and shows a copied toast.
 */
package unnamed

import android.view.View

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.zalsavex.app.R

class InviteCopyClickListener(
    private val dataSource: LeaderGroupCardUi,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            // Mode 0 copies the code, and every other mode copies the link's share text.
            0 -> {
                val invitationCode = dataSource.invitation.code
                // A blank code or blank share text copies nothing and shows no toast.
                if (!invitationCode.isBlank()) {
                    ClipboardUtils.copyText(invitationCode)
                    ToastUtils.showShort(R.string.copied_to_clipboard)
                }
            }
            else -> {
                val inviteLinkShareText = buildLeaderInviteShareText(
                    dataSource.invitation.link
                )
                if (!inviteLinkShareText.isBlank()) {
                    ClipboardUtils.copyText(inviteLinkShareText)
                    ToastUtils.showShort(R.string.copied_to_clipboard)
                }
            }
        }
    }
}
