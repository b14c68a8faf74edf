/*
 * Implements one Function1 whose behavior is picked by caseIndex. The constructor fixes receiver
 * and argument, and invoke's single parameter supplies the third value, such as a Canvas, a
 * SQLiteConnection, a callback or a UI state to copy. Cases fall into three groups: view and
 * drawing callbacks, database writes run on the given connection, and reducers that return a new
 * MemberUiState, NodeUiState or TeamLeaderUiState. Each case casts its values to the types it
 * expects, so a caseIndex paired with the wrong values fails with ClassCastException when invoked.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import androidx.room.EntityInsertAdapter
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.model.WorkProgressDao
import androidx.work.impl.model.WorkTypeConverters
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import com.zalsavex.app.api.BaseResponse
import com.zalsavex.app.data.dao.BannerDao_Impl
import com.zalsavex.app.data.dao.GameDao_Impl
import com.zalsavex.app.data.dao.GameGroupDao_Impl
import com.zalsavex.app.data.dao.UserDao_Impl
import com.zalsavex.app.data.entity.BannerEntity
import com.zalsavex.app.data.entity.GameItemEntity
import com.zalsavex.app.data.entity.GameGroupEntity
import com.zalsavex.app.data.entity.PurchaseEntryResponse
import com.zalsavex.app.data.entity.PurchaseGame
import com.zalsavex.app.data.entity.PurchaseProduct
import com.zalsavex.app.data.entity.PurchaseQuote
import com.zalsavex.app.data.entity.UserEntity
import com.zalsavex.app.database.preference.KeyValueEntity
import com.zalsavex.app.database.preference.KeyValueEntity_Dao_Impl
import com.zalsavex.app.ui.teamleader.TeamLeaderActivity
import com.zalsavex.app.ui.teamleader.CreateEffect
import com.zalsavex.app.ui.teamleader.TeamLeaderViewModel

// One callback type shared by many small callbacks; caseIndex selects which one runs.
class DispatchFunction(val caseIndex: Int, val receiver: Any?, val argument: Any?) : Function1<Any?, Any?> {
    /**
     * The parameter is the third value for every case, not only a canvas; each branch casts it to
     * the type it needs.
     */
    override fun invoke(pCanvas: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val target = receiver as ViewVersion
                val activity = argument as Activity
                val canvas = pCanvas as Canvas
                // A view that is not attached to a window is skipped, so nothing is drawn, but the
                // case still returns Unit.
                if (target.view.isAttachedToWindow) {
                    val root = activity.window.decorView
                    val rootLocation = IntArray(2)
                    root.getLocationOnScreen(rootLocation)
                    val viewLocation = IntArray(2)
                    target.view.getLocationOnScreen(viewLocation)
                    // The offset is the view's position relative to the window's decor view; e.g.
                    // a view at screen (120, 300) with the decor at (0, 75) translates the canvas
                    // by (120, 225), so the view is drawn where it sits in the window.
                    val dx = (viewLocation[0] - rootLocation[0]).toFloat()
                    val dy = (viewLocation[1] - rootLocation[1]).toFloat()
                    val saveCount = canvas.save()
                    canvas.translate(dx, dy)
                    // restoreToCount runs in finally so the translation is undone even when draw
                    // throws, and later drawing on this canvas is not shifted.
                    try {
                        target.draw(canvas)
                    } finally {
                        canvas.restoreToCount(saveCount)
                    }
                }
                return Unit
            }

            // Database write cases take the DAO as receiver, the data as argument and the
            // connection as the third value.
            1 -> return BannerDao_Impl.runSaveHomeData(receiver as BannerDao_Impl, argument as BannerEntity, pCanvas as SQLiteConnection)
            2 -> {
                // The callback receives the alert's ordinal, so reordering the ServiceAlert
                // constants changes the number reported for the same alert.
                val alert = receiver as ServiceAlert
                val message = argument as String
                (pCanvas as VpnServiceCallback).onServiceAlert(alert.ordinal, message)
                return Unit
            }

            // Cases 3, 20, 22 and 26 insert a row of a work-runtime table; the library keeps
            // its DAOs' insert adapters private, so the adapter itself is the receiver.
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val insertAdapter = receiver as EntityInsertAdapter<Any>
                val entity = argument as Any
                val request = pCanvas as SQLiteConnection
                insertAdapter.insert(request, entity)
                return Unit
            }

            // Unlike the other DAO cases, the receiver here is a String, not the DAO instance.
            4 -> return GameDao_Impl.runDeleteOldGames(receiver as String, argument as List<String>, pCanvas as SQLiteConnection)
            5 -> return GameDao_Impl.runInsertGames(receiver as GameDao_Impl, argument as List<GameItemEntity>, pCanvas as SQLiteConnection)
            6 -> return GameGroupDao_Impl.runInsertGroups(receiver as GameGroupDao_Impl, argument as List<GameGroupEntity>, pCanvas as SQLiteConnection)
            7 -> {
                val list = receiver as List<String>
                val dialog = argument as GameRequestDialog
                val option = pCanvas as PurchaseRegionOption
                // The option id is parsed as an index into list, and a non-numeric id or an index
                // out of range selects nothing; e.g. id "2" with three entries selects the third,
                // while id "5" does nothing.
                option.id.toIntOrNull()?.let { list.getOrNull(it) }?.let { dialog.viewModelLazy.value.selectRegion(it) }
                return Unit
            }

            8 -> {
                val dispatcher = receiver as Handler
                val runnable = argument as Runnable
                // Only pending posts of this exact Runnable instance are removed; a run already in
                // progress is not stopped.
                dispatcher.removeCallbacks(runnable)
                return Unit
            }

            9 -> return KeyValueEntity_Dao_Impl.runListTransaction(receiver as KeyValueEntity_Dao_Impl, argument as List<KeyValueEntity>, pCanvas as SQLiteConnection)
            10 -> return KeyValueEntity_Dao_Impl.runEntityTransaction(receiver as KeyValueEntity_Dao_Impl, argument as KeyValueEntity, pCanvas as SQLiteConnection)
            11 -> {
                val selection = receiver as PurchaseRegionSelection
                val product = argument as PurchaseProduct
                val state = pCanvas as MemberUiState
                // With no entry the state keeps entry null, and only entry is changed.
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
                // In the group branch clearGroup runs before the new selection is set, so nothing
                // clearGroup resets can undo it; in the private branch the selection is set first
                // so withPrivatePricing sees it.
                return if (scope == PurchaseScope.PRIVATE) {
                    state.copy(
                        privateRegionSelection = selection
                    ).withPrivatePricing()
                } else {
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
                // even when the list is null, by an empty list.
                return state.copy(
                    groupGames = list.orEmpty(),
                    selectedGroupGame = game ?: state.selectedGroupGame
                )
            }

            15 -> {
                val response = receiver as BaseResponse<PurchaseEntryResponse>
                val viewModel = argument as PurchaseViewModel
                val state = pCanvas as MemberUiState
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
                // Only a private quote triggers withPrivatePricing; a group quote is only stored.
                return if (selection.scope == PurchaseScope.PRIVATE) {
                    state.copy(privateQuote = quote).withPrivatePricing()
                } else {
                    state.copy(groupQuote = quote)
                }
            }

            17 -> {
                val job = receiver as Job
                @Suppress("UNCHECKED_CAST")
                val channel = argument as SendChannel<Any?>
                val value = pCanvas
                // The job is cancelled before the value is offered; trySend does not suspend and
                // its result is not checked, so a value the channel cannot accept is dropped.
                job.cancel(null)
                channel.trySend(value)
                return Unit
            }

            18 -> {
                val expectedSessionKey = receiver as String
                val targetPackageName = argument as String
                val state = pCanvas as NodeUiState
                return state.copy(gameSwitchRequest = GameSwitchRequest(expectedSessionKey = expectedSessionKey, targetPackageName = targetPackageName))
            }

            19 -> {
                val stage = receiver as ConfigStage
                val publishedAt = argument as Long
                val state = pCanvas as NodeUiState
                // Entering the waiting state records the stage and the new published time.
                return state.copy(
                    isSpeedUpWaiting = true,
                    speedUpWaitingPhase = stage,
                    failureRetryPublishedAtElapsedMs = publishedAt
                )
            }

            20 -> {
                @Suppress("UNCHECKED_CAST")
                val insertAdapter = receiver as EntityInsertAdapter<Any>
                val entity = argument as Any
                val request = pCanvas as SQLiteConnection
                insertAdapter.insert(request, entity)
                return Unit
            }

            21 -> {
                // The callback is called in every case: with the frame when both the bitmap and
                // the cache entry are present, otherwise with null.
                val callback = receiver as Function1<Any?, Any?>
                val cacheEntry = argument as CacheEntry?
                val bitmap = pCanvas as Bitmap?
                callback.invoke(if (bitmap != null && cacheEntry != null) cacheEntry.frame(bitmap) else null)
                return Unit
            }

            22 -> {
                @Suppress("UNCHECKED_CAST")
                val insertAdapter = receiver as EntityInsertAdapter<Any>
                val entity = argument as Any
                val request = pCanvas as SQLiteConnection
                insertAdapter.insert(request, entity)
                return Unit
            }

            23 -> {
                val error = receiver as CreateEffect.ShowCreateError
                val activity = argument as TeamLeaderActivity
                // Only error code 10003 closes the activity; any other error code leaves it open.
                if (error.errorCode == 10003) activity.finish()
                return Unit
            }

            24 -> {
                val response = receiver as PurchaseEntryResponse
                val viewModel = argument as TeamLeaderViewModel
                val state = pCanvas as TeamLeaderUiState
                // Node types are deduplicated by nodeTypeId, keeping the first occurrence; e.g.
                // options with ids 5, 5, 7 give node types 5 and 7.
                val nodeTypes = response.groupOptions
                    .orEmpty()
                    .distinctBy { it.nodeTypeId }
                // The preferred id comes first from the current selection's product, then from the
                // saved nodeTypeId, and last from the node type at the old index in the previous
                // list.
                val selectedNodeTypeId = state.selection?.product?.nodeTypeId ?: run {
                    var selectedNodeTypeId = viewModel.savedState.get<Int>("nodeTypeId")
                    if (selectedNodeTypeId == null) {
                        selectedNodeTypeId = state.nodeTypes.getOrNull(state.selectedNodeTypeIndex)
                            ?.nodeTypeId
                    }
                    selectedNodeTypeId
                }
                // A null id or an id missing from the new list falls back to index 0; with node
                // types 5 and 7 and a preferred id of 7, the index is 1.
                val selectedNodeTypeIndex = nodeTypes
                    .indexOfFirst { it.nodeTypeId == selectedNodeTypeId }
                    .takeIf { it >= 0 }
                    ?: 0
                // Member options are those of the chosen node type. When there are no group
                // options, memberCounts is empty and selectedMemberCount becomes null.
                val memberOptions = response.groupOptions
                    .orEmpty()
                    .filter { it.nodeTypeId == nodeTypes.getOrNull(selectedNodeTypeIndex)?.nodeTypeId }
                val memberCounts = memberOptions
                    .map { it.memberCount }
                    .distinct()
                val leaderRule = response.leaderRule
                // The member count keeps the current choice if it is still offered, then the
                // product's count if offered, and only then the first offered count.
                return state.copy(
                    isLoading = false,
                    isLeader = true,
                    leaderRule = leaderRule,
                    entry = response,
                    nodeTypes = nodeTypes,
                    selectedNodeTypeIndex = selectedNodeTypeIndex,
                    memberCounts = memberCounts,
                    selectedMemberCount = state.selectedMemberCount
                        ?.takeIf(memberCounts::contains)
                        ?: state.selection?.product?.memberCount
                            ?.takeIf(memberCounts::contains)
                        ?: memberCounts.firstOrNull()
                )
            }

            25 -> return UserDao_Impl.runInsertOrUpdate(receiver as UserDao_Impl, argument as UserEntity, pCanvas as SQLiteConnection)
            26 -> {
                @Suppress("UNCHECKED_CAST")
                val insertAdapter = receiver as EntityInsertAdapter<Any>
                val entity = argument as Any
                val request = pCanvas as SQLiteConnection
                insertAdapter.insert(request, entity)
                return Unit
            }

            27 -> {
                // The work progress row is written through the WorkProgressDao.
                val dao = receiver as WorkProgressDao
                val entity = argument as WorkProgress
                dao.insert(entity)
                return Unit
            }

            else -> {
                // The default branch handles every caseIndex not listed above. It sets one
                // workspec row's state to the converted integer and returns the number of rows
                // that update changed, and the statement is closed in finally even if binding or
                // stepping throws.
                val state = receiver as WorkInfo.State
                val id = argument as String
                val request = pCanvas as SQLiteConnection
                val statement = request.prepare("UPDATE workspec SET state=? WHERE id=?")
                try {
                    statement.bindLong(1, WorkTypeConverters.stateToInt(state).toLong())
                    statement.bindText(2, id)
                    statement.step()
                    return getTotalChangedRows(request)
                } finally {
                    statement.close()
                }
            }
        }
    }
}
