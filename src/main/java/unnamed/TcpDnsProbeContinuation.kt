package unnamed

import android.net.Network

/**
 * Probes DNS over TCP on port 53. The progress map must hold the key "tcp_dns_<host>", or getValue
 * throws NoSuchElementException.
 */
private suspend fun tcpDnsProbe(attemptId: Long, tag: String, selectedNetwork: Network, host: String, deadline: Long, progress: Map<String, ProbeProgress>) = ProxyProbe.tcpDns(ProxyProbeRequest(
                            attemptId = attemptId,
                            tag = tag,
                            selectedNetwork = selectedNetwork,
                            host = host,
                            port = 53,
                            deadlineMillis = deadline,
                        ), progress.getValue("tcp_dns_$host"))
