package unnamed

object SocketProtector {
    /**
     * Keeps the core's own socket out of the tunnel. A refused protect is logged and reported to
     * onFailure; nothing is thrown back to the caller.
     */
    fun protectVpnSocket(
        fd: Int,
        protect: (Int) -> Boolean,
        onFailure: () -> Unit,
    ) {
        if (!protect(fd)) {
            AppLog.logW("[VpnProtect] protect failed fd=$fd")
            onFailure()
        }
    }
}
