package unnamed

/**
 * Which apps an acceleration routes; carried by name in the start intent
 * (extra_acceleration_scope_mode).
 */
enum class ScopeMode {
    TARGET_ONLY,
    TARGET_PLUS_PREINSTALLED,
    ALL_APPS,
}
