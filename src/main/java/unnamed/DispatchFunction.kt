package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.zalsavex.app.api.BaseResponse
import com.zalsavex.app.data.dao.BannerDao_Impl
import com.zalsavex.app.data.dao.GameDao_Impl
import com.zalsavex.app.data.dao.GameGroupDao_Impl
import com.zalsavex.app.data.dao.UserDao_Impl
import com.zalsavex.app.data.entity.BannerEntity
import com.zalsavex.app.data.entity.GameEntity
import com.zalsavex.app.data.entity.GameGroupEntity
import com.zalsavex.app.data.entity.PurchaseEntryResponse
import com.zalsavex.app.data.entity.PurchaseGame
import com.zalsavex.app.data.entity.PurchaseProduct
import com.zalsavex.app.data.entity.PurchaseQuote
import com.zalsavex.app.data.entity.UserEntity
import com.zalsavex.app.database.preference.KeyValueEntity
import com.zalsavex.app.database.preference.KeyValueEntity_Dao_Impl
import com.zalsavex.app.ui.teamleader.TeamLeaderActivity
import com.zalsavex.app.ui.teamleader.TeamLeaderEvent
import com.zalsavex.app.ui.teamleader.TeamLeaderViewModel

// One callback type shared by many small callbacks; caseIndex selects which one runs.
class DispatchFunction(val caseIndex: Int, val receiver: Any?, val argument: Any?) : Function1<Any?, Any?> {
    /**
     * Casts follow each case's order: receiver, then argument, then this third value. A mismatched
     * index or type throws ClassCastException.
     */
    override fun invoke(pCanvas: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val target = receiver as ViewVersion
                val activity = argument as Activity
                val canvas = pCanvas as Canvas
                // Only attached views are drawn. The canvas is shifted by the view's screen
                // position minus the decor view's, so drawing lands where the view sits in the
                // window.
                if (target.view.isAttachedToWindow) {
                    val root = activity.window.decorView
                    val rootLocation = IntArray(2)
                    root.getLocationOnScreen(rootLocation)
                    val viewLocation = IntArray(2)
                    target.view.getLocationOnScreen(viewLocation)
                    val dx = (viewLocation[0] - rootLocation[0]).toFloat()
                    val dy = (viewLocation[1] - rootLocation[1]).toFloat()
                    // restoreToCount runs in finally, so the translation is undone even if draw
                    // throws and never leaks into later drawing on this canvas.
                    val saveCount = canvas.save()
                    canvas.translate(dx, dy)
                    try {
                        target.draw(canvas)
                    } finally {
                        canvas.restoreToCount(saveCount)
                    }
                }
                return Unit
            }

            // Database write cases take the DAO as receiver, the data as argument and the
            // DaoRequest as the third value.
            1 -> return BannerDao_Impl.runSaveHomeData(receiver as BannerDao_Impl, argument as BannerEntity, pCanvas as DaoRequest)
            2 -> {
                val alert = receiver as ServiceAlert
                val message = argument as String
                (pCanvas as VpnServiceCallback).onServiceAlert(alert.ordinal, message)
                return Unit
            }

            3 -> {
                val dao = receiver as RecordDao
                val entity = argument as RecordEntity
                val request = pCanvas as DaoRequest
                dao.insertAdapter.insert(request, entity)
                return Unit
            }

            4 -> return GameDao_Impl.runDeleteOldGames(receiver as String, argument as List<Long>, pCanvas as DaoRequest)
            5 -> return GameDao_Impl.runInsertGames(receiver as GameDao_Impl, argument as List<GameEntity>, pCanvas as DaoRequest)
            6 -> return GameGroupDao_Impl.insertGroupsTransaction(receiver as GameGroupDao_Impl, argument as List<GameGroupEntity>, pCanvas as DaoRequest)
            7 -> {
                val list = receiver as List<String>
                val dialog = argument as GameRequestDialog
                val option = pCanvas as PurchaseRegionOption
                // If any step yields null, selectRegion is not called and the dialog keeps its
                // current region.
                ke3.g(option.key)?.toInt()?.let { tx.w(it, list) }?.let { dialog.viewModelLazy.value.selectRegion(it) }
                return Unit
            }

            8 -> {
                val dispatcher = receiver as HandlerDispatcher
                val runnable = argument as ResumeRunnable
                // Removes only pending posts of this runnable; one already running is not stopped.
                dispatcher.handler.removeCallbacks(runnable)
                return Unit
            }

            9 -> return KeyValueEntity_Dao_Impl.runListTransaction(receiver as KeyValueEntity_Dao_Impl, argument as List<Long>, pCanvas as DaoRequest)
            10 -> return KeyValueEntity_Dao_Impl.runEntityTransaction(receiver as KeyValueEntity_Dao_Impl, argument as KeyValueEntity, pCanvas as DaoRequest)
            11 -> {
                val selection = receiver as PurchaseRegionSelection
                val product = argument as PurchaseProduct
                val state = pCanvas as MemberUiState
                return state.copy(entry = state.entry?.withRegionPrice(selection.scope, product))
            }

            12 -> {
                val response = receiver as BaseResponse<PurchaseEntryResponse>
                val scope = argument as PurchaseScope
                val state = pCanvas as MemberUiState
                return state.copy(entry = state.entry?.withRegionPrices(response.data, scope))
            }

            13 -> {
                val scope = receiver as PurchaseScope
                val selection = argument as PurchaseRegionSelection
                val state = pCanvas as MemberUiState
                // Only the private scope recomputes pricing after the selection changes.
                return if (scope == PurchaseScope.PRIVATE) {
                    state.copy(
                        privateRegionSelection = selection
                    ).withPrivatePricing()
                } else {
                    // The selection is applied after clearGroup, so whatever clearGroup resets
                    // cannot undo it.
                    state.clearGroup().copy(
                        groupRegionSelection = selection
                    )
                }
            }

            14 -> {
                val game = receiver as PurchaseGame?
                val list = argument as List<PurchaseGame>?
                val state = pCanvas as MemberUiState
                // A null game keeps the previous selectedGroupGame, but groupGames is replaced
                // even when the list is null.
                return state.copy(
                    groupGames = list,
                    selectedGroupGame = game ?: state.selectedGroupGame
                )
            }

            15 -> {
                val response = receiver as BaseResponse<PurchaseEntryResponse>
                val viewModel = argument as PurchaseViewModel
                val state = pCanvas as MemberUiState
                // Node type ids come from saved state, and a missing key gives null.
                return state.withEntry(
                    response.data,
                    viewModel.savedState.get<Int>("privateNodeTypeId"),
                    viewModel.savedState.get<Int>("groupNodeTypeId")
                )
            }

            16 -> {
                val selection = receiver as PurchaseRegionSelection
                val quote = argument as PurchaseQuote
                val state = pCanvas as MemberUiState
                // A private quote also reapplies private pricing; a group quote is only stored.
                return if (selection.scope == PurchaseScope.PRIVATE) {
                    state.copy(privateQuote = quote).withPrivatePricing()
                } else {
                    state.copy(groupQuote = quote)
                }
            }

            17 -> {
                val job = receiver as HomeJob
                val channel = argument as ProducerChannel
                val value = pCanvas as ProducedValue
                // The job is cancelled before the value is sent.
                job.cancel(null)
                (channel as ProducerChannelImpl).sendValue(value)
                return Unit
            }

            18 -> {
                val gameId = receiver as String
                val gameName = argument as String
                val state = pCanvas as NodeUiState
                return state.copy(gameSwitchRequest = GameSwitchRequest(gameId = gameId, gameName = gameName))
            }

            19 -> {
                val stage = receiver as ConfigStage
                val publishedAt = argument as Long
                val state = pCanvas as NodeUiState
                // Entering the waiting state clears any earlier failure message but records the
                // new published time.
                return state.copy(
                    isSpeedUpWaiting = true,
                    stopUiMode = stage,
                    failureRetryPublishedAtElapsedMs = publishedAt,
                    failureRetryMessage = null
                )
            }

            20 -> {
                val dao = receiver as EntryDao
                val entity = argument as EntryEntity
                val request = pCanvas as DaoRequest
                dao.insertAdapter.insert(request, entity)
                return Unit
            }

            21 -> {
                val callback = receiver as Function1<Any?, Any?>
                val cacheEntry = argument as CacheEntry?
                val bitmap = pCanvas as Bitmap?
                callback.invoke(if (bitmap != null && cacheEntry != null) cacheEntry.frame(bitmap) else null)
                return Unit
            }

            22 -> {
                val dao = receiver as ItemDao
                val entity = argument as ItemEntity
                val request = pCanvas as DaoRequest
                dao.insertAdapter.insert(request, entity)
                return Unit
            }

            23 -> {
                val error = receiver as TeamLeaderEvent.ShowCreateError
                val activity = argument as TeamLeaderActivity
                // Only error code 10003 closes the screen; other codes leave it open.
                if (error.errorCode == 10003) activity.finish()
                return Unit
            }

            24 -> {
                val response = receiver as PurchaseEntryResponse
                val viewModel = argument as TeamLeaderViewModel
                val state = pCanvas as TeamLeaderUiState
                // distinctBy keeps the first option for each nodeTypeId, so the order of the list
                // is kept.
                val nodeTypes = response.groupOptions
                    .orEmpty()
                    .distinctBy { it.nodeTypeId }
                // Priority for the chosen id is the current product's id, then the saved
                // "nodeTypeId", then the id at the old index in the old list.
                val selectedNodeTypeId = state.selection?.product?.nodeTypeId ?: run {
                    var selectedNodeTypeId = viewModel.savedState.get<Int>("nodeTypeId")
                    if (selectedNodeTypeId == null) {
                        selectedNodeTypeId = tx.w(state.selectedNodeTypeIndex, state.nodeTypes)
                            ?.nodeTypeId
                    }
                    selectedNodeTypeId
                }
                // Falls back to index 0 when the id is absent. For ids [3, 5], id 5 gives 1 and id
                // 7 gives 0.
                val selectedNodeTypeIndex = nodeTypes
                    .indexOfFirst { it.nodeTypeId == selectedNodeTypeId }
                    .takeIf { it >= 0 }
                    ?: 0
                // Member counts come only from options of the chosen node type.
                val memberOptions = response.groupOptions
                    .orEmpty()
                    .filter { it.nodeTypeId == tx.w(selectedNodeTypeIndex, nodeTypes)?.nodeTypeId }
                val memberCounts = tx.M(tx.O(memberOptions
                    .map { it.memberCount }))
                val leaderRule = response.leaderRule
                // The member count keeps the current choice if it is still offered, then the
                // product's count if offered, and only then tx.v(memberCounts).
                return state.copy(
                    loading = false,
                    leader = true,
                    leaderRule = leaderRule,
                    entry = response,
                    nodeTypes = nodeTypes,
                    selectedNodeTypeIndex = selectedNodeTypeIndex,
                    memberCounts = memberCounts,
                    selectedMemberCount = state.selectedMemberCount
                        ?.takeIf(memberCounts::contains)
                        ?: state.selection?.product?.memberCount
                            ?.takeIf(memberCounts::contains)
                        ?: tx.v(memberCounts)
                )
            }

            25 -> return UserDao_Impl.insertOrUpdateTransaction(receiver as UserDao_Impl, argument as UserEntity, pCanvas as DaoRequest)
            26 -> {
                val dao = receiver as LinkDao
                val entity = argument as LinkEntity
                val request = pCanvas as DaoRequest
                dao.insertAdapter.insert(request, entity)
                return Unit
            }

            27 -> {
                val dao = receiver as RowDao
                val entity = argument as RowEntity
                val request = pCanvas as DaoRequest
                dao.insertAdapter.insert(request, entity)
                return Unit
            }

            else -> {
                val state = receiver as WorkState
                val id = argument as String
                val request = pCanvas as DaoRequest
                // Placeholders bind from index 1: the state's integer form, then the id.
                val statement = request.prepare("UPDATE workspec SET state=? WHERE id=?")
                try {
                    statement.bindLong(1, SqliteHelpers.stateToInt(state).toLong())
                    statement.bindText(2, id)
                    statement.step()
                    // Returns the number of changed rows, so 0 means no row has this id. The
                    // statement is closed in finally on every path.
                    return SqliteHelpers.changedRowCount(request)
                } finally {
                    statement.close()
                }
            }
        }
    }
}
