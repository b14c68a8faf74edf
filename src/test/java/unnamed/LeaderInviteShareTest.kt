/*
 * Builds an invite share text from a link with pt=AB12cd and checks that it is recognised and that
 * the pt value comes back out, also from a bare pt= token after a link. A link whose pt is empty
 * is not taken as an invite.
 */
package unnamed

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The invite text a leader copies, as the main screen's clipboard check reads it back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LeaderInviteShareTest {
    @Test
    fun sharedInviteCarriesItsTeamCode() {
        val text = buildLeaderInviteShareText("https://portal.example/join?pt=AB12cd&x=1")
        assertTrue(isLeaderInviteShareText(text))
        assertEquals("AB12cd", extractLeaderInviteTeamCode(text))
        assertEquals("Z9", extractLeaderInviteTeamCode("see https://portal.example/j pt=Z9"))
        assertFalse(isLeaderInviteShareText("https://portal.example/join?pt=&x=1"))
    }
}
