package com.zalsavex.app.data.repository

import android.net.Network
import android.os.SystemClock
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import unnamed.AppLog
import unnamed.UdpProbeResult

internal class NodeRepository {

    private suspend fun probeNodeTcp(
        host: String,
        port: Int,
        timeoutMs: Int,
        resolvedIp: String?,
        resolvedIpOnly: Boolean,
        vpnNetwork: Network?,
        requireVpnNetwork: Boolean
    ): Boolean = withContext(Dispatchers.IO) {
        if (host.isBlank() || port <= 0) return@withContext false
        // Timeouts below 500 ms are raised to 500; for example, 200 becomes 500. Name resolution
        // uses its own fixed 800 ms.
        val safeTimeout = timeoutMs.coerceAtLeast(500)
        // A set drops duplicates, so a host that already equals the resolved IP is tried once.
        // Insertion order is kept, so IPs are tried before the hostname.
        val candidates = mutableSetOf<String>()
        if (resolvedIp.isNullOrBlank()) {
            resolveDomainToIp(host, timeoutMs = 800L)?.let { candidates.add(it) }
            candidates.add(host)
        } else {
            candidates.add(resolvedIp)
            if (!resolvedIpOnly) {
                resolveDomainToIp(host, timeoutMs = 800L)?.let { candidates.add(it) }
                candidates.add(host)
            }
        }
        val resolvedVpn = vpnNetwork ?: findVpnNetwork()
        // When the VPN is required, the probe fails rather than connecting over the default
        // network.
        if (requireVpnNetwork && resolvedVpn == null) {
            AppLog.logD("[Probe] tcp skipped: VPN network unavailable")
            return@withContext false
        }
        // Sockets go through the VPN network when one is available.
        val socketFactory = resolvedVpn?.socketFactory
        for (candidate in candidates) {
            val ok = try {
                val socket = socketFactory?.createSocket() ?: Socket()
                connectSocketCancellable(socket, candidate, port, safeTimeout)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                false
            }
            if (ok) {
                AppLog.logD("[Probe] tcp ok target=$candidate port=$port")
                return@withContext true
            }
        }
        false
    }

    private suspend fun probeUdpDnsConnectivity(timeoutMs: Int, configJson: String): UdpProbeResult =
        withContext(Dispatchers.IO) {
            val startedAt = SystemClock.elapsedRealtime()
            val safeTimeout = timeoutMs.coerceAtLeast(300)
            // Malformed JSON or no "udp" entry yields null, which is reported as
            // config_udp_dns_missing.
            val udpDnsServer = runCatching {
                val dnsServers = JSONObject(configJson)
                    .optJSONObject("dns")
                    ?.optJSONArray("servers")
                (0 until (dnsServers?.length() ?: 0))
                    .asSequence()
                    .map { index -> dnsServers?.optJSONObject(index) }
                    .firstOrNull { it?.optString("type") == "udp" }
            }.getOrNull()
            val server = udpDnsServer?.optString("server")?.trim().orEmpty()
            // A port outside 1..65535, such as 0 or 70000, falls back to 53.
            val dnsServerPort = udpDnsServer
                ?.optInt("server_port", 53)
                ?.takeIf { it in 1..65535 }
                ?: 53
            if (server.isBlank()) {
                return@withContext udpProbeFailure(null, dnsServerPort, startedAt, "config_udp_dns_missing")
            }

            val vpnNetwork = findVpnNetwork()
                ?: return@withContext udpProbeFailure(server, dnsServerPort, startedAt, "no_vpn_network")

            var socket: DatagramSocket? = null
            try {
                // A slow or failed lookup gives null and ends the probe before any socket is
                // opened.
                val targetAddress = withTimeoutOrNull(safeTimeout.toLong()) {
                    resolveUdpServerAddress(vpnNetwork, server)
                } ?: return@withContext udpProbeFailure(server, dnsServerPort, startedAt, "dns_server_resolve_failed")
                // Only the low 16 bits are kept, since a DNS transaction ID is 16 bits; a mixed
                // value of 0x12345 becomes 0x2345. The same ID is checked against the reply.
                val transactionId = ((SystemClock.elapsedRealtime() xor server.hashCode().toLong()) and 0xFFFF).toInt()
                val query = buildDnsAQuery(transactionId, "example.com")
                // Passing null leaves the socket unbound, so bindSocket can attach it to the VPN
                // network before connect and send.
                val datagramSocket = DatagramSocket(null)
                socket = datagramSocket
                vpnNetwork.bindSocket(datagramSocket)
                datagramSocket.soTimeout = safeTimeout
                datagramSocket.connect(InetSocketAddress(targetAddress, dnsServerPort))
                datagramSocket.send(DatagramPacket(query, query.size))
                val response = ByteArray(1024)
                val responsePacket = DatagramPacket(response, response.size)
                datagramSocket.receive(responsePacket)
                // Only responsePacket.length bytes are valid; the rest of the 1024-byte buffer is
                // ignored.
                if (!isValidDnsResponse(responsePacket.data, responsePacket.length, transactionId)) {
                    return@withContext udpProbeFailure(server, dnsServerPort, startedAt, "invalid_dns_response")
                }
                val elapsedMs = SystemClock.elapsedRealtime() - startedAt
                AppLog.logD("[UdpProbe] result=success server=$server port=$dnsServerPort elapsedMs=$elapsedMs")
                UdpProbeResult(
                    success = true,
                    server = server,
                    port = dnsServerPort,
                    elapsedMs = elapsedMs,
                    error = null
                )
            } catch (error: CancellationException) {
                AppLog.logD(
                    "[UdpProbe] result=failed server=$server port=$dnsServerPort " +
                        "elapsedMs=${SystemClock.elapsedRealtime() - startedAt} reason=cancelled_by_stop"
                )
                throw error
            } catch (error: SocketTimeoutException) {
                udpProbeFailure(server, dnsServerPort, startedAt, "timeout")
            } catch (error: Exception) {
                AppLog.logW("[UdpProbe] socket error server=$server port=$dnsServerPort type=${error.javaClass.simpleName}", error)
                udpProbeFailure(server, dnsServerPort, startedAt, "socket_error")
            } finally {
                // Close errors are swallowed so they cannot replace the result already chosen.
                runCatching { socket?.close() }
            }
        }

    // Reading a local node config is only supported in debug builds.
    private suspend fun readLocalNodeConfig(sample: LocalNodeConfigSample) = withContext(Dispatchers.IO) {
        throw IllegalStateException("local_node_config_debug_only")
    }

}
