/*
 * Drives the team-leader creation screen. A refresh loads the leader entry for the current
 * purchase account, a region chosen in a picker is checked and priced, and a submit sends the
 * chosen order to the repository. The node type, member count and region selection are kept both
 * in the UI state and in the SavedStateHandle, so they survive recreation. Three counters order
 * the work: requestGeneration lets late async results be dropped, selectionGeneration goes into
 * the context key so picker results made for an older choice are refused, and priceGeneration is
 * passed to the picker. Each async path also drops its result if the purchase account changed
 * meanwhile.
 */
package com.zalsavex.app.ui.teamleader

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zalsavex.app.R
import com.zalsavex.app.data.repository.TeamLeaderRepository
import com.zalsavex.app.data.repository.currentPurchaseGuid
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.abs
import unnamed.BaseViewModel
import unnamed.DispatchFunction2
import unnamed.PurchaseRegionSelection as GroupRegionSelection
import unnamed.IpType
import unnamed.PurchaseRegionPickerArgs
import unnamed.PurchaseScope
import unnamed.ResourceStrings
import unnamed.TeamLeaderUiState
import unnamed.purchaseRegionCatalog
import unnamed.refreshed
import unnamed.regionProducts
import unnamed.revalidated
import unnamed.withRegionPrice
import unnamed.withRegionPrices
import unnamed.withoutPrice
import unnamed.withoutPrices

internal class TeamLeaderViewModel(
    private val repository: TeamLeaderRepository,
    internal val savedState: SavedStateHandle,
) : BaseViewModel<TeamLeaderUiState>() {
    /**
     * Bumped by every action that starts or supersedes async work. It lives only in memory, so it
     * restarts at 0 after recreation, while the two counters below are read back from saved state.
     */
    private var requestGeneration = 0
    private var selectionGeneration: Int = savedState.get<Int>(StateKeys.SELECTION_GENERATION) ?: 0
    private var priceGeneration: Int = savedState.get<Int>(StateKeys.PRICE_GENERATION) ?: 0
    /**
     * The single fetch or reprice job allowed to run; each new action cancels it before starting
     * its own. The submit job is launched separately and is not held here.
     */
    private var activeJob: Job? = null

    /**
     * Restores the member count and region selection before any fetch. The node type index is
     * restored later, in startFetch, from the saved selection's product.
     */
    init {
        _uiState.update {
            it.copy(
                selectedMemberCount = savedState.get<Int>(StateKeys.MEMBER_COUNT),
                selection = savedState.get<GroupRegionSelection>(StateKeys.SELECTION),
            )
        }
    }

    override fun createUiState(): TeamLeaderUiState = TeamLeaderUiState()

    fun dispatch(effect: SelectionEffect) {
        when (effect) {
            RefreshEffect -> startFetch()
            is SelectionEffect.SelectNodeType -> selectNodeType(effect.index)
            is SelectionEffect.SelectMemberCount -> selectMemberCount(effect.count)
            SubmitEffect -> submit()
        }
    }

    /**
     * A picker result is accepted only when all of these hold: it belongs to the current account,
     * its context key matches the current generation, node type and member count, it is for leader
     * creation, and it is complete. Anything else is ignored without a message.
     */
    fun selectPurchaseRegion(purchaseSelection: GroupRegionSelection) {
        val binding = _uiState.value
        val validSelection = purchaseSelection.accountGuid == currentPurchaseGuid()
            && purchaseSelection.contextKey == buildContextKey()
            && purchaseSelection.scope == PurchaseScope.LEADER_CREATE
            && purchaseSelection.isComplete
        if (!validSelection) return
        val scoped = purchaseSelection.revalidated(binding.entry, priceGeneration)
        // While a refresh is in flight the selection is stored without a price and no generation
        // is bumped. The pending fetch then decides whether the selection stays.
        if (binding.isLoading) {
            updateSelection(scoped.withoutPrice())
            return
        }

        // A new selection supersedes any running reprice. Bumping selectionGeneration also changes
        // the context key, so a picker result built for the previous selection no longer passes
        // the check above.
        val generation = ++requestGeneration
        selectionGeneration += 1
        savedState[StateKeys.SELECTION_GENERATION] = selectionGeneration
        activeJob?.cancel()
        // A purchasable product's price is written back into the entry's region prices and no
        // request is made. Otherwise the selection is shown at once and repriced in the
        // background.
        scoped.product?.takeIf { scoped.isPurchasable }?.let { product ->
            _uiState.update { state ->
                state.copy(
                    entry = state.entry?.withRegionPrice(scoped.scope, product),
                )
            }
        }
        updateSelection(scoped)
        if (scoped.isPurchasable) return
        activeJob = viewModelScope.launch {
            reprice(generation, scoped.accountGuid)
        }
    }

    /**
     * Returns null until the entry is loaded, the account is a team leader, the state belongs to
     * the current account and a node type is selected. The catalog holds only leader-creation
     * products of the selected node type and member count. selectPurchaseRegion later checks the
     * returned selection against the context key and price generation given here.
     */
    fun pickerArgs(): PurchaseRegionPickerArgs? {
        val state = _uiState.value
        val accountReady = !state.isLoading
            && state.isLeader
            && state.accountGuid == currentPurchaseGuid()
        val selectedType = state.nodeTypes.getOrNull(state.selectedNodeTypeIndex)
            ?.takeIf { accountReady }
            ?: return null
        val products = state.entry?.regionProducts(PurchaseScope.LEADER_CREATE).orEmpty().filter {
            it.nodeTypeId == selectedType.nodeTypeId
                && it.memberCount == state.selectedMemberCount
        }
        return PurchaseRegionPickerArgs(
            requestKey = "",
            scope = PurchaseScope.LEADER_CREATE,
            ipType = IpType.DATA_CENTER,
            catalog = products.purchaseRegionCatalog(),
            accountGuid = currentPurchaseGuid(),
            contextKey = buildContextKey(),
            priceGeneration = priceGeneration,
        )
    }

    /**
     * Each refresh bumps both the request generation and the price generation, so the result of
     * any earlier fetch or reprice is dropped.
     */
    private fun startFetch() {
        val generation = ++requestGeneration
        savedState[StateKeys.PRICE_GENERATION] = ++priceGeneration
        val accountGuid = currentPurchaseGuid()
        activeJob?.cancel()
        // Prices are stripped from the entry and the selection before loading, so no old price is
        // shown or submitted while the new data is pending.
        _uiState.update {
            it.copy(
                isLoading = true,
                entry = it.entry?.withoutPrices(),
                accountGuid = accountGuid,
                selection = it.selection?.withoutPrice(),
                errorMessage = null,
                loadFailed = false,
            )
        }
        activeJob = viewModelScope.launch {
            val result = repository.fetchLeaderEntry(null, null, accountGuid)
            // Drops the result if another action started after this fetch, or if the purchase
            // account switched while it ran.
            if (generation != requestGeneration || accountGuid != currentPurchaseGuid()) return@launch
            // Any code other than 1 counts as failure. The lists, entry and leader flag are
            // cleared, the selection is discarded, and the server message is toasted, or a
            // fallback string when that message is blank.
            if (result.code != 1) {
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        nodeTypes = emptyList(),
                        memberCounts = emptyList(),
                        entry = null,
                        leaderRule = null,
                        isLeader = false,
                        accountGuid = accountGuid,
                    )
                }
                updateSelection(null)
                emitEvent(
                    CreateEffect.ShowToast(
                        result.msg.ifBlank { ResourceStrings.getString(R.string.system_release_data_failed, null) },
                    ),
                )
                return@launch
            }

            val entry = result.data
            val selection = savedState.get<GroupRegionSelection?>(StateKeys.SELECTION)
            // Restores the node type from the saved selection. With distinct type ids [4, 9] and a
            // saved product of type 9, the index is 1. An unknown id gives -1 and falls back to 0,
            // the same as when there is no saved selection.
            val selectedIndex = selection?.product?.nodeTypeId
                ?.let { selectedId -> entry.groupOptions.orEmpty().distinctBy { it.nodeTypeId }.indexOfFirst { it.nodeTypeId == selectedId } }
                ?.takeIf { it >= 0 }
                ?: 0
            // Member counts come from the products of the selected node type (the saved
            // selection's type when there is one).
            val selectedTypeId = entry.groupOptions.orEmpty().distinctBy { it.nodeTypeId }.getOrNull(selectedIndex)?.nodeTypeId
            val filteredProducts = entry.regionProducts(PurchaseScope.LEADER_CREATE).filter { it.nodeTypeId == selectedTypeId }
            _uiState.update {
                it.copy(
                    isLoading = false,
                    isLeader = entry.isGroupLeader,
                    leaderRule = entry.leaderRule,
                    nodeTypes = entry.groupOptions.orEmpty().distinctBy { it.nodeTypeId },
                    selectedNodeTypeIndex = selectedIndex,
                    memberCounts = filteredProducts.map { product -> product.memberCount }.distinct(),
                    selectedMemberCount = savedState.get<Int>(StateKeys.MEMBER_COUNT),
                    accountGuid = accountGuid,
                    entry = entry,
                    selection = selection?.takeIf {
                        // The saved selection is kept in the state only if it was made for this
                        // account and its context key still matches.
                        it.accountGuid == accountGuid && it.contextKey == buildContextKey()
                    },
                )
            }
            // An account that is not a team leader is told so (as FetchLeaderEntryAction did).
            if (!entry.isGroupLeader) {
                emitEvent(CreateEffect.ShowToast(ResourceStrings.getString(R.string.tv_leader_no_permission, null)))
            }
        }
    }

    /**
     * Out-of-range indices and reselecting the current type are ignored. A change cancels pending
     * work, bumps selectionGeneration so older picker results are refused, and clears the region
     * selection, because its product belonged to the previous type.
     */
    private fun selectNodeType(index: Int) {
        val state = _uiState.value
        if (index < 0 || index >= state.nodeTypes.size || index == state.selectedNodeTypeIndex) return
        ++requestGeneration
        selectionGeneration += 1
        savedState[StateKeys.SELECTION_GENERATION] = selectionGeneration
        activeJob?.cancel()
        setState { it.copy(selectedNodeTypeIndex = index) }
        updateSelection(null)
    }

    /**
     * Only counts listed in memberCounts are accepted. As with node types, changing the count
     * cancels pending work and clears the region selection; isLoading is reset because a cancelled
     * fetch would no longer reset it.
     */
    private fun selectMemberCount(count: Int) {
        val state = _uiState.value
        if (count !in state.memberCounts || count == state.selectedMemberCount) return
        ++requestGeneration
        selectionGeneration += 1
        savedState[StateKeys.SELECTION_GENERATION] = selectionGeneration
        activeJob?.cancel()
        _uiState.update {
            it.copy(
                isLoading = false,
                selectedMemberCount = count,
            )
        }
        updateSelection(null)
    }

    // Reprices the current selection from cached region products, falling back to a region price request.
    internal suspend fun reprice(
        generation: Int,
        enteredAccountGuid: Int,
    ) {
        val selection = _uiState.value.selection
        val selectedProduct = selection?.product
        if (selection == null || selectedProduct == null) return
        // Candidates are the cached leader-creation products at the same location as the selected
        // one. Exactly one match reprices locally. None means the region is no longer offered, so
        // the selection is cleared. Several matches need a region-specific request to decide.
        val candidates = _uiState.value.entry?.regionProducts(PurchaseScope.LEADER_CREATE).orEmpty()
            .filter { it.sameLocation(selectedProduct) }
        val repriced = candidates.singleOrNull()
            ?.let { selection.refreshed(it, enteredAccountGuid) }
        if (repriced != null) {
            updateSelection(repriced)
            return
        }

        if (candidates.isEmpty()) {
            updateSelection(null)
            return
        }

        // The city is sent only when the product requires locality; otherwise the request names
        // the country alone.
        val result = repository.fetchLeaderEntry(
            selectedProduct.countryName,
            selectedProduct.cityName.takeIf { selectedProduct.requiresLocality },
            enteredAccountGuid,
        )
        // The same staleness check as in startFetch, made after the suspend point.
        if (generation != requestGeneration || enteredAccountGuid != currentPurchaseGuid()) return
        // On success the returned prices are merged into the cached entry, even if no single
        // product matches below.
        if (result.code == 1) {
            _uiState.update {
                it.copy(entry = it.entry?.withRegionPrices(result.data, PurchaseScope.LEADER_CREATE))
            }
        }
        // A failed request, or zero or several matching products in the response, leaves the
        // selection without a price and toasts the server message or a fallback.
        val refreshedProduct = if (result.code == 1) {
            result.data.groupProducts.orEmpty().singleOrNull { it.sameLocation(selectedProduct) }
        } else {
            null
        }
        val refreshedSelection = refreshedProduct?.let { selection.refreshed(it, enteredAccountGuid) }
        updateSelection(refreshedSelection ?: selection.withoutPrice())
        if (refreshedSelection == null) {
            emitEvent(
                CreateEffect.ShowToast(
                    result.msg.ifBlank { ResourceStrings.getString(R.string.tv_member_combo_unavailable, null) },
                ),
            )
        }
    }

    /**
     * The checks run in order. A submit already running is ignored. Otherwise a missing leader
     * right, a disallowed creation, no selection, or a selection from another account each give a
     * toast naming the first missing piece: node type, then member count, then region, else the
     * combination is unavailable.
     */
    private fun submit() {
        val state = _uiState.value
        val selection = state.selection
        val enteredAccountGuid = currentPurchaseGuid()
        when {
            state.isSubmitting -> return
            !state.isLeader || !state.canCreateGroup || selection == null || selection.accountGuid != enteredAccountGuid ->
                return emitEvent(
                    CreateEffect.ShowToast(
                        ResourceStrings.getString(
                            when {
                                state.nodeTypes.getOrNull(state.selectedNodeTypeIndex) == null ->
                                    R.string.tv_leader_please_select_node_type

                                state.selectedMemberCount == null ->
                                    R.string.tv_leader_please_select_member_count

                                selection == null ->
                                    R.string.tv_member_select_region

                                else ->
                                    R.string.tv_member_combo_unavailable
                            },
                            null,
                        ),
                    ),
                )
        }
        // isSubmitting blocks repeated submits until the response arrives.
        _uiState.update { it.copy(isSubmitting = true) }
        viewModelScope.launch {
            // Order fields with null values are left out of the request map.
            val result = repository.createLeaderTeam(selection.orderFields().mapNotNull { (k, v) -> v?.let { k to it } }.toMap(), enteredAccountGuid)
            // A response for an account that is no longer current is dropped before any state is
            // touched.
            if (enteredAccountGuid != currentPurchaseGuid()) return@launch
            _uiState.update { it.copy(isSubmitting = false) }
            if (result.code != 1) {
                emitEvent(
                    CreateEffect.ShowToast(
                        result.msg.ifBlank { ResourceStrings.getString(R.string.error_request_failed_ds, null) },
                    ),
                )
                return@launch
            }
            // Clearing the selection after success means a second submit finds no selection and
            // only shows a toast.
            updateSelection(null)
            emitEvent(CreateEffect.ShowCreateSuccess(result.data))
        }
    }

    /**
     * Every selection change goes through here. The current node type id and member count are
     * saved at the same time, so all three stay stored together.
     */
    fun updateSelection(value: GroupRegionSelection?) {
        savedState[StateKeys.SELECTION] = value
        val state = _uiState.value
        savedState[StateKeys.NODE_TYPE_ID] = state.nodeTypes.getOrNull(state.selectedNodeTypeIndex)?.nodeTypeId
        savedState[StateKeys.MEMBER_COUNT] = state.selectedMemberCount
        // The selection's price and whether a team can be created from it (DispatchFunction2 kind 1).
        setState { DispatchFunction2(1, value)(it) as TeamLeaderUiState }
    }

    /**
     * Joins the selection generation, the selected node type id and the member count: generation
     * 3, type 7 and count 5 give "3:7:5", and missing values appear as "null".
     */
    fun buildContextKey(): String {
        val state = _uiState.value
        return "$selectionGeneration:${state.nodeTypes.getOrNull(state.selectedNodeTypeIndex)?.nodeTypeId}:${state.selectedMemberCount}"
    }

    /**
     * Whole percentages drop the decimals, so 0.25 gives "25%". Other values are rounded to two
     * places with trailing zeros removed, so 0.125 gives 12.50 and then "12.5%". Locale.US keeps
     * the decimal point a dot whatever the device locale.
     */
    fun formatPercent(value: Double): String {
        val percent = value * 100.0
        val whole = percent.toLong()
        return if (abs(percent - whole) < 1e-9) {
            "$whole%"
        } else {
            "%.2f".format(Locale.US, percent).trimEnd('0').trimEnd('.') + "%"
        }
    }

    /**
     * Whole values print without ".0", so 10.0 gives "10", while 9.5 stays "9.5".
     */
    fun formatPrice(value: Double): String =
        if (value == value.toLong().toDouble()) value.toLong().toString() else value.toString()

    /**
     * These are the SavedStateHandle keys. Renaming one means values saved under the old key are
     * not found after recreation.
     */
    private object StateKeys {
        const val SELECTION_GENERATION = "selectionGeneration"
        const val PRICE_GENERATION = "priceGeneration"
        const val NODE_TYPE_ID = "nodeTypeId"
        const val MEMBER_COUNT = "memberCount"
        const val SELECTION = "selection"
    }
}
