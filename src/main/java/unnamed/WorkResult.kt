/*
 * Sealed ServiceEvent with success and failure cases, each with an optional message.
 */
package unnamed

sealed class WorkResult : ServiceEvent() {
    /**
     * 成功
     */
    data class Success(val message: String? = null) : WorkResult()

    /**
     * 失败
     */
    data class Fail(val message: String? = null) : WorkResult()
}
