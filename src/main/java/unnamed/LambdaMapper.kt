/*
 * Works as one function object whose effect depends on kind. Kind 0 runs an action on an
 * ItemActionHost and returns Unit. Kinds 1 and 2 return copies of a MemberState for a started
 * acceleration or a begun stop. Kind 3 runs a DAO call on a connection. Any other kind replaces an
 * order inside a PurchaseRecordListState. The meaning of id changes with the branch: an action id,
 * elapsed milliseconds, a stop start time, a DAO key or an order id.
 */
package unnamed

import com.zalsavex.app.data.entity.NodeAccelerationSession
import com.zalsavex.app.data.entity.PintuanOrderItem
import androidx.sqlite.SQLiteConnection
import com.zalsavex.app.database.Profile_Dao_Impl

// Shared mapper; [kind] selects which update is applied to the input.
class LambdaMapper(
    private val payload: Any?,
    private val id: Long,
    private val kind: Int,
) : Function1<Any?, Any> {

    /**
     * This constructor only takes the same arguments in a different order.
     */
    constructor(id: Long, payload: Any?, kind: Int) : this(payload, id, kind)

    /**
     * The casts are unchecked, so a payload or input of the wrong type for the kind throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any =
        when (kind) {
            0 -> {
                (payload as ItemActionHost).performAction(id)
                Unit
            }
            1 -> {
                val session = payload as NodeAccelerationSession
                val state = p1 as MemberState
                val nodeLatencyMs = session.nodeLatencyMs
                // id serves as the elapsed acceleration time, stored both raw and formatted.
                val elapsedText = formatElapsedHms(id)
                state.copy(
                    status = AccelerationStatus.Started,
                    isConnecting = false,
                    targetGameSource = TargetGameSource.OwnCurrentGame,
                    isSwitchingNode = false,
                    switchingStartedElapsedMs = 0L,
                    accelerationElapsedMs = id,
                    showNodeSwitchDialog = false,
                    showStopConfirmDialog = false,
                    errorMessage = null,
                    isConnected = true,
                    accelerationSession = session,
                    elapsedText = elapsedText,
                    nodeLatencyMs = nodeLatencyMs,
                )
            }
            2 -> {
                val reason = payload as StopReason
                val state = p1 as MemberState
                state.copy(
                    isStopping = true,
                    stopStartedElapsedMs = id,
                    stopPhase = AccelerationStopPhase.Stopping,
                    stopReason = reason,
                )
            }
            3 -> Profile_Dao_Impl.executeById(id, payload as Profile_Dao_Impl, p1 as SQLiteConnection)
            else -> {
                val replacement = payload as PintuanOrderItem
                val state = p1 as PurchaseRecordListState
                // Replaces every order whose orderId equals id; if none match, the copy holds the
                // same orders.
                val orders = state.orders.map { item ->
                    if (item.orderId == id) replacement else item
                }
                state.copy(orders = orders)
            }
        }
}
