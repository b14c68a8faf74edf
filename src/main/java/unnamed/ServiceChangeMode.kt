package unnamed

/** The service change a view model asks for on the app-wide event bus ([ServiceEvent.ApplyServiceChange]). */
enum class ServiceChangeMode {
    Restart
}
