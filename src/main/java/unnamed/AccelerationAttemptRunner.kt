/*
 * Executes one acceleration operation and treats any exception as having no result.
 */
package unnamed

/** 加速尝试执行器 — 执行加速操作并处理结果 */
internal class AccelerationAttemptRunner(
    private val controller: AccelerationController2,
    private val operation: AccelerationOperation
) {
    suspend fun run() {
        val result = runCatching {
            operation.execute()
        }.getOrNull()
        // Only a PreparedAttempt result has an attempt to close, and it is finished with the
        // reason switch_page_exit.
        if (result is PreparedAttempt) {
            controller.accelerationManager.finishAccelerationAttempt(result.attempt.id, "switch_page_exit")
        }
    }
}
