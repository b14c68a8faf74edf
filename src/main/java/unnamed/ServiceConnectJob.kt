/*
 * Replaces the connection's command client. It disconnects the old one first, builds options with
 * one command per mode, and connects. The new client is stored only after connect succeeds.
 */
package unnamed

import android.util.Log
import io.nekohasekai.libbox.CommandClient
import io.nekohasekai.libbox.CommandClientOptions

internal suspend fun ServiceConnectJob(connection: Connection2) {
    connection.disconnectInternal()

    val clientOptions = CommandClientOptions()
    for (mode in connection.modes) {
        // libbox command code for each mode, by the mode's declaration order
        val command = when (mode.ordinal) {
            0 -> 1
            1 -> 2
            2 -> 0
            3 -> 3
            4 -> 4
            else -> throw NoWhenBranchMatchedException()
        }
        clientOptions.addCommand(command)
    }

    clientOptions.statusInterval = 1000000000L

    val commandClient = CommandClient(connection.context, clientOptions)

    try {
        commandClient.connect()
    } catch (e: Exception) {
        Log.d("CommandClient", "connect failed", e)
        return
    }

    connection.client = commandClient
}
