/*
 * Projects PurchaseViewModel's uiState onto the member screen and turns taps into view-model
 * calls. initView wires the tab rows, click handlers, agreement text and game picker result, and
 * observeCallback collects state into render and one-off events into handleEvent while the view is
 * at least STARTED. render rewrites the tab rows with the suppression flags raised, so that its
 * own selections are not sent back to the view model as user choices. Results come back by one of
 * two routes: region dialogs call the view model directly, and the game picker answers through a
 * fragment result. openLeaderTeam can be called before a view exists, in which case its code is
 * parked until initView.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.zalsavex.app.R
import com.zalsavex.app.data.entity.MemberVipPriceItem
import com.zalsavex.app.databinding.FragmentMemberBinding
import com.zalsavex.app.ui.orderdetail.OrderDetailActivity
import com.zalsavex.app.ui.purchaserecord.PurchaseRecordListActivity
import kotlinx.coroutines.launch

/**
 * The Member tab (MainActivity's third tab): shared plans, private nodes and group buying (a group
 * of one's own or a leader's team by code), with quotes, the agreement check and order creation.
 * The logic is PurchaseViewModel's; this screen shows its state, forwards the user's choices and
 * opens the region picker, the game picker and the created order.
 */
class MemberPurchaseFragment : HiltFragment<FragmentMemberBinding>() {
    /**
     * Scoped to this fragment through viewModels(), so state survives view recreation but is not
     * shared with the activity.
     */
    val viewModel: PurchaseViewModel by viewModels()
    /**
     * One price list serves the shared, private and leader results; render decides which items it
     * holds.
     */
    val priceAdapter = MemberVipPriceAdapter()
    /**
     * Holds the group-buy match preview slots.
     */
    private val slotAdapter = PurchaseSlotAdapter()

    /** Set while the screen fills the private node type tabs, so that filling selects nothing. */
    @JvmField
    var suppressPrivateTabCallback = false
    /**
     * Raised by render around its whole tab refresh; every tabListener drops selections while it
     * is set, so programmatic select() and addTab(..., true) calls do not reach the view model.
     */
    private var suppressTabCallbacks = false
    /**
     * Null until initView, so the region card clicks reach it through a safe call.
     */
    private var regionDialogs: PurchaseRegionDialogs? = null
    /**
     * A team code given to openLeaderTeam while no view existed; initView replays it once.
     */
    private var pendingTeamCode: String? = null

    /**
     * attachToRoot is false because the fragment framework adds the root view itself.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMemberBinding =
        FragmentMemberBinding.inflate(inflater, container, false)

    override fun initView(args: Bundle?) {
        // A region picked in the dialogs goes straight to selectPurchaseRegion; the labels change
        // only when render receives the resulting state.
        regionDialogs = PurchaseRegionDialogs(childFragmentManager, viewLifecycleOwner) { selection ->
            viewModel.selectPurchaseRegion(selection)
        }
        binding.rvPrice.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPrice.adapter = priceAdapter
        binding.rvGroupSlots.layoutManager = LinearLayoutManager(requireContext())
        binding.rvGroupSlots.adapter = slotAdapter
        // A tap moves only the adapter's local selection, and the view model is not told; render
        // keeps that choice for as long as its id stays in the list.
        priceAdapter.setOnItemClickListener { _, _, position ->
            (priceAdapter.getItem(position) as? MemberVipPriceItem)?.let { priceAdapter.updateSelected(it.id) }
        }

        // Labels follow MainTab's declaration order, so a tab's position equals its entry's
        // ordinal; the listeners and render both rely on this.
        setTabs(binding.tabMain, MainTab.entries.map { getString(mainTabLabel(it)) }, 0)
        setTabs(
            binding.tabGroup,
            listOf(getString(R.string.purchase_group_sub_buy), getString(R.string.purchase_group_sub_leader)),
            0,
        )
        // Positions index the enum entries directly, so reordering MainTab or GroupSubTab, or
        // their tabs, changes the mapping.
        binding.tabMain.addOnTabSelectedListener(tabListener { viewModel.selectMainTab(MainTab.entries[it]) })
        binding.tabGroup.addOnTabSelectedListener(tabListener { viewModel.selectGroupSubTab(GroupSubTab.entries[it]) })
        // This row has a second guard, the public suppressPrivateTabCallback flag, which render
        // raises only while refilling the private node types.
        binding.tabPrivate.addOnTabSelectedListener(tabListener {
            if (!suppressPrivateTabCallback) viewModel.selectPrivateNodeType(it)
        })
        binding.tabGroupNodeType.addOnTabSelectedListener(tabListener { GroupSelectionAction(this, 0).invoke(it, Unit) })
        // The position is mapped to a member count from the current state, and a position beyond
        // groupCounts() is dropped.
        binding.tabGroupMemberCount.addOnTabSelectedListener(tabListener { position ->
            viewModel.currentState.groupCounts().getOrNull(position)?.let { GroupSelectionAction(this, 1).invoke(position, it) }
        })

        binding.cardSelectRegion.setOnClickListener {
            // acceptClick with CLICK_INTERVAL_MS drops rapid repeat taps; a null from pickerArgs
            // means no dialog is opened.
            if (it.acceptClick(CLICK_INTERVAL_MS)) viewModel.pickerArgs(PurchaseScope.PRIVATE)?.let { args -> regionDialogs?.show(args) }
        }
        binding.cardSelectGroupRegion.setOnClickListener {
            if (it.acceptClick(CLICK_INTERVAL_MS)) viewModel.pickerArgs(PurchaseScope.GROUP)?.let { args -> regionDialogs?.show(args) }
        }
        binding.cardSelectGame.setOnClickListener { if (it.acceptClick(CLICK_INTERVAL_MS)) viewModel.requestGames(false) }
        binding.cardLeaderSelectGame.setOnClickListener { if (it.acceptClick(CLICK_INTERVAL_MS)) viewModel.requestGames(true) }
        binding.btnQueryTeam.setOnClickListener {
            // The field text is sent as typed, and an empty field becomes an empty string.
            if (it.acceptClick(CLICK_INTERVAL_MS)) viewModel.queryLeaderGroup(binding.etTeamCode.text?.toString().orEmpty())
        }
        binding.btnPreviewRetry.setOnClickListener { if (it.acceptClick(CLICK_INTERVAL_MS)) viewModel.refreshPreview() }
        binding.btnPayNow.setOnClickListener { if (it.acceptClick(CLICK_INTERVAL_MS)) SubmitOrderAction(this).invoke() }
        binding.btnOrderHistory.setOnClickListener {
            if (it.acceptClick(CLICK_INTERVAL_MS)) startActivity(Intent(requireContext(), PurchaseRecordListActivity::class.java))
        }
        bindAgreement()

        // A game chosen in the game picker comes back by identity with the key it was opened for.
        childFragmentManager.setFragmentResultListener(GAME_RESULT_KEY, viewLifecycleOwner) { _, bundle ->
            val identity = bundle.getString("gameIdentity") ?: return@setFragmentResultListener
            val requestKey = bundle.getString("selectionContext").orEmpty()
            val leader = bundle.getBoolean("leader")
            // A missing selectionContext becomes an empty key. The game is looked up again in the
            // list for that leader flag and key, so a result whose identity is no longer listed is
            // ignored.
            val game = viewModel.gamesForPicker(leader, requestKey)?.firstOrNull { it.identity == identity }
                ?: return@setFragmentResultListener
            if (leader) viewModel.selectLeaderGame(game, requestKey) else viewModel.selectGroupGame(game, requestKey)
        }
        // Replays a team code that arrived before the view existed; it is cleared first so that it
        // runs once.
        pendingTeamCode?.let { code ->
            pendingTeamCode = null
            openLeaderTeam(code)
        }
    }

    override fun initData() {
        // Results arrive through uiState, which observeCallback hands to render.
        viewModel.loadPurchaseEntry()
    }

    override fun observeCallback() {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle(STARTED) cancels both collectors when the view stops and restarts
            // them when it starts again, so render and handleEvent run only while the view is
            // visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.uiState.collect { render(it) } }
                launch { viewModel.events.collect { handleEvent(it) } }
            }
        }
    }

    /** Opens the leader team tab with the given code filled in and queries the team. */
    fun openLeaderTeam(teamCode: String) {
        // Without a view, binding cannot be used, so the code is kept for initView; a later call
        // before then replaces an earlier one.
        if (view == null) {
            pendingTeamCode = teamCode
            return
        }
        // The tabs are switched through the view model so that render selects them; the code is
        // both shown in the field and queried directly.
        viewModel.selectMainTab(MainTab.GROUP)
        viewModel.selectGroupSubTab(GroupSubTab.LEADER_EXCLUSIVE)
        binding.etTeamCode.setText(teamCode)
        viewModel.queryLeaderGroup(teamCode)
    }

    /** Orders are created only after the user agreed to the user agreement and privacy policy. */
    fun validateBeforeCreateOrder(): Boolean {
        if (!binding.checkbox.isChecked) {
            Toast.makeText(requireContext(), R.string.purchase_agreement_required, Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    private fun render(state: MemberUiState) {
        // A state can still arrive after the view has been destroyed, and binding would then fail.
        if (view == null) return
        suppressTabCallbacks = true
        // takeUnless skips tabs that are already selected, so an unchanged state re-selects
        // nothing.
        binding.tabMain.getTabAt(state.mainTab.ordinal)?.takeUnless { it.isSelected }?.select()
        binding.tabGroup.getTabAt(state.groupSubTab.ordinal)?.takeUnless { it.isSelected }?.select()
        suppressPrivateTabCallback = true
        setTabs(binding.tabPrivate, state.privateTypes().map { it.nodeTypeName }, state.privateNodeTypeIndex)
        suppressPrivateTabCallback = false
        setTabs(binding.tabGroupNodeType, state.groupTypes().map { it.nodeTypeName }, state.groupNodeTypeIndex)
        // indexOf returns -1 when the chosen count is not among the options, and coerceAtLeast(0)
        // then marks the first tab. For example, counts [2, 3, 5] with groupMemberCount 4 show "2"
        // selected while the state still holds 4.
        setTabs(
            binding.tabGroupMemberCount,
            state.groupCounts().map { it.toString() },
            state.groupCounts().indexOf(state.groupMemberCount).coerceAtLeast(0),
        )
        suppressTabCallbacks = false

        // The panels nest: panelGroup wraps both sub-panels, and the leader result appears only on
        // the leader sub-tab once showLeaderResult is set.
        val group = state.mainTab == MainTab.GROUP
        val groupBuy = group && state.groupSubTab == GroupSubTab.GROUP_BUY
        val leader = group && state.groupSubTab == GroupSubTab.LEADER_EXCLUSIVE
        binding.panelShared.isVisible = state.mainTab == MainTab.SHARED
        binding.panelPrivate.isVisible = state.mainTab == MainTab.PRIVATE
        binding.panelGroup.isVisible = group
        binding.panelGroupBuy.isVisible = groupBuy
        binding.panelLeaderExclusive.isVisible = leader
        binding.leaderResultContainer.isVisible = leader && state.showLeaderResult
        // The team card is rebound whenever leaderDetail has a team, even while the leader panel
        // is hidden.
        state.leaderDetail?.team?.let { TeamLeaderGroupBinder.bind(binding.leaderTeamCard, LeaderGroupCardUi.fromQuery(it)) }

        // Group buy, and the leader tab without a result, get an empty list, which hides the price
        // list.
        val items = when {
            state.mainTab == MainTab.SHARED -> state.sharedPriceItems
            state.mainTab == MainTab.PRIVATE -> state.privatePriceItems
            leader && state.showLeaderResult -> state.leaderPriceItems
            else -> emptyList()
        }
        binding.rvPrice.isVisible = items.isNotEmpty()
        priceAdapter.submitList(items)
        // The user's choice is kept while its id is still listed; otherwise the first item is
        // selected. For example, switching from shared to private with disjoint ids selects the
        // first private plan. An empty list leaves the old selection unchanged.
        if (!priceAdapter.hasSelection() || items.none { it.id == priceAdapter.selectedId }) {
            items.firstOrNull()?.id?.let { priceAdapter.updateSelected(it) }
        }
        // Only private plans carry a quantity, and each change is forwarded to setPrivateQuantity.
        if (state.mainTab == MainTab.PRIVATE) {
            priceAdapter.bindPrivateQuantity(state.privateQuantity) { quantity ->
                viewModel.setPrivateQuantity(quantity as Int)
                Unit
            }
        }

        // Each label falls back to its prompt string while nothing is chosen.
        binding.tvPrivateRegion.text = state.privateRegionSelection?.displayText()
            ?: getString(R.string.tv_member_select_region)
        binding.tvGroupRegion.text = state.groupRegionSelection?.displayText()
            ?: getString(R.string.tv_member_select_region)
        binding.tvGroupGame.text = state.selectedGroupGame?.displayName()
            ?: getString(R.string.tv_member_please_select_game)
        binding.tvLeaderGame.text = state.selectedLeaderGame?.displayName()
            ?: getString(R.string.tv_member_please_select_game)
        binding.tvComboUnavailable.isVisible = viewModel.isGroupComboUnavailable(state)
        // The price, spinner, retry button and slot panel are shown only for the group-buy
        // sub-tab.
        if (groupBuy) GroupPriceBinder.`_access$bindGroupPrice`(binding, state)
        binding.progressGroupPreview.isVisible = groupBuy && state.previewLoading
        binding.btnPreviewRetry.isVisible = groupBuy && state.previewFailed
        // Slots are submitted in every state, and a missing preview gives an empty list.
        val slots = state.matchPreview?.slots.orEmpty()
        binding.panelGroupSlots.isVisible = groupBuy && slots.isNotEmpty()
        slotAdapter.submitList(slots)
        // The enabled state is recomputed on every render from canSubmit for this state.
        binding.btnPayNow.isEnabled = viewModel.canSubmit(state)
    }

    /**
     * Events arrive untyped; any type not matched below is ignored.
     */
    private fun handleEvent(event: Any) {
        when (event) {
            is PintuanActionState.ShowToast ->
                Toast.makeText(requireContext(), event.message, Toast.LENGTH_SHORT).show()
            is PintuanActionState.OrderFailed ->
                Toast.makeText(requireContext(), event.error.retryableUserMessageOrFallback(), Toast.LENGTH_SHORT).show()
            is PintuanActionState.OpenGames -> openGamePicker(event.isLeader, event.requestKey)
            is PintuanActionState.OrderCreated -> {
                // Takes the top-level orderId when it is positive, otherwise the nested order's
                // id, otherwise 0. For example, orderId 0 with order.orderId 57 opens order 57.
                val orderId = event.data.orderId.takeIf { it > 0 } ?: event.data.order?.orderId ?: 0L
                startActivity(Intent(requireContext(), OrderDetailActivity::class.java).putExtras(OrderDetailActivity.extras(orderId)))
            }
        }
    }

    private fun openGamePicker(leader: Boolean, requestKey: String) {
        // The list is fetched again rather than carried by the event; null means there is nothing
        // to show.
        val games = viewModel.gamesForPicker(leader, requestKey) ?: return
        // showNow would throw once state is saved, and the tag check stops repeated events from
        // stacking pickers.
        if (childFragmentManager.isStateSaved || childFragmentManager.findFragmentByTag(GAME_DIALOG_TAG) != null) return
        val state = viewModel.currentState
        val selected = if (leader) state.selectedLeaderGame else state.selectedGroupGame
        // The leader picker is titled with the team's region name and the group picker with the
        // chosen region; the title is empty when neither is present.
        val title = (if (leader) state.leaderDetail?.team?.regionName else state.groupRegionSelection?.displayText()).orEmpty()
        val dialog = GroupGameSelectDialog.newInstance(requestKey, leader)
        dialog.submitGames(games, title, selected?.identity)
        // showNow adds the dialog synchronously, so the tag check above finds it on the very next
        // event.
        dialog.showNow(childFragmentManager, GAME_DIALOG_TAG)
    }

    /** "I agree to the User Agreement and Privacy Policy", each title opening its page. */
    private fun bindAgreement() {
        val text = SpannableStringBuilder(getString(R.string.tv_agreement_privacy_text)).append(' ')
        // Each span starts at the length recorded before its title was appended, so it covers
        // exactly that title.
        val agreementStart = text.length
        text.append(getString(R.string.tv_user_agreement_title))
        text.setSpan(UserAgreementSpan(this), agreementStart, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.append(" & ")
        val privacyStart = text.length
        text.append(getString(R.string.tv_privacy_policy_title))
        text.setSpan(PrivacyPolicySpan(this), privacyStart, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvAgreementPrivacy.text = text
        // Without LinkMovementMethod the spans receive no taps.
        binding.tvAgreementPrivacy.movementMethod = LinkMovementMethod.getInstance()
    }

    /** Fills a tab row only when its labels changed, then selects the given tab. */
    private fun setTabs(tabLayout: TabLayout, labels: List<String>, selected: Int) {
        // Tabs are compared by label text. Identical labels keep the existing tabs and only move
        // the selection, so render does not call removeAllTabs each time.
        val current = (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)?.text?.toString().orEmpty() }
        if (current != labels) {
            tabLayout.removeAllTabs()
            labels.forEachIndexed { index, label -> tabLayout.addTab(tabLayout.newTab().setText(label), index == selected) }
        } else {
            // An out-of-range index gives a null tab, and nothing is selected.
            tabLayout.getTabAt(selected)?.takeUnless { it.isSelected }?.select()
        }
    }

    private fun tabListener(onSelected: (Int) -> Unit) = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // Every row shares suppressTabCallbacks. Reselection sends nothing, so tapping the
            // current tab has no effect.
            if (!suppressTabCallbacks) onSelected(tab.position)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) = Unit

        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    }

    private fun mainTabLabel(tab: MainTab): Int = when (tab) {
        MainTab.SHARED -> R.string.tv_member_tab_shared
        MainTab.PRIVATE -> R.string.tv_member_tab_private
        MainTab.GROUP -> R.string.tv_member_tab_group
    }

    companion object {
        const val DEFAULT_STATE = 0
        /**
         * The minimum gap between taps that acceptClick accepts on each button.
         */
        private const val CLICK_INTERVAL_MS = 300L
        /**
         * The fragment result key the listener in initView waits on.
         */
        private const val GAME_RESULT_KEY = "purchase_game_result"
        /**
         * Used both to show the picker and to find one already showing.
         */
        private const val GAME_DIALOG_TAG = "purchase_game_select"
    }
}
