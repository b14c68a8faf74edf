/*
 * Asks a new standalone libbox command client to clear logs, ignoring any exception.
 */
package unnamed

import io.nekohasekai.libbox.Libbox

internal suspend fun clearLogsCoroutine() {
    runCatching {
        Libbox.newStandaloneCommandClient().clearLogs()
    }
}
