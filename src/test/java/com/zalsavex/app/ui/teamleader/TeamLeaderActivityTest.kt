package com.zalsavex.app.ui.teamleader

import android.view.View
import com.zalsavex.app.R
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.Accounts

/** Job 9: a team leader's create page loads the leader entry; create asks for what is missing; "my groups" opens the team list. */
@RunWith(RobolectricTestRunner::class)
class TeamLeaderActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun standIn() {
            Accounts.standIn() // program.backend, before App runs RxHttpConfig.init
        }
    }

    @After
    fun finish() = Accounts.finishActivities()

    @Test
    fun leaderPageLoadsAndCreateNamesTheMissingChoice() {
        Accounts.logIn("13800000001") // 测试团长, a leader in users.json
        val app = RuntimeEnvironment.getApplication()
        val activity = Accounts.start(TeamLeaderActivity::class.java, android.content.Intent(RuntimeEnvironment.getApplication(), TeamLeaderActivity::class.java))
        val binding = activity.binding
        Accounts.await { binding.tabCategory.tabCount > 0 && binding.btnCreateGroup.isEnabled }
        assertEquals(View.VISIBLE, binding.layoutCreate.visibility)
        assertEquals(View.VISIBLE, binding.scrollContent.visibility)

        binding.btnCreateGroup.performClick()
        Accounts.await { Accounts.latestToastText() != null }
        assertEquals(app.getString(R.string.tv_leader_please_select_member_count), Accounts.latestToastText())

        binding.tvMyGroups.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(TeamLeaderGroupListActivity::class.java.name, next.component!!.className)
        val list = Accounts.start(TeamLeaderGroupListActivity::class.java, next)
        Accounts.await { !list.viewModel.uiState.value.isRefreshing }
        // no team created yet: the list's one row is its empty state
        assertEquals(emptyList<Any>(), list.viewModel.uiState.value.teamList)
        assertEquals(1, list.binding.rvGroupList.adapter!!.itemCount)
    }
}
