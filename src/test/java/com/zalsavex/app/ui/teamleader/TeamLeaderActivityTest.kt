package com.zalsavex.app.ui.teamleader

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClipboardUtils
import com.zalsavex.app.R
import com.zalsavex.app.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.Accounts
import unnamed.LeaderTeamInfoDialog
import unnamed.PurchaseRegionSelectDialog
import unnamed.extractLeaderInviteTeamCode

/**
 * Job 9: a team leader's create page loads the leader entry; create asks for what is missing; "my groups" opens the team list.
 * A leader picks a team size (marked as picked) and a region, creates the team, copies its invite and finds the team in the list.
 */
@RunWith(RobolectricTestRunner::class)
class TeamLeaderActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun standIn() {
            Accounts.standIn() // program.backend, before App runs RxHttpConfig.init
        }
    }

    @get:Rule
    val screens = Screens()

    @Test
    fun leaderPageLoadsAndCreateNamesTheMissingChoice() {
        Accounts.logIn("13800000001") // 测试团长, a leader in users.json
        val app = RuntimeEnvironment.getApplication()
        val activity = screens.start(Robolectric.buildActivity(TeamLeaderActivity::class.java, android.content.Intent(RuntimeEnvironment.getApplication(), TeamLeaderActivity::class.java)))
        val binding = activity.binding
        Screens.idleUntil { binding.tabCategory.tabCount > 0 && binding.btnCreateGroup.isEnabled }
        assertTrue(binding.btnCreateGroup.isShown && binding.layoutCreate.height > 0)
        assertEquals(View.VISIBLE, binding.scrollContent.visibility)

        binding.btnCreateGroup.performClick()
        Screens.idleUntil { Accounts.latestToastText() != null }
        assertEquals(app.getString(R.string.tv_leader_please_select_member_count), Accounts.latestToastText())

        binding.tvMyGroups.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(TeamLeaderGroupListActivity::class.java.name, next.component!!.className)
        val list = screens.start(Robolectric.buildActivity(TeamLeaderGroupListActivity::class.java, next))
        Screens.idleUntil { !list.viewModel.uiState.value.isRefreshing }
        // no team created yet: the list's one row is its empty state
        assertEquals(emptyList<Any>(), list.viewModel.uiState.value.teamList)
        assertEquals(1, list.binding.rvGroupList.adapter!!.itemCount)
        Screens.idleUntil { Screens.findText(list.binding.rvGroupList, app.getString(R.string.tv_leader_no_teams)) != null }
    }

    @Test
    fun leaderCreatesATeamCopiesItsInviteAndFindsItInTheList() {
        Accounts.logIn("13800000003") // 建团团长: a leader of users.json with no team yet
        val app = RuntimeEnvironment.getApplication()
        val activity = screens.start(Robolectric.buildActivity(TeamLeaderActivity::class.java, android.content.Intent(app, TeamLeaderActivity::class.java)))
        val binding = activity.binding
        Screens.idleUntil { binding.btnCreateGroup.isEnabled && row(binding.rvGroupSize, 1) != null }

        // Team sizes 3 and 5 (purchase.json): the 3-member team, marked, then its region in the picker the create page opens.
        row(binding.rvGroupSize, 0)!!.performClick()
        Screens.idleUntil { activity.viewModel.uiState.value.selectedMemberCount == 3 && row(binding.rvGroupSize, 0)!!.isSelected }
        assertEquals(false, row(binding.rvGroupSize, 1)!!.isSelected)
        binding.itemSelectRegion.performClick()
        val picker = activity.supportFragmentManager.findFragmentByTag("purchase_region:LEADER_CREATE") as PurchaseRegionSelectDialog
        val steps = picker.binding!!
        // Each step (country, network line) offers one choice for this size: the leader takes it.
        while (activity.viewModel.uiState.value.selection == null) {
            val title = steps.tvTitle.text.toString()
            Screens.idleUntil { row(steps.rvOptions, 0) != null }
            row(steps.rvOptions, 0)!!.performClick()
            Screens.idleUntil { steps.tvTitle.text.toString() != title || activity.viewModel.uiState.value.selection != null }
        }
        Screens.idleUntil { binding.tvRegionName.text.isNotEmpty() && binding.btnCreateGroup.isEnabled }
        assertEquals("15", binding.tvGroupPrice.text.toString()) // the leader price of 国服 · BGP, priced by its network line
        assertTrue(binding.tvGroupPrice.isShown) // in the offer card

        binding.btnCreateGroup.performClick()
        Screens.idleUntil { activity.supportFragmentManager.findFragmentByTag("leader_team_info_dialog") != null }
        val info = activity.supportFragmentManager.findFragmentByTag("leader_team_info_dialog") as LeaderTeamInfoDialog
        val shown = info.binding!!
        val teamCode = shown.tvInviteCodeValue.text.toString()
        assertTrue(showsIcon(shown.ivCopyShareLink) && showsIcon(shown.ivClose) && binding.toolbar.navigationIcon != null)
        shown.ivCopyShareLink.performClick()
        Screens.idleUntil { Accounts.latestToastText() == app.getString(R.string.copied_to_clipboard) }
        val invite = ClipboardUtils.getText().toString()
        assertEquals(teamCode, extractLeaderInviteTeamCode(invite))
        assertTrue(invite, invite.matches(Regex("\\d+\\.\\d+ Join my team: http\\S+")))

        binding.tvMyGroups.performClick()
        val list = screens.start(Robolectric.buildActivity(TeamLeaderGroupListActivity::class.java, shadowOf(activity).nextStartedActivity))
        Screens.idleUntil { !list.viewModel.uiState.value.isRefreshing && list.viewModel.uiState.value.teamList.isNotEmpty() }
        val team = list.viewModel.uiState.value.teamList.single()
        assertEquals(teamCode, team.teamCode)
        assertEquals(3, team.memberCount)
        Screens.idleUntil { showsIcon(row(list.binding.rvGroupList, 0)?.findViewById(R.id.ivCopyInviteCode)) }
    }

    // a view the code taps shows its icon and is laid out with a size
    private fun showsIcon(icon: ImageView?) = icon?.drawable != null && icon.width > 0 && icon.height > 0

    private fun row(list: RecyclerView, position: Int): View? = list.findViewHolderForAdapterPosition(position)?.itemView
}
