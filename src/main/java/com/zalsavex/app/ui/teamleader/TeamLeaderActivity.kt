/*
 * Runs the team-leader screen, where a leader picks a node type tab, a member count and a purchase
 * region, then dispatches a create action to TeamLeaderViewModel. Clicks and tab selections become
 * dispatched effects. Each uiState emission is drawn in full by renderState, and one-off events
 * open dialogs or toasts. The updatingTabs flag is shared between renderState and the tab
 * listener, so tabs rebuilt from code don't send selections back. regionPicker must be built in
 * initView before any region click reaches showRegionSelectDialog.
 */
package com.zalsavex.app.ui.teamleader

import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.zalsavex.app.R
import com.zalsavex.app.databinding.ActivityTeamLeaderBinding
import kotlinx.coroutines.launch
import unnamed.BaseActivity
import unnamed.CommonDialog
import com.zalsavex.app.ui.teamleader.SubmitEffect as CreateGroupAction
import unnamed.LeaderTeamInfoDialog
import com.zalsavex.app.ui.teamleader.RefreshEffect as LoadTeamData
import unnamed.TeamLeaderGroupSizeAdapter
import unnamed.PurchaseRegionDialogs as TeamLeaderPurchaseRegionDialog
import unnamed.TeamLeaderRuleDialog
import unnamed.TeamLeaderUiState
import unnamed.ThemeHelper as ViewStyler
import unnamed.acceptClick
import unnamed.applyOpenActivityTransition
import unnamed.disableNavigationLongClick
import unnamed.gone
import unnamed.shouldSkipActivityTransition
import unnamed.visible
import unnamed.visibleGone

class TeamLeaderActivity : BaseActivity<ActivityTeamLeaderBinding>() {

    companion object {
        /**
         * Lower bound of the valid tab index range checked in renderState.
         */
        const val DEFAULT_INDEX = 0
    }

    internal val viewModel by viewModels<TeamLeaderViewModel>()
    private val groupSizeAdapter = TeamLeaderGroupSizeAdapter()

    // Set while tabs are changed from code, so the tab listener ignores those selections.
    private var updatingTabs = false
    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var regionPicker: TeamLeaderPurchaseRegionDialog

    override fun initViewBinding() {
        binding = ActivityTeamLeaderBinding.inflate(layoutInflater)
    }

    override fun initView(extras: Bundle?) {

        // The picker reports a choice by calling viewModel.selectPurchaseRegion directly, not
        // through dispatch.
        regionPicker = TeamLeaderPurchaseRegionDialog(
            supportFragmentManager,
            this,
            viewModel::selectPurchaseRegion
        )
        ViewStyler.apply(binding.tabCategory, false)
        ViewStyler.apply(binding.btnCreateGroup, true)

        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.toolbar.disableNavigationLongClick()

        binding.tvMyGroups.setOnClickListener {
            // Every click handler here returns early the same way when acceptClick(300L) is false.
            if (!it.acceptClick(300L)) return@setOnClickListener
            startActivity(Intent(this, TeamLeaderGroupListActivity::class.java))
            // The open transition runs only when shouldSkipActivityTransition on a null Int is
            // false and the device runs API 34 (UPSIDE_DOWN_CAKE) or later.
            if (
                !(null as Int?).shouldSkipActivityTransition() &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
            ) {
                applyOpenActivityTransition()
            }
        }

        binding.rvGroupSize.layoutManager = GridLayoutManager(this, 2)
        binding.rvGroupSize.adapter = groupSizeAdapter
        // With no item animator, rebinding on every state emission changes the cells without the
        // default change animation.
        binding.rvGroupSize.itemAnimator = null

        // The position is looked up in the current state's memberCounts. getOrNull drops a click
        // whose position is past the end of that list instead of throwing.
        groupSizeAdapter.setOnItemClickListener { _, _, position ->
            viewModel.uiState.value.memberCounts.getOrNull(position)?.let { viewModel.dispatch(SelectionEffect.SelectMemberCount(it)) }
        }
        binding.tabCategory.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // While renderState rebuilds or reselects tabs, the listener stays silent.
                // Otherwise removeAllTabs and addTab would dispatch SelectNodeType for tab 0 and
                // overwrite the selection held in state.
                if (!updatingTabs) {
                    // A null tab returns out of onTabSelected without dispatching.
                    viewModel.dispatch(SelectionEffect.SelectNodeType(tab?.position ?: return))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        binding.itemSelectRegion.setOnClickListener {
            if (!it.acceptClick(300L)) return@setOnClickListener
            showRegionSelectDialog()
        }
        binding.imageView.setOnClickListener {
            if (!it.acceptClick(300L)) return@setOnClickListener
            showRuleDialog()
        }
        binding.btnCreateGroup.setOnClickListener {
            if (!it.acceptClick(300L)) return@setOnClickListener
            viewModel.dispatch(CreateGroupAction)
        }
        // OR-ing the strike-through flag keeps any paint flags already set on the view.
        binding.tvOriginalPrice.paintFlags =
            binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    override fun requestData() {
        viewModel.dispatch(LoadTeamData)
    }

    override fun observeCallback() {
        // Both collectors are launched in lifecycleScope, so they run until the activity is
        // destroyed, not only while it is visible.
        lifecycleScope.launch { viewModel.uiState.collect { renderState(it) } }
        lifecycleScope.launch {
            viewModel.events.collect { event ->
                when (event) {
                    is CreateEffect.ShowCreateError -> showCreateErrorDialog(event)
                    is CreateEffect.ShowCreateSuccess -> showCreateSuccessDialog(event)
                    is CreateEffect.ShowToast -> ToastUtils.showShort(event.message)
                }
            }
        }
    }

    internal fun renderState(state: TeamLeaderUiState) {
        // The loading dialog covers both the initial load and a create submit in progress.
        val loading = state.isLoading || state.isSubmitting
        if (loading) {
            showLoadingDialog()
        } else {
            hideLoadingDialog()
        }
        binding.scrollContent.visibleGone(state.isLeader)
        binding.layoutCreate.visibleGone(state.isLeader)
        // For non-leaders the content is hidden and nothing below runs, so tabs, prices and the
        // button keep whatever was last drawn.
        if (!state.isLeader) return

        val tabs: TabLayout = binding.tabCategory
        val tabCount = tabs.tabCount
        // Tabs are rebuilt only when their count differs from nodeTypes. With the same count, only
        // the selection is synced and the labels are left as they are.
        if (tabCount != state.nodeTypes.size) {
            updatingTabs = true
            tabs.removeAllTabs()
            state.nodeTypes.forEach { nodeType ->
                val tab = tabs.newTab()
                tab.setText(nodeType.nodeTypeName)
                // Only the first added tab is passed as selected. With three node types, tab 0 is
                // selected first and then the check below moves the selection to the state's
                // index.
                tabs.addTab(tab, tabs.tabCount == 0)
            }
            val tabCount = tabs.tabCount
            val index = state.selectedNodeTypeIndex
            // With three tabs, index 2 selects the third tab, while -1 or 3 leaves the current
            // selection unchanged.
            if (index in DEFAULT_INDEX..<tabCount) {
                tabs.getTabAt(state.selectedNodeTypeIndex)?.select()
            }
            updatingTabs = false
        } else {
            updatingTabs = true
            val tabCount = tabs.tabCount
            val index = state.selectedNodeTypeIndex
            if (index in DEFAULT_INDEX..<tabCount) {
                tabs.getTabAt(state.selectedNodeTypeIndex)?.select()
            }
            updatingTabs = false
        }


        // The adapter receives the counts with the selected count, then the selection is applied
        // again on its own.
        groupSizeAdapter.submitCounts(state.memberCounts, state.selectedMemberCount)
        groupSizeAdapter.updateSelection(state.selectedMemberCount)

        val selection = state.selection
        val hasSelection = selection != null
        binding.tvRegionName.text = selection?.displayText().orEmpty()

        val rule = state.leaderRule
        // With no rule, the notice uses 24 hours. The quantity string picks its plural form from
        // hours and also inserts it as the format argument.
        val hours = rule?.teamExpireHours ?: 24
        binding.tvValidityNotice.text =
            resources.getQuantityString(R.plurals.tv_leader_validity_notice, hours, hours)


        binding.cardOffer.visibleGone(hasSelection)
        if (hasSelection) {
            val currentPrice = state.currentPrice
            if (currentPrice != null) {
                binding.tvOriginalPrice.visible()
                binding.tvGroupPrice.visible()
                binding.tvRebate.visible()
                binding.tvDiscountBadge.visible()

                // The price's own discount label wins, and the rule's label is used only when the
                // price's label is blank.
                val discountLabel = if (currentPrice.discountLabel.isBlank()) {
                    rule?.discountLabel.orEmpty()
                } else {
                    currentPrice.discountLabel
                }
                binding.tvDiscountBadge.text = discountLabel
                binding.tvOriginalPrice.text = getString(
                    R.string.tv_leader_original_price, viewModel.formatPrice(currentPrice.originPrice)
                )
                binding.tvGroupPrice.text = viewModel.formatPrice(currentPrice.price)
                // A positive rebate rate on the price wins, otherwise the rule's rate, otherwise
                // 0.0. For example, a price rate of 0.0 with a rule rate of 0.05 shows
                // formatPercent(0.05).
                val rebateRate = if (currentPrice.rebateRate > 0.0) {
                    currentPrice.rebateRate
                } else {
                    rule?.rebateRate ?: 0.0
                }
                binding.tvRebate.text =
                    getString(R.string.tv_leader_rebate, viewModel.formatPercent(rebateRate))
            } else {
                // With a selection but no price, the group price shows "0", the original price and
                // rebate are hidden, and the badge shows only for a non-blank rule label.
                binding.tvOriginalPrice.gone()
                binding.tvGroupPrice.visible()
                binding.tvGroupPrice.text = "0"
                binding.tvRebate.gone()
                val ruleDiscountLabel = rule?.discountLabel
                val showBadge = ruleDiscountLabel != null && !ruleDiscountLabel.isBlank()
                binding.tvDiscountBadge.visibleGone(showBadge)
                binding.tvDiscountBadge.text = rule?.discountLabel.orEmpty()
            }
        }
        // The button is disabled under exactly the condition that shows the loading dialog.
        binding.btnCreateGroup.isEnabled = !(state.isLoading || state.isSubmitting)
    }

    fun showCreateErrorDialog(event: CreateEffect.ShowCreateError) {
        // The tag lookup keeps a second error dialog from stacking over one already shown.
        if (supportFragmentManager.findFragmentByTag("leader_create_error_dialog") != null) return
        // Only the listed codes open a dialog, and 10006 and 10999 share one message. Any other
        // code shows a toast with the event's message, or the network exception string when that
        // message is blank, and returns without a dialog.
        val messageRes = when (event.errorCode) {
            10001 -> R.string.tv_leader_create_error_bad_request
            10002 -> R.string.tv_leader_create_error_unauthorized
            10003 -> R.string.tv_leader_create_error_permission
            10004 -> R.string.tv_leader_create_error_active_team
            10005 -> R.string.tv_leader_create_error_invalid_product
            10006, 10999 -> R.string.tv_leader_create_error_server
            else -> {
                val message = event.message.ifBlank { getString(R.string.tv_network_exception) }
                ToastUtils.showShort(message)
                return
            }
        }
        // The dialog can't be dismissed by back or outside touch, so the user must press the
        // confirm button.
        CommonDialog(
            getString(R.string.tv_prompt),
            getString(messageRes),
            null,
            null,
            false,
            false,
            false,
            getString(R.string.tv_determine),
        ).apply { isCancelable = false }.show(supportFragmentManager, "leader_create_error_dialog")
    }

    fun showCreateSuccessDialog(event: CreateEffect.ShowCreateSuccess) {
        // As with the error dialog, the tag stops a second team info dialog from being shown.
        if (supportFragmentManager.findFragmentByTag("leader_team_info_dialog") != null) {
            return
        }
        LeaderTeamInfoDialog(event.team.teamCode, event.team.inviteLink).show(
            supportFragmentManager,
            "leader_team_info_dialog"
        )
    }

    private fun showRegionSelectDialog() {
        val args = viewModel.pickerArgs()
        // A missing argument set or an empty country list shows a toast, and the picker never
        // opens.
        if (args == null || args.catalog.countries.isEmpty()) {
            ToastUtils.showShort(R.string.tv_leader_no_regions)
            return
        }
        regionPicker.show(args)
    }

    private fun showRuleDialog() {
        if (supportFragmentManager.findFragmentByTag("leader_rule_dialog") != null) {
            return
        }

        val state = viewModel.uiState.value
        // Without a loaded rule, the click does nothing.
        val rule = state.leaderRule ?: return

        val ruleUrl = "https://portal.example/user/reward/rewardlist"

        // The rebate rate and fee are formatted as percentages, while the amount is passed as it
        // is, followed by the fixed link.
        val content = getString(
            R.string.tv_leader_rule_content,
            viewModel.formatPercent(rule.rebateRate),
            viewModel.formatPercent(rule.fee),
            rule.amount,
            ruleUrl
        )
        TeamLeaderRuleDialog(content).show(supportFragmentManager, "leader_rule_dialog")
    }
}
