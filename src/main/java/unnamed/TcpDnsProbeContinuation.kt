/*
 * Runs a TCP DNS probe to a host on the resolved port 53 target, within a deadline, over the given
 * network.
 */
package unnamed

import android.net.Network

/**
 * The progress map must hold a tracker under the key tcp_dns_ plus the host name, or getValue
 * throws NoSuchElementException.
 */
internal suspend fun tcpDnsProbe(attemptId: Long, tag: String, selectedNetwork: Network, host: String, deadline: Long, progress: Map<String, ProbeStageTracker>) = ProxyProbe.tcpDns(ProxyProbeRequest(
                            attemptId = attemptId,
                            tag = tag,
                            network = selectedNetwork,
                            host = host,
                            port = ProbeTargets.port(53),
                            deadline = deadline,
                        ), progress.getValue("tcp_dns_$host"))
