package unnamed

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zalsavex.app.ui.WebActivity

/**
 * The reward link in the team leader rule text: drawn underlined in the link colour, and a tap
 * opens the link in the app's web page.
 */
class LinkClickSpan(private val dialog: TeamLeaderRuleDialog, private val linkColor: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        val context = dialog.context ?: return
        context.startActivity(Intent(context, WebActivity::class.java).putExtra("url", REWARD_LINK))
    }

    override fun updateDrawState(paint: TextPaint) {
        paint.color = linkColor
        paint.isUnderlineText = true
    }

    private companion object {
        /** The link the rule text names (TeamLeaderRuleDialog makes its first occurrence clickable). */
        const val REWARD_LINK = "https://reward.example/user/reward/rewardlist"
    }
}
