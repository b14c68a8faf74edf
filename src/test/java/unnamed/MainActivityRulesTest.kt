package unnamed

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** Rules MainActivity's resume checks rest on: the return from background and the clipboard invite. */
// A sandbox of its own (no other test runs native graphics): LifecycleTracker is a process-wide
// object that listens from its first use, as in the app's one process.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class MainActivityRulesTest {
    @Test
    fun aReturnFromTheBackgroundIsReportedOnce() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        // Listening starts on first use: the cold start is not a return.
        assertFalse(LifecycleTracker.consumeEnterFromBackground())
        controller.pause().stop()
        ShadowLooper.idleMainLooper()
        controller.start().resume()
        ShadowLooper.idleMainLooper()
        assertTrue(LifecycleTracker.consumeEnterFromBackground())
        assertFalse(LifecycleTracker.consumeEnterFromBackground())
    }

    @Test
    fun theInviteCodeAndTokenComeFromTheClipboardText() {
        assertEquals("AB12", extractLeaderInviteTeamCode("join https://x.example/i?pt=AB12&s=1 pt=ZZ"))
        assertEquals("ZZ9", extractLeaderInviteTeamCode("team pt=ZZ9"))
        assertNull(extractLeaderInviteTeamCode("pt=ZZ9 is my team"))
        // The same invite, blanks aside, is the same handled token.
        assertEquals(
            LeaderInviteClipboard.leaderInviteClipboardToken("  x pt=AB12\n"),
            LeaderInviteClipboard.leaderInviteClipboardToken("x pt=AB12")
        )
        assertTrue(LeaderInviteClipboard.leaderInviteClipboardToken("x pt=AB12") != LeaderInviteClipboard.leaderInviteClipboardToken("x pt=AB13"))
    }
}
