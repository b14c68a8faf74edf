package com.zalsavex.app.ui

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ClipboardUtils
import com.zalsavex.app.Screens
import com.zalsavex.app.data.repository.PurchaseRepository
import com.zalsavex.app.data.repository.TeamLeaderRepository
import com.zalsavex.app.ui.login.LoginActivity
import com.zalsavex.app.ui.node.BackendApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.Accounts
import unnamed.AppPrefs
import unnamed.LeaderInviteClipboard
import unnamed.MemberPurchaseFragment
import unnamed.buildLeaderInviteShareText
import java.util.concurrent.TimeUnit

/**
 * Job 9: a leader's invite on a guest's clipboard: back in the app the guest is sent to login and the invite waits;
 * once logged in (another account than the leader's), the main screen opens the member tab on that team.
 */
// A sandbox of its own (a package with no classes, as StandIn.SANDBOX), with BackendApp's clock for the signed
// calls: the return from the background is blankj's count of started activities, which activities earlier
// tests of a shared sandbox left started (StartTest's launcher and main screen, the node page) keep above zero.
@Config(application = BackendApp::class, instrumentedPackages = ["stubs.server.invite"])
@RunWith(RobolectricTestRunner::class)
class MainActivityInviteTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun aGuestsClipboardInviteWaitsForTheLoginThenOpensTheTeamOnTheMemberTab() {
        // 邀请团长 creates a team and shares its invite, as the team leader page does.
        Accounts.logIn("13800000004")
        val team = runBlocking {
            TeamLeaderRepository(PurchaseRepository()).createLeaderTeam(mapOf("product_id" to 302, "private_tier" to "standard"), 10004)
        }.also { assertEquals(it.msg, 1, it.code) }.data
        val invite = buildLeaderInviteShareText(team.inviteLink)
        AppPrefs.clearLoginInfo()

        // A guest on the main screen copies the invite elsewhere and comes back to the app.
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        screens.add(screen)
        ClipboardUtils.copyText(invite)
        screen.pause().stop()
        ShadowLooper.idleMainLooper()
        screen.start().resume()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        Screens.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(invite, AppPrefs.pendingLeaderInviteClipboard)

        // Another account logs in and is back on the main screen: the waiting invite opens its team.
        screen.pause()
        Accounts.logIn("13800000002")
        screen.resume()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        val activity = screen.get()
        val member = activity.supportFragmentManager.fragments.filterIsInstance<MemberPurchaseFragment>().single()
        Screens.idleUntil { member.isVisible && member.viewModel.currentState.leaderDetail != null }
        assertEquals(team.teamCode, member.viewModel.currentState.leaderDetail!!.team!!.teamCode)
        assertEquals(team.teamCode, member.binding.etTeamCode.text.toString())
        assertEquals(View.VISIBLE, member.binding.leaderResultContainer.visibility)
        // The team's card and its price are shown.
        assertTrue(member.binding.leaderTeamCard.tvInviteCodeValue.isShown)
        assertEquals(team.teamCode, member.binding.leaderTeamCard.tvInviteCodeValue.text.toString())
        assertTrue(member.binding.rvPrice.isShown && member.priceAdapter.selectedItem.priceValue > 0)
        assertEquals("", AppPrefs.pendingLeaderInviteClipboard)
        assertEquals(LeaderInviteClipboard.leaderInviteClipboardToken(invite), AppPrefs.handledLeaderInviteClipToken)
    }
}
