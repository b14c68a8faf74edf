package unnamed

object AccelerationScopeGate {
    /**
     * A restricted scope must leave at least one app uid in the tunnel; all-apps mode adds none
     * and is not checked. Null means the scope may be established.
     */
    fun allowedUidValidationError(
        mode: ScopeMode,
        allowedUidCount: Int,
    ): String? =
        if (mode != ScopeMode.ALL_APPS && allowedUidCount < 1) "no_allowed_application_uid" else null
}
