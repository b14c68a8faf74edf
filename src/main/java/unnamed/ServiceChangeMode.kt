package unnamed

/**
 * The service change a ServiceEvent.ApplyServiceChange asks for.
 */
enum class ServiceChangeMode {
    Restart,
}
