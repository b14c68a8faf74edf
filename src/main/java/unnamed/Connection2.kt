/*
 * Bridges the libbox command client to an AccelerationListener. The handler object turns each
 * libbox callback into a listener call, converting libbox iterators to Kotlin lists. connect()
 * runs ServiceConnectJob on the IO dispatcher with this connection, and disconnect() cancels that
 * job and closes the current client.
 */
package unnamed

import io.nekohasekai.libbox.CommandClient
import io.nekohasekai.libbox.CommandClientHandler
import io.nekohasekai.libbox.ConnectionEvents
import io.nekohasekai.libbox.LogIterator
import io.nekohasekai.libbox.OutboundGroup
import io.nekohasekai.libbox.OutboundGroupIterator
import io.nekohasekai.libbox.StatusMessage
import io.nekohasekai.libbox.StringIterator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A subscription to the core's command server for the given modes; events go to the listener.
 * connect() replaces any earlier client (see ServiceConnectJob).
 */
class Connection2(
    private val scope: CoroutineScope,
    internal val modes: List<ServiceMode>,
    private val listener: AccelerationListener,
) {
    constructor(scope: CoroutineScope, mode: ServiceMode, listener: AccelerationListener) :
        this(scope, listOf(mode), listener)

    /** The libbox handler of the client: forwards each event to the listener. */
    internal val context =
        object : CommandClientHandler {
            override fun connected() = listener.onConnected()

            // The message is dropped; the listener only learns that the link ended.
            override fun disconnected(message: String?) = listener.onDisconnected()

            override fun clearLogs() = listener.clearLogs()

            override fun setDefaultLogLevel(level: Int) = listener.setDefaultLogLevel(level)

            override fun writeLogs(logs: LogIterator?) {
                if (logs != null) listener.appendLogs(LibboxConversionsKt.toList(logs))
            }

            override fun writeStatus(message: StatusMessage?) {
                if (message != null) listener.updateStatus(message)
            }

            override fun writeGroups(groups: OutboundGroupIterator?) {
                if (groups == null) return
                // Drains the iterator into a list, so the listener receives all groups in one
                // call.
                val list = mutableListOf<OutboundGroup>()
                while (groups.hasNext()) list.add(groups.next())
                listener.updateGroups(list)
            }

            override fun initializeClashMode(
                modes: StringIterator?,
                currentMode: String?,
            ) {
                // Null modes become an empty list and a null current mode an empty string, so the
                // listener never sees null here.
                listener.initializeClashMode(modes?.toList() ?: emptyList(), currentMode ?: "")
            }

            override fun writeConnectionEvents(events: ConnectionEvents?) {
                if (events != null) listener.writeConnectionEvents(events)
            }
        }

    /**
     * Volatile, so a client set on one thread is seen by disconnectInternal on another.
     */
    @Volatile
    internal var client: CommandClient? = null

    private var job: Job? = null

    fun connect() {
        // Cancelling the earlier job first leaves only the newest connect job uncancelled.
        job?.cancel()
        job = scope.launch(Dispatchers.IO) { ServiceConnectJob(this@Connection2) }
    }

    fun disconnect() {
        job?.cancel()
        job = null
        // Cancelling the job alone would leave a connected client open, so the client is closed
        // too.
        disconnectInternal()
    }

    internal fun disconnectInternal() {
        // A throwing disconnect is swallowed and the field is cleared either way, so repeated
        // calls do not throw.
        client?.let { runCatching { it.disconnect() } }
        client = null
    }
}
