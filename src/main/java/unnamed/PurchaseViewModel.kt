/*
 * Runs the member purchase screen. It restores tabs, quantity, region selections and node-type
 * choices from SavedStateHandle, loads the purchase entry from PurchaseRepository, and keeps
 * region prices, group games, a match preview and a price quote in line with the current selection
 * and signed-in account. Each background request lives in its own Job. A request is cancelled, or
 * its result dropped, when a newer request, a selection change or another account makes it stale.
 * String keys built from the generation counters and the guid make this decision. Orders go
 * through PaymentRepository, and toasts, game pickers and created orders are sent out as
 * PintuanActionState events.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zalsavex.app.R
import com.zalsavex.app.data.entity.PurchaseGame
import com.zalsavex.app.data.entity.PurchaseProduct
import com.zalsavex.app.data.entity.toPurchaseGame
import com.zalsavex.app.data.repository.PaymentRepository
import com.zalsavex.app.data.repository.PurchaseRepository
import com.zalsavex.app.data.repository.currentPurchaseGuid
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.IpType as OrderContext

class PurchaseViewModel(
    private val purchaseRepository: PurchaseRepository,
    private val paymentRepository: PaymentRepository,
    internal val savedState: SavedStateHandle,
) : BaseViewModel<MemberUiState>() {
    /**
     * Starting state before the init block lays the saved values over it.
     */
    override fun createUiState(): MemberUiState = MemberUiState()

    /**
     * Holds the entry load or the reprice launched by selectPurchaseRegion; both reuse this slot,
     * so starting one cancels the other through loadPurchaseEntry or invalidateSelection.
     */
    private var priceJob: Job? = null
    private var groupGamesJob: Job? = null
    private var previewJob: Job? = null
    private var leaderJob: Job? = null
    private var quoteJob: Job? = null
    /**
     * The request fields plus guid and entry revision of the quote in flight or last applied;
     * refreshQuote skips a call whose key equals this, and resetQuote clears it so the next call
     * fetches again.
     */
    private var quoteKey: Any? = null
    /**
     * Bumped by loadPurchaseEntry and invalidateSelection; isCurrent compares captured revisions
     * against it, so results of a superseded entry load or reprice are discarded. It is not saved
     * and restarts from INITIAL_MODE after process death.
     */
    private var entryRevision = INITIAL_MODE
    /**
     * Counts leader team lookups; a lookup result applies only when no newer lookup has started,
     * and leaderKey embeds it so picker answers tied to an older lookup no longer match.
     */
    private var leaderQueryGeneration = INITIAL_MODE
    /**
     * Account of the last leader lookup; loadPurchaseEntry cancels the lookup on an account change
     * only when the lookup was made for a different account.
     */
    private var leaderQueryGuid: Int = INITIAL_MODE
    /**
     * Saved across process death and embedded in scopeKey and selectionKey, so picker results,
     * games and previews tied to an earlier selection are rejected; after one invalidateSelection
     * from 0, a picker opened under "0:PRIVATE:..." no longer matches "1:PRIVATE:...".
     */
    private var selectionGeneration: Int = savedState.get<Int>(SELECTION_GENERATION_KEY) ?: INITIAL_MODE
    /**
     * Saved; bumped on every entry load and handed to the region picker and to
     * PurchaseCatalogs.revalidated with each returned selection.
     */
    private var priceGeneration: Int = savedState.get<Int>(PRICE_GENERATION_KEY) ?: INITIAL_MODE

    /**
     * Restores saved choices; quantity is clamped to 1..50, so a saved 0 becomes 1 and 80 becomes
     * 50. Missing tabs keep the defaults from createUiState. Node types are kept by id, because
     * the index into the type list can only be chosen once an entry is loaded.
     */
    init {
        updateState {
            it.copy(
                mainTab = savedState.get<MainTab>(MAIN_TAB_KEY) ?: it.mainTab,
                groupSubTab = savedState.get<GroupSubTab>(GROUP_SUB_TAB_KEY) ?: it.groupSubTab,
                privateQuantity = (savedState.get<Int>(QUANTITY_KEY) ?: 1).coerceIn(1, 50),
                privateRegionSelection = savedState.get<PurchaseRegionSelection>(PRIVATE_SELECTION_KEY),
                groupRegionSelection = savedState.get<PurchaseRegionSelection>(GROUP_SELECTION_KEY),
                privateNodeTypeId = savedState.get<Int>(PRIVATE_NODE_TYPE_ID_KEY),
                groupNodeTypeId = savedState.get<Int>(GROUP_NODE_TYPE_ID_KEY),
                groupMemberCount = savedState.get<Int>(GROUP_MEMBER_COUNT_KEY),
            )
        }
    }

    /** 切换账号后重新读取服务端数据。 */
    fun loadPurchaseEntry() {
        // The guid is read once, so the request, the staleness checks and the stored state all
        // refer to the same account even if the account switches during the fetch.
        val guid = currentPurchaseGuid()
        val revision = entryRevision + 1
        entryRevision = revision
        // The new revision makes every earlier entry load or reprice fail isCurrent; the bumped
        // priceGeneration is saved right away.
        val generation = priceGeneration + 1
        priceGeneration = generation
        savedState[PRICE_GENERATION_KEY] = generation
        // Pending price, games and preview work and any quote belong to the old entry; cancelling
        // them before the state is reset keeps their late results off the new entry.
        priceJob?.cancel()
        groupGamesJob?.cancel()
        previewJob?.cancel()
        resetQuote()
        // For the same account the state and the chosen group game are kept and only the loading
        // flag is set. For a different account the entry, both region selections, the games and
        // the preview are cleared.
        val contextChanged = currentState.accountGuid != guid
        val preservedGroupGame = if (contextChanged) null else currentState.selectedGroupGame
        // A leader lookup already made for this new account keeps running; otherwise its
        // generation is bumped so a late answer is ignored.
        if (contextChanged && leaderQueryGuid != guid) {
            leaderQueryGeneration += 1
            leaderJob?.cancel()
        }
        updateState {
            if (!contextChanged) {
                it.copy(isLoading = true)
            } else {
                it.copy(
                    isLoading = true,
                    entry = null,
                    accountGuid = guid,
                    privateRegionSelection = null,
                    groupRegionSelection = null,
                    groupGames = emptyList(),
                    selectedGroupGame = null,
                    matchPreview = null,
                    previewFailed = false,
                )
            }
        }
        priceJob = viewModelScope.launch {
            val response = purchaseRepository.fetchPurchaseEntry(null, null, guid)
            // Dropped when another entry load, a selection change or an account switch happened
            // while the fetch ran.
            if (!isCurrent(revision, guid)) return@launch
            // Code 1 counts as success; any other code keeps the previous data, stops loading and
            // shows response.msg, or the network fallback when that is blank.
            if (response.code == 1) {
                val entry = response.data
                // withEntry also picks the node types and member count to keep and builds the
                // shared plan items, then the private pricing.
                updateState {
                    it.copy(
                        accountGuid = guid,
                        selectedGroupGame = preservedGroupGame,
                    ).withEntry(entry, savedState.get<Int>(PRIVATE_NODE_TYPE_ID_KEY), savedState.get<Int>(GROUP_NODE_TYPE_ID_KEY))
                }
                // Selections kept from before are priced again against the new entry, and a
                // purchasable group selection reloads its games (as PurchaseEntryLambda did).
                for (scope in listOf(PurchaseScope.PRIVATE, PurchaseScope.GROUP)) {
                    // Private and then group are repriced one after the other; each may suspend on
                    // a server fetch, which is why the revision is checked again right after the
                    // loop.
                    reprice(scope, revision, guid)
                }
                if (!isCurrent(revision, guid)) return@launch
                // Games are fetched only for a signed-in account (guid > 0) whose group selection
                // can be bought; the preserved game survives only if the new list still supports
                // it.
                if (guid > 0 && currentState.groupRegionSelection?.isPurchasable == true) {
                    loadGroupGames(openPicker = false, preferredGame = preservedGroupGame)
                }
                saveSavedState()
                // Quote failures raise no toast during an entry load.
                refreshQuote(false)
            } else {
                updateState { it.copy(isLoading = false, accountGuid = guid) }
                showError(response.msg)
            }
        }
    }

    fun queryLeaderGroup(code: String) {
        val teamCode = code.trim()
        val guid = currentPurchaseGuid()
        // A blank code and a missing account (guid <= 0) both give the same enter-team-code toast.
        if (teamCode.isBlank() || guid <= 0) {
            showError(ResourceStrings.getString(R.string.tv_member_enter_team_code))
            return
        }
        leaderQueryGuid = guid
        // Remembered so the same game can stay selected if the new team still offers a game with
        // its identity.
        val previousGame = currentState.selectedLeaderGame
        val requestGeneration = leaderQueryGeneration + 1
        leaderQueryGeneration = requestGeneration
        leaderJob?.cancel()
        // The old result is cleared before the fetch, so the screen never shows one team's games
        // under another team's code.
        updateState {
            it.copy(
                isLoading = true,
                leaderPriceItems = emptyList(),
                leaderDetail = null,
                selectedLeaderGame = null,
                showLeaderResult = false,
            )
        }
        leaderJob = viewModelScope.launch {
            purchaseRepository.fetchGroupDetail(teamCode = teamCode).let { result ->
                if (requestGeneration != leaderQueryGeneration || guid != currentPurchaseGuid()) return@let
                when (result.code) {
                    1 -> {
                        // If the previous game has identity X, it is kept only when some game in
                        // the new result maps to identity X; otherwise no leader game is selected.
                        val selectedGame = previousGame?.takeIf { selected ->
                            result.data.games.orEmpty().any { it.toPurchaseGame().identity == selected.identity }
                        }
                        updateState {
                            it.copy(
                                leaderDetail = result.data,
                                leaderPriceItems = listOfNotNull(result.data.team?.priceItem()),
                                showLeaderResult = true,
                                isLoading = false,
                                selectedLeaderGame = selectedGame,
                            )
                        }
                    }
                    else -> {
                        updateState {
                            it.copy(
                                isLoading = false,
                                leaderDetail = null,
                                showLeaderResult = false,
                                selectedLeaderGame = null,
                            )
                        }
                        showError(result.msg)
                    }
                }
            }
        }
    }

    fun requestGames(isLeader: Boolean) {
        if (isLeader) {
            // The leader picker opens only with a non-empty game list from the last lookup; its
            // requestKey is checked again later in gamesForPicker and selectLeaderGame.
            val games = leaderGames()
            if (games.isEmpty()) {
                showError(ResourceStrings.getString(R.string.tv_member_no_game))
                return
            }
            emitEvent(PintuanActionState.OpenGames(isLeader = true, requestKey = leaderKey()))
            return
        }
        // With no group selection, a selection that can't be bought, or state built for another
        // account, nothing happens and no toast is shown.
        val selection = currentState.groupRegionSelection ?: return
        if (!selection.isPurchasable || currentState.accountGuid != currentPurchaseGuid()) {
            return
        }
        // With no games loaded yet, loadGroupGames fetches them and opens the picker itself once
        // they arrive.
        if (currentState.groupGames.isEmpty()) {
            loadGroupGames(openPicker = true, preferredGame = null)
            return
        }
        emitEvent(PintuanActionState.OpenGames(isLeader = false, requestKey = selectionKey()))
    }

    /**
     * Returns a list only while the matching tab and sub-tab are showing and the requestKey still
     * equals the current key; a picker restored after the selection or lookup changed gets null.
     */
    fun gamesForPicker(isLeader: Boolean, requestKey: String): List<PurchaseGame>? {
        if (currentState.mainTab != MainTab.GROUP) return null
        if (isLeader && currentState.groupSubTab != GroupSubTab.LEADER_EXCLUSIVE) return null
        if (!isLeader && currentState.groupSubTab != GroupSubTab.GROUP_BUY) return null
        if (isLeader && requestKey == leaderKey()) return leaderGames()
        if (!isLeader && requestKey == selectionKey()) return currentState.groupGames
        return null
    }

    fun selectMainTab(tab: MainTab) {
        if (currentState.mainTab == tab) return
        savedState[MAIN_TAB_KEY] = tab
        updateState { it.copy(mainTab = tab) }
        val selection = if (tab == MainTab.PRIVATE) {
            currentState.privateRegionSelection
        } else {
            currentState.groupRegionSelection
        }
        // Switching to a tab whose selection has no amount, such as one restored without price,
        // reloads the whole entry unless a load is already running.
        if (!currentState.isLoading && selection != null && selection.amount() == null) {
            loadPurchaseEntry()
        }
        refreshQuote(false)
    }

    fun selectGroupSubTab(tab: GroupSubTab) {
        if (currentState.groupSubTab == tab) return
        savedState[GROUP_SUB_TAB_KEY] = tab
        updateState { it.copy(groupSubTab = tab) }
        refreshQuote(false)
    }

    fun setPrivateQuantity(value: Int) {
        // The value is clamped first, so asking for 0 while quantity is already 1 does nothing.
        // The old private quote is dropped and pricing is recomputed without it before a new quote
        // is requested with failure toasts on.
        val normalized = value.coerceIn(1, 50)
        if (currentState.privateQuantity == normalized) return
        savedState[QUANTITY_KEY] = normalized
        updateState { MemberPricing.withPrivatePricing(it.copy(privateQuantity = normalized, privateQuote = null)) }
        refreshQuote(true)
    }

    fun selectPrivateNodeType(index: Int) {
        // Ignored for the current index or one outside the loaded private types. A region belongs
        // to a node type, so the region selection is cleared and all selection-bound work is
        // invalidated.
        if (index == currentState.privateNodeTypeIndex || index !in currentState.privateTypes().indices) return
        invalidateSelection()
        updateState {
            MemberPricing.withPrivatePricing(it.copy(privateNodeTypeIndex = index, privateRegionSelection = null))
        }
        saveSavedState()
    }

    fun selectGroupNodeType(index: Int) {
        // Same rules as for the private node type; the group selection is cleared, and the games
        // and preview are left to the next selection.
        if (index == currentState.groupNodeTypeIndex || index !in currentState.groupTypes().indices) return
        invalidateSelection()
        updateState { it.copy(groupNodeTypeIndex = index, groupRegionSelection = null) }
        saveSavedState()
    }

    fun selectGroupMemberCount(value: Int) {
        // Only a count offered by groupCounts is accepted; a new count clears the group selection,
        // because products are filtered by member count.
        if (value == currentState.groupMemberCount || value !in currentState.groupCounts()) return
        invalidateSelection()
        updateState { it.copy(groupMemberCount = value, groupRegionSelection = null) }
        saveSavedState()
    }

    fun selectPurchaseRegion(selection: PurchaseRegionSelection) {
        val guid = currentPurchaseGuid()
        // The selection must come from a picker opened for this account and the current scope key;
        // a picker opened before a node type, member count or generation change carries an old
        // contextKey and is ignored.
        if (selection.accountGuid != guid || selection.contextKey != scopeKey(selection.scope)) return
        // Leader-create selections and incomplete selections are not handled here.
        if (selection.scope == PurchaseScope.LEADER_CREATE || !selection.isComplete) return
        val normalized = PurchaseCatalogs.revalidated(selection, currentState.entry, priceGeneration)
        val scope = normalized.scope
        // During an entry load the selection is stored without price and the running load is not
        // cancelled.
        if (currentState.isLoading) {
            updateState { it.dispatchSelection(scope, PurchaseCatalogs.withoutPrice(normalized)) }
            saveSavedState()
            return
        }
        // Outside a load, all earlier selection-bound work is cancelled and the loading flag is
        // cleared before the new selection is written.
        invalidateSelection()
        normalized.product?.takeIf { normalized.isPurchasable }?.let { product ->
            updateState { it.dispatchSelection(scope, normalized, product) }
        }
        updateState { it.dispatchSelection(scope, normalized) }
        saveSavedState()
        // A purchasable selection is used right away. Otherwise it is repriced first against the
        // entry or the server.
        if (normalized.isPurchasable) {
            if (scope == PurchaseScope.GROUP && normalized.accountGuid > 0) {
                loadGroupGames(openPicker = false, preferredGame = null)
            }
            refreshQuote(false)
        } else {
            // Captured after invalidateSelection bumped the revision, so any later selection or
            // entry load invalidates this reprice.
            val revision = entryRevision
            priceJob = viewModelScope.launch {
                reprice(scope, revision, normalized.accountGuid)
                // Once repriced, the selection is saved, a purchasable group selection loads its
                // games and the quote is refreshed (as SelectionRefreshCoroutine did), unless a newer
                // selection took over meanwhile.
                if (!isCurrent(revision, normalized.accountGuid)) return@launch
                saveSavedState()
                if (scope == PurchaseScope.GROUP && normalized.accountGuid > 0 &&
                    currentState.groupRegionSelection?.isPurchasable == true
                ) {
                    loadGroupGames(openPicker = false, preferredGame = null)
                }
                refreshQuote(false)
            }
        }
    }
    /**
     * Writes a selection into the field for its scope; the private scope also stores the selected
     * product, which defaults to the selection's own product. Any scope other than PRIVATE goes to
     * the group field, and null clears it.
     */
    private fun MemberUiState.dispatchSelection(
        scope: PurchaseScope,
        normalized: PurchaseRegionSelection?,
        product: PurchaseProduct? = normalized?.product,
    ): MemberUiState = if (scope == PurchaseScope.PRIVATE) copy(
        privateRegionSelection = normalized,
        privateSelectedProduct = product,
    ) else copy(groupRegionSelection = normalized)

    fun selectLeaderGame(game: PurchaseGame, requestKey: String) {
        // The picker answer must carry the current leader key, and the game must be in the current
        // leader list and supported.
        if (requestKey != leaderKey()) return
        if (leaderGames().none { it.identity == game.identity && it.supported }) return
        updateState { it.copy(selectedLeaderGame = game) }
    }

    fun selectGroupGame(game: PurchaseGame, requestKey: String) {
        // Only a supported game from the loaded group list, answered under the current selection
        // key, is accepted; a new game then fetches its match preview.
        val supported = currentState.groupGames.any { it.identity == game.identity && it.supported }
        if (requestKey != selectionKey() || !supported) return
        updateState { it.copy(selectedGroupGame = game) }
        refreshPreview()
    }

    /**
     * True only on the group-buy sub-tab when a group selection exists but can't be bought; having
     * no selection gives false.
     */
    fun isGroupComboUnavailable(state: MemberUiState = currentState): Boolean =
        state.mainTab == MainTab.GROUP && state.groupSubTab == GroupSubTab.GROUP_BUY &&
            state.groupRegionSelection?.isPurchasable == false

    /**
     * Judges only the given state; submitOrder still checks validationMessage, whose rules for the
     * shared and private tabs differ from these.
     */
    fun canSubmit(state: MemberUiState): Boolean {
        if (state.isLoading || state.isSubmitting) return false
        return when (state.mainTab) {
            MainTab.SHARED -> state.sharedPriceItems.isNotEmpty()
            MainTab.PRIVATE -> state.privateRegionSelection?.isPurchasable == true
            MainTab.GROUP -> if (state.groupSubTab == GroupSubTab.GROUP_BUY) {
                state.groupRegionSelection?.isPurchasable == true && state.selectedGroupGame != null
            } else {
                state.showLeaderResult &&
                    joinBlockedMessage(state.leaderDetail?.team) == null &&
                    state.selectedLeaderGame?.supported == true
            }
        }
    }

    fun pickerArgs(scope: PurchaseScope): PurchaseRegionPickerArgs? {
        val state = currentState
        val nodeTypes = if (scope == PurchaseScope.PRIVATE) state.privateTypes() else state.groupTypes()
        val selectedNodeTypeId = (if (scope == PurchaseScope.PRIVATE) state.privateNodeTypeIndex else state.groupNodeTypeIndex)
            .let { index -> nodeTypes.getOrNull(index)?.nodeTypeId }
        // Null when the scope has no node type at the selected index, while loading, or when the
        // state belongs to another account.
        val activeNodeTypeId = selectedNodeTypeId?.takeUnless { state.isLoading || state.accountGuid != currentPurchaseGuid() } ?: return null
        // Only entry products of the active node type are offered; for group they must also match
        // the member count, so node type 3 with 5 members keeps only products with nodeTypeId 3
        // and memberCount 5.
        val catalog = PurchaseCatalogs.purchaseRegionCatalog(
            state.entry?.let { it.regionProducts(scope) }
                .orEmpty()
                .filter { it.nodeTypeId == activeNodeTypeId && (scope == PurchaseScope.PRIVATE || it.memberCount == state.groupMemberCount) },
        )
        // The guid, scopeKey and priceGeneration given here come back on the chosen selection and
        // are checked in selectPurchaseRegion.
        return PurchaseRegionPickerArgs(
            "",
            scope,
            OrderContext.DATA_CENTER,
            catalog,
            currentPurchaseGuid(),
            scopeKey(scope),
            priceGeneration,
        )
    }

    /**
     * For generation 2, group, node type 7 and 5 members this gives "2:GROUP:7:5"; the private
     * scope always uses 0 for the count, and a missing node type shows as "null".
     */
    private fun scopeKey(scope: PurchaseScope): String {
        val state = currentState
        val nodeTypeId = (if (scope == PurchaseScope.PRIVATE) state.privateTypes() else state.groupTypes())
            .getOrNull(if (scope == PurchaseScope.PRIVATE) state.privateNodeTypeIndex else state.groupNodeTypeIndex)
            ?.nodeTypeId
        val count = if (scope == PurchaseScope.PRIVATE) 0 else state.groupMemberCount
        return "$selectionGeneration:${scope.name}:$nodeTypeId:$count"
    }

    /** 用当前目录刷新已选地区的价格；本地目录无法确定时按国家/城市向服务端重新查询。 */
    internal suspend fun reprice(scope: PurchaseScope, revision: Int, guid: Int) {
        val oldSelection = if (scope == PurchaseScope.PRIVATE) currentState.privateRegionSelection else currentState.groupRegionSelection
        val oldProduct = oldSelection?.product
        // Without a selection or its product there is nothing to reprice.
        if (oldSelection == null || oldProduct == null) return
        val entryProducts = currentState.entry?.regionProducts(scope).orEmpty()
        val matchedProducts = entryProducts.filter { it.sameLocation(oldProduct) }
        // The first local product at the same location refreshes the selection and ends the call.
        // No local match clears the selection. Matches whose refresh yields null fall through to a
        // server query, which sends the city only when the product requires locality.
        matchedProducts.firstOrNull()?.let { PurchaseCatalogs.refreshed(oldSelection, it, guid) }?.let { refreshed ->
            updateState { it.dispatchSelection(scope, refreshed) }
            return
        }
        if (matchedProducts.isEmpty()) {
            updateState { it.dispatchSelection(scope, null) }
            return
        }
        val response = purchaseRepository.fetchPurchaseEntry(
            oldProduct.countryName,
            if (oldProduct.requiresLocality) oldProduct.cityName else null,
            guid,
        )
        // After the suspension, a stale answer is dropped before it touches state.
        if (!isCurrent(revision, guid)) return
        if (response.code == 1) {
            // On success the server regions are merged into the existing entry, or become the
            // entry when there is none, and private pricing is recomputed.
            updateState { previous ->
                val previousEntry = previous.entry
                val merged = if (previousEntry == null) {
                    MemberPricing.entryFromGroups(response.data)
                } else {
                    MemberPricing.mergeRemoteRegions(previousEntry, response.data)
                }
                MemberPricing.withPrivatePricing(previous.copy(entry = merged))
            }
        }
        val responseProducts = if (scope == PurchaseScope.PRIVATE) {
            response.data.privateProducts
        } else {
            response.data.groupProducts
        }
        // A fresh product exists only when exactly one returned product matches the location; zero
        // or several leave it null.
        val freshProduct = if (response.code == 1) {
            responseProducts.orEmpty().singleOrNull { it.sameLocation(oldProduct) }
        } else {
            null
        }
        val refreshedSelection = freshProduct?.let {
            PurchaseCatalogs.refreshed(oldSelection, it, guid)
        }
        // Without a fresh product the selection is kept without price and a toast shows the server
        // message, or the combo-unavailable text when that message is blank.
        val nextSelection = refreshedSelection ?: PurchaseCatalogs.withoutPrice(oldSelection)
        updateState { it.dispatchSelection(scope, nextSelection) }
        if (refreshedSelection == null) {
            var message = response.msg
            if (message.isBlank()) {
                message = ResourceStrings.getString(R.string.tv_member_combo_unavailable)
            }
            showError(message)
        }
    }

    fun refreshPreview() {
        // Cancelled first, so even an early return leaves no older preview able to land.
        previewJob?.cancel()
        val state = currentState
        val game = state.selectedGroupGame
        val selection = state.groupRegionSelection
        if (selection?.isPurchasable != true || game == null) return
        val guid = currentPurchaseGuid()
        // The selection key plus the game identity; if either changes before the answer arrives,
        // the answer is ignored.
        val requestKey = selectionKey() + game.identity
        updateState { it.copy(previewLoading = true, previewFailed = false, matchPreview = null) }
        previewJob = viewModelScope.launch {
            // Only order fields with non-null values are sent.
            purchaseRepository.previewGroup(selection.orderFields(game = game).mapNotNull { (k, v) -> v?.let { k to it } }.toMap(), guid).onSuccess { preview ->
                val current = currentState
                if (current.selectedGroupGame == game &&
                    current.accountGuid == guid &&
                    selectionKey() + game.identity == requestKey
                ) {
                    // Only a preview-only answer for the selected product that reserves no seat is
                    // kept (as PurchasePreviewCoroutine did); anything else shows no preview.
                    val product = selection.product
                    val checked = preview.takeIf {
                        product != null && it.productId == product.productId && it.previewOnly && !it.reservesSeat
                    }
                    updateState {
                        it.copy(previewLoading = false, matchPreview = checked, previewFailed = false)
                    }
                }
            }.onFailure { error ->
                if (error !is CancellationException) {
                    // Cancellation is ignored; any other failure marks the preview as failed and
                    // raises a toast.
                    updateState { it.copy(previewLoading = false, matchPreview = null, previewFailed = true) }
                    showError(error.retryableUserMessageOrFallback())
                }
            }
        }
    }

    fun submitOrder(paymentChannel: String?) {
        val guid = currentPurchaseGuid()
        // Taps during a submit, with no signed-in account, or with state built for another account
        // are ignored.
        if (currentState.isSubmitting || guid <= 0 || currentState.accountGuid != guid) return
        val error = validationMessage(paymentChannel)
        if (error != null) {
            showError(ResourceStrings.getString(error))
            return
        }
        // The snapshot fixes the order to the fields validated now, even if the user changes
        // selections while the request runs.
        val captured = currentState
        updateState { it.copy(isSubmitting = true) }
        viewModelScope.launch {
            val pending = when (captured.mainTab) {
                // The requireNotNull calls lean on validationMessage having passed for the same
                // tab just above.
                MainTab.SHARED -> paymentRepository.createSharedOrder(requireNotNull(paymentChannel), guid)
                MainTab.PRIVATE -> paymentRepository.createPrivateOrder(requireNotNull(captured.privateRegionSelection).orderFields(quantity = captured.privateQuantity).mapNotNull { (k, v) -> v?.let { k to it } }.toMap(), guid)
                MainTab.GROUP -> if (captured.groupSubTab == GroupSubTab.GROUP_BUY) {
                    paymentRepository.createGroupOrder(requireNotNull(captured.groupRegionSelection).orderFields(game = requireNotNull(captured.selectedGroupGame)).mapNotNull { (k, v) -> v?.let { k to it } }.toMap(), guid)
                } else {
                    paymentRepository.createLeaderJoinOrder(requireNotNull(captured.leaderDetail?.team).teamCode, requireNotNull(captured.selectedLeaderGame), guid)
                }
            }
            // isSubmitting is cleared before the account check, so submitting is possible again
            // even when the result is dropped.
            updateState { it.copy(isSubmitting = false) }
            // A result for an account that is no longer signed in is dropped without any event.
            if (guid != currentPurchaseGuid()) return@launch
            pending.onSuccess { order -> emitEvent(PintuanActionState.OrderCreated(order)) }
                .onFailure { failure -> showError(failure.retryableUserMessageOrFallback()) }
        }
    }

    /**
     * Returns the string resource of the first failing rule, or null when the order can go. The
     * shared tab needs an enabled plan equal to the channel.
     */
    fun validationMessage(paymentChannel: String?): Int? {
        return when (currentState.mainTab) {
            MainTab.SHARED -> {
                val plans = currentState.entry?.sharedPlans.orEmpty()
                if (plans.any { it.enabled && it.plan == paymentChannel }) null else R.string.tv_please_select_price_plan
            }
            MainTab.PRIVATE -> MemberPricing.privateValidationMessage(currentState)
            MainTab.GROUP -> if (currentState.groupSubTab == GroupSubTab.GROUP_BUY) {
                when {
                    currentState.groupRegionSelection?.isPurchasable != true -> R.string.tv_member_combo_unavailable
                    currentState.selectedGroupGame == null -> R.string.tv_member_please_select_game
                    else -> null
                }
            } else {
                // A message blocking the join takes precedence over the missing-game check.
                joinBlockedMessage(currentState.leaderDetail?.team)?.let { return it }
                if (currentState.selectedLeaderGame?.supported == true) null else R.string.tv_member_please_select_game
            }
        }
    }

    /**
     * Mapped again on each call from the last lookup; without a detail the list is empty.
     */
    fun leaderGames(): List<PurchaseGame> =
        currentState.leaderDetail?.games.orEmpty().map { it.toPurchaseGame() }

    internal fun loadGroupGames(openPicker: Boolean, preferredGame: PurchaseGame?) {
        // An earlier games request is cancelled even when this call then returns early for a
        // missing selection, product or account.
        groupGamesJob?.cancel()
        val selection = currentState.groupRegionSelection ?: return
        val product = selection.product ?: return
        // Captured before launch; a result applies only when the account and the selection key are
        // unchanged.
        val requestKey = selectionKey()
        val guid = currentPurchaseGuid()
        if (guid <= 0) return
        groupGamesJob = viewModelScope.launch {
            purchaseRepository.fetchGames(product, guid).onSuccess { games ->
                if (currentPurchaseGuid() == guid && selectionKey() == requestKey) {
                    // New games also clear the preview; the preferred game stays selected only if
                    // the new list supports it, and otherwise no game is selected.
                    updateState {
                        it.copy(
                            groupGames = games,
                            selectedGroupGame = preferredGame?.takeIf { selected ->
                                games.any { game -> game.identity == selected.identity && game.supported }
                            },
                            matchPreview = null,
                            previewLoading = false,
                            previewFailed = false,
                        )
                    }
                    // A game that stays selected gets its preview again, and an empty list shows an
                    // error instead of an empty picker (as PurchaseGamesRefresh did).
                    if (currentState.selectedGroupGame != null) refreshPreview()
                    if (openPicker) {
                        if (games.isEmpty()) {
                            showError(ResourceStrings.getString(R.string.tv_member_no_game))
                        } else {
                            emitEvent(PintuanActionState.OpenGames(isLeader = false, requestKey = requestKey))
                        }
                    }
                }
            }.onFailure { error ->
                if (error !is CancellationException && currentPurchaseGuid() == guid) {
                    updateState {
                        it.copy(
                            groupGames = emptyList(),
                            selectedGroupGame = null,
                            matchPreview = null,
                            previewLoading = false,
                            previewFailed = false,
                        )
                    }
                    showError(error.retryableUserMessageOrFallback())
                }
            }
        }
    }

    internal fun refreshQuote(notifyFailure: Boolean) {
        val state = currentState
        val selection = MemberPricing.quoteSelection(state)
        val guid = currentPurchaseGuid()
        // An unsigned account, a mismatched or loading state, or a selection that can't be bought
        // clears any quote instead.
        if (guid <= 0 || state.accountGuid != guid || state.isLoading || selection == null || !selection.isPurchasable) {
            resetQuote()
            return
        }
        val requestBasis = selection.quoteFields(state.privateQuantity)
        // The guid and entryRevision in the key make the same fields fetch again after an entry
        // reload; changing quantity from 2 to 3 changes the fields, and so the key.
        val key = requestBasis + mapOf(ACCOUNT_GUID_KEY to guid, ENTRY_REVISION_KEY to entryRevision)
        // An equal key means the same request is already in flight or applied.
        if (quoteKey == key) return
        resetQuote()
        quoteKey = key
        quoteJob = viewModelScope.launch {
            purchaseRepository.fetchQuote(requestBasis.mapNotNull { (k, v) -> v?.let { k to it } }.toMap(), guid).onSuccess { quote ->
                if (quoteKey == key && currentPurchaseGuid() == guid) {
                    // A quote for another product, location, tier or network than the selection is
                    // treated like a failed fetch (as QuoteFetchCoroutine did).
                    if (!selection.matchesQuote(quote)) {
                        // A mismatched quote clears the private quote and shows the quote-failed
                        // text, with a toast only when notifyFailure is set.
                        val message = ResourceStrings.getString(R.string.purchase_quote_failed)
                        updateState {
                            MemberPricing.withPrivatePricing(it.copy(privateQuote = null, privateQuoteError = message))
                        }
                        if (notifyFailure) showError(message)
                        return@onSuccess
                    }
                    // A private quote also reapplies private pricing; a group quote is only stored,
                    // for the group price card.
                    updateState {
                        // A private quote also reapplies private pricing; a group quote is only
                        // stored.
                        if (selection.scope == PurchaseScope.PRIVATE) {
                            MemberPricing.withPrivatePricing(it.copy(privateQuote = quote, privateQuoteError = null))
                        } else {
                            it.copy(groupQuote = quote)
                        }
                    }
                }
            }.onFailure { error ->
                if (error !is CancellationException && quoteKey == key && currentPurchaseGuid() == guid) {
                    // Failures other than cancellation store the message as the private quote
                    // error, even when the quote was for the group scope.
                    val message = error.retryableUserMessageOrFallback()
                    updateState {
                        MemberPricing.withPrivatePricing(it.copy(privateQuote = null, privateQuoteError = message))
                    }
                    if (notifyFailure) showError(message)
                }
            }
        }
    }

    private fun resetQuote() {
        // Cancels the quote request, clears the key so the next refreshQuote fetches, drops both
        // quotes and the error, and recomputes private pricing without a quote.
        quoteJob?.cancel()
        quoteKey = null
        updateState {
            MemberPricing.withPrivatePricing(it.copy(privateQuote = null, privateQuoteError = null, groupQuote = null))
        }
    }

    private fun leaderKey(): String =
        "${currentPurchaseGuid()}:$leaderQueryGeneration:${currentState.leaderDetail?.team?.teamCode}"

    private fun selectionKey(): String =
        "${currentState.accountGuid}:$selectionGeneration:" +
            "${currentState.groupRegionSelection?.product?.productId}:${currentState.groupRegionSelection?.tier}:" +
            currentState.groupRegionSelection?.network

    /** 仅当请求仍属于当前入口版本和当前账号时才应用结果。 */
    internal fun isCurrent(revision: Int, guid: Int): Boolean {
        // A result is stale as soon as either an invalidation has bumped the revision or the
        // signed-in account differs.
        return revision == entryRevision && guid == currentPurchaseGuid()
    }

    private fun invalidateSelection() {
        // Both counters are bumped, so picker answers, games, previews, quotes and reprices begun
        // before this point are all rejected. The loading flag is cleared because the cancelled
        // load can no longer clear it.
        selectionGeneration += 1
        savedState[SELECTION_GENERATION_KEY] = selectionGeneration
        entryRevision += 1
        priceJob?.cancel()
        groupGamesJob?.cancel()
        previewJob?.cancel()
        resetQuote()
        updateState { it.copy(isLoading = false) }
    }

    internal fun saveSavedState() {
        val state = currentState
        // Node types are saved by id rather than index, so they can be matched again when a newly
        // loaded entry lists the types in another order.
        savedState[PRIVATE_SELECTION_KEY] = state.privateRegionSelection
        savedState[GROUP_SELECTION_KEY] = state.groupRegionSelection
        savedState[PRIVATE_NODE_TYPE_ID_KEY] = state.privateTypes().getOrNull(state.privateNodeTypeIndex)?.nodeTypeId
        savedState[GROUP_NODE_TYPE_ID_KEY] = state.groupTypes().getOrNull(state.groupNodeTypeIndex)?.nodeTypeId
        savedState[GROUP_MEMBER_COUNT_KEY] = state.groupMemberCount
    }

    private fun showError(message: String) {
        // Blank messages are replaced by the network-exception text.
        emitEvent(PintuanActionState.ShowToast(message.ifBlank { ResourceStrings.getString(R.string.tv_network_exception) }))
    }

    /**
     * Keys for SavedStateHandle; the guid and revision keys are used only inside the quote key
     * map.
     */
    private companion object {
        const val INITIAL_MODE = 0
        const val ACCOUNT_GUID_KEY = "guid"
        const val ENTRY_REVISION_KEY = "revision"
        const val SELECTION_GENERATION_KEY = "selectionGeneration"
        const val PRICE_GENERATION_KEY = "priceGeneration"
        const val MAIN_TAB_KEY = "mainTab"
        const val GROUP_SUB_TAB_KEY = "groupTab"
        const val QUANTITY_KEY = "quantity"
        const val PRIVATE_SELECTION_KEY = "privateSelection"
        const val GROUP_SELECTION_KEY = "groupSelection"
        const val PRIVATE_NODE_TYPE_ID_KEY = "privateNodeTypeId"
        const val GROUP_NODE_TYPE_ID_KEY = "groupNodeTypeId"
        const val GROUP_MEMBER_COUNT_KEY = "groupMemberCount"
    }
}
