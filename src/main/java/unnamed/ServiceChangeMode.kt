package unnamed

/** The mode carried by ServiceEvent.ApplyServiceChange; no caller in the tree names a value yet. */
enum class ServiceChangeMode
