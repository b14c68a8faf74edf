/*
 * A single function object dispatches on caseIndex to unrelated transforms. These are copy updates
 * of NodeUiState, RegisterUiState, SearchUiState and ConfigData, Profile DAO calls and a system id
 * query on a SQLiteConnection, a probe-result formatter, a null check and a random number. Each
 * branch casts the receiver unchecked, so a receiver of the wrong type throws ClassCastException.
 * Any caseIndex outside 0 to 28 falls to the ConfigData branch, which sets isLoggedIn and clears
 * both loading flags.
 */
package unnamed

import androidx.sqlite.SQLiteConnection
import com.zalsavex.app.api.rxhttp.RxHttpConfig
import com.zalsavex.app.database.Profile_Dao_Impl

class DaoTransformFunction(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? =
        when (caseIndex) {
            // Cases 0, 1 and 4 give the same result: they clear isLoading.
            0 -> (receiver as NodeUiState).copy(isLoading = false)
            1 -> (receiver as NodeUiState).copy(isLoading = false)
            // Sets loading and connecting together and moves the stage to CONNECT_NODE.
            2 -> (receiver as NodeUiState).copy(isLoading = true, isConnecting = true, connectStage = ConnectStage.CONNECT_NODE)
            3 -> (receiver as NodeUiState).copy(isLoading = true)
            4 -> (receiver as NodeUiState).copy(isLoading = false)
            5 -> (receiver as NodeUiState).copy(nodeEntity = receiver.nodeEntity?.copy())
            6 -> (receiver as NodeUiState).copy(shouldStartTunnelService = true)
            7 -> (receiver as NodeUiState).copy(shouldStartTunnelService = false)
            // The cast only checks the type before Unit is returned, so a non-String receiver
            // throws.
            8 -> Unit.also { (receiver as String) }
            9 -> receiver.let { Profile_Dao_Impl.runProfileQuery(it as SQLiteConnection) }
            10 -> receiver.let { Profile_Dao_Impl.runProfileLookup(it as SQLiteConnection) }
            11 -> receiver.let { Profile_Dao_Impl.runProfileStatement(it as SQLiteConnection) }
            12 -> "unknown"
            // Formats as key:reason@stage, e.g. key "n1", reason "timeout", stage "DNS" gives
            // "n1:timeout@DNS"; the value must be a ProxyProbeOutcome.
            13 -> (receiver as kotlin.collections.Map.Entry<*, *>).key.toString() + ":" + (receiver.value as ProxyProbeOutcome).reason + "@" + (receiver.value as ProxyProbeOutcome).stage
            // Cases 14 to 16 toggle the SMS loading flag, and cases 17 to 19 toggle the general
            // loading flag.
            14 -> (receiver as RegisterUiState).copy(isSmsLoading = true)
            15 -> (receiver as RegisterUiState).copy(isSmsLoading = false)
            16 -> (receiver as RegisterUiState).copy(isSmsLoading = false)
            17 -> (receiver as RegisterUiState).copy(isLoading = true)
            18 -> (receiver as RegisterUiState).copy(isLoading = false)
            19 -> (receiver as RegisterUiState).copy(isLoading = false)
            // Calls RxHttpConfig's queueUtilsLambda extension, and yields null when receiver is
            // null.
            20 -> with(RxHttpConfig) { receiver?.queueUtilsLambda() }
            // Cases 21 to 25 only set or clear SearchUiState loading.
            21 -> (receiver as SearchUiState).copy(isLoading = true)
            22 -> (receiver as SearchUiState).copy(isLoading = true)
            23 -> (receiver as SearchUiState).copy(isLoading = false)
            24 -> (receiver as SearchUiState).copy(isLoading = true)
            25 -> (receiver as SearchUiState).copy(isLoading = false)
            // Returns a random Int from 65536 through Int.MAX_VALUE, both ends included.
            26 -> (65536..Int.MAX_VALUE).random()
            // Returns true only when receiver is null.
            27 -> receiver.let { it === null }
            // Collects every distinct work_spec_id from SystemIdInfo into a list, reading column
            // 0, the only selected column.
            28 -> (receiver as SQLiteConnection).let {
    val systemIdColumn = 0
    val rawValue = "SELECT DISTINCT work_spec_id FROM SystemIdInfo"
    val statement = it.prepare(rawValue)
    try {
        ArrayList<String>().apply {
            while (statement.step()) {
                add(statement.getText(systemIdColumn))
            }
        }
    } finally {
        // Closing in finally releases the statement even if step or getText throws.
        statement.close()
    }
}
            else -> (receiver as ConfigData).copy(isLoggedIn = true, isLoading = false, isRefreshing = false)
        }
}
