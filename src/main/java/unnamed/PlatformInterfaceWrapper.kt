package unnamed

import io.nekohasekai.libbox.PlatformInterface
import io.nekohasekai.libbox.TunOptions

/**
 * PlatformInterface with defaults for the members a service without a TUN (ProxyService) does not
 * provide: it cannot open a TUN and leaves sockets unprotected.
 */
interface PlatformInterfaceWrapper : PlatformInterface {
    override fun openTun(options: TunOptions): Int {
        error("invalid argument")
    }

    override fun autoDetectInterfaceControl(fd: Int) {
    }
}
