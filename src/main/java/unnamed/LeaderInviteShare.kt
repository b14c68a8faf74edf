/*
 * Detects a team code in a pt parameter of share text, and builds dated share text from a link.
 */
package unnamed

import com.blankj.utilcode.util.StringUtils
import com.zalsavex.app.R
import java.util.Calendar
import unnamed.ResourceStrings.getString

// Helpers for the team-leader invite share text.

private val QUERY_PATTERN = Regex("[&?]pt=([A-Za-z0-9]+)")
private val SUFFIX_PATTERN = Regex("pt=([A-Za-z0-9]+)$")

fun isLeaderInviteShareText(text: String): Boolean =
    extractLeaderInviteTeamCode(text) != null

/**
 * The first pattern requires a preceding ? or &. For example, "x?pt=AB12&y" yields "AB12". The
 * second pattern matches only a trailing "pt=AB12".
 */
fun extractLeaderInviteTeamCode(text: String): String? =
    QUERY_PATTERN.find(text)?.groupValues?.getOrNull(1)
        ?: SUFFIX_PATTERN.find(text)?.groupValues?.getOrNull(1)

fun buildLeaderInviteShareText(
    invitationLink: String,
    timeMillis: Long = System.currentTimeMillis(),
): String {
    val calendar = Calendar.getInstance().apply { timeInMillis = timeMillis }
    // Calendar.MONTH counts from zero, so March 5 gives "3.5", without zero padding.
    val monthDay = "${calendar.get(Calendar.MONTH) + 1}.${calendar.get(Calendar.DAY_OF_MONTH)}"
    return "$monthDay${StringUtils.getString(R.string.tv_leader_invite_share_marketing_copy)} $invitationLink"
}
