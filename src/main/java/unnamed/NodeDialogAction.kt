package unnamed

import android.content.Intent
import android.provider.Settings
import com.zalsavex.app.ui.MainActivity
import com.zalsavex.app.ui.node.NodeActivity

/**
 * Confirm actions of the node page's dialogs, chosen by kind: 0 opens the member tab to buy
 * nodes, 1 opens the system VPN settings.
 */
class NodeDialogAction(private val activity: NodeActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(ignored: Any?) {
        when (kind) {
            0 -> activity.startActivity(
                Intent(activity, MainActivity::class.java)
                    .putExtra("extra_tab", "member")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP),
            )
            else -> runCatching { activity.startActivity(Intent(Settings.ACTION_VPN_SETTINGS)) }
                .onFailure { AppLog.logW("[VPN] unable to open VPN settings", it) }
        }
    }
}
