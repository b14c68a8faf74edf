package unnamed

/**
 * 服务事件封装类
 */
abstract class ServiceEvent {
    /**
     * 应用服务模式变更
     */
    internal data class ApplyServiceChange(val mode: ServiceChangeMode) : ServiceEvent()

    /**
     * 错误消息
     */
    internal data class ErrorMessage(val message: String) : ServiceEvent()
}
