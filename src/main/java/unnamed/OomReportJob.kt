/*
 * Triggers a Libbox OOM report and wraps any thrown exception in a failed Result.
 */
package unnamed

import io.nekohasekai.libbox.Libbox

internal fun triggerOomReport(): kotlin.Result<Unit> {
    return runCatching { Libbox.newStandaloneCommandClient().triggerOOMReport() }
}
