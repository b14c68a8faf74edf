/*
 * Resolves the host through the request's network, then sends a GET to a fixed IP service URL with
 * an OkHttp client bound to that network, reporting stages through onStage.
 */
package unnamed

import java.util.concurrent.TimeUnit
import okhttp3.Request
import okhttp3.Response

suspend fun ProxyProbeRequest.lookupIp(callId: Long, onStage: (String) -> Unit): Response {
    onStage("dns")
    val dns = DnsLookupHelper.lookup(network, host, deadline)
    onStage("dns_complete")
    // The time left after DNS is given whole to each of connect, read and write, so a slow lookup
    // shrinks every timeout.
    val remaining = remainingMs()
    val client = IpProbe.probeClient.newBuilder()
        .socketFactory(network.socketFactory)
        .dns(ResolvedDns(this, dns))
        .connectTimeout(remaining, TimeUnit.MILLISECONDS)
        .readTimeout(remaining, TimeUnit.MILLISECONDS)
        .writeTimeout(remaining, TimeUnit.MILLISECONDS)
        .eventListener(EventTimingListener(onStage, callId))
        .build()
    val request = Request.Builder()
        .url("https://ip.service.example/")
        .header("Connection", "close")
        .get()
        .build()
    return IpProbe.awaitResponse(client.newCall(request))
}
