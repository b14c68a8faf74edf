/*
 * Resolves host on the given network, with DnsLookupHelper.query from Android Q on and a blocking
 * getAllByName lookup below it.
 */
package unnamed

import android.net.Network
import android.os.Build
import java.net.InetAddress

suspend fun lookupDns(
    network: Network,
    host: String,
): List<InetAddress> {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        return DnsLookupHelper.query(network, host)
    }
    // 低版本系统在线程池中执行阻塞查询
    return DnsLookupHelper.awaitLegacyLookup(DnsLookupHelper.EXECUTOR) {
        network.getAllByName(host).toList()
    }
}
