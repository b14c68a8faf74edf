package unnamed

/**
 * 统一的操作结果密封类
 */
sealed class OperationResult : ServiceEvent() {
    /** 操作成功 */
    data class Success(val message: String? = null) : OperationResult()

    /** 操作失败 */
    data class Fail(val message: String? = null) : OperationResult()
}
