/*
 * Runs one libbox step on a config string. Mode 0 checks the config and returns Unit, and any
 * other mode returns the unwrapped format result. The step name is written into the shared stage
 * reference before any work starts. When a tracer is present, the call is wrapped in a begin/end
 * timing span.
 */
package unnamed

import io.nekohasekai.libbox.Libbox

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

internal class LibboxConfigTask(
    val stage: Ref.ObjectRef<String>,
    val tracer: AccelerationTiming?,
    val mode: Int
) {
    operator fun invoke(config: String): Any? {
        when (mode) {
            0 -> {
                // Written before the call, so stage names this step even if checkConfig throws.
                stage.element = "libbox_check"
                tracer?.let { t ->
                    t.begin("libbox_check_config")
                    // The failed flag stops finally from closing the span a second time after a
                    // catch has already closed it with a reason.
                    var failed = false
                    try {
                        Libbox.checkConfig(config)
                    } catch (e: CancellationException) {
                        failed = true
                        t.end("libbox_check_config", "cancelled")
                        throw e
                    } catch (e: Throwable) {
                        failed = true
                        // The span is closed with the exception's class name before the exception
                        // propagates.
                        t.end("libbox_check_config", "error=${e.javaClass.simpleName}")
                        throw e
                    } finally {
                        if (!failed) t.end("libbox_check_config")
                    }
                } ?: Libbox.checkConfig(config)
                return Unit
            }
            else -> {
                // Set before formatting so a failure can be attributed to the format step.
                stage.element = "libbox_format"
                val formatted = tracer?.let { t ->
                    t.begin("libbox_format_config")
                    var failed = false
                    try {
                        Libbox.formatConfig(config).unwrap
                    } catch (e: CancellationException) {
                        failed = true
                        t.end("libbox_format_config", "cancelled")
                        throw e
                    } catch (e: Throwable) {
                        failed = true
                        t.end("libbox_format_config", "error=${e.javaClass.simpleName}")
                        throw e
                    } finally {
                        if (!failed) t.end("libbox_format_config")
                    }
                } ?: Libbox.formatConfig(config).unwrap
                return formatted
            }
        }
    }
}
