/*
 * Fetches the acceleration node list from the backend, checks whether nodes and the VPN tunnel are
 * reachable, reads group and endpoint fields out of JSON node configs, and runs the WAF gate check
 * before a node is used. Latency testing runs TCP, then ICMP, then HTTP, takes the first result
 * that is not -1, and writes it back onto the Shared node. Probes meant to test the tunnel find
 * the VPN network with findVpnNetwork and bind their sockets to it. The endpoint preflight uses
 * the active network instead. Blocking I/O is moved to Dispatchers.IO, and cancellation closes any
 * open socket or connection.
 */
package com.zalsavex.app.data.repository

import android.net.Network
import unnamed.appConnectivity
import android.net.NetworkCapabilities
import android.os.SystemClock
import com.zalsavex.app.api.GameApiRequests
import com.zalsavex.app.api.rxhttp.ResponseParser
import com.zalsavex.app.app.App
import com.zalsavex.app.data.entity.GameIdentity
import com.zalsavex.app.data.entity.NodeEntity
import com.zalsavex.app.data.entity.Shared
import com.zalsavex.app.data.repository.resolveDomainToIp as resolveDomainToIpImpl
import com.zalsavex.app.data.repository.testAllNodesLatency as testAllNodesLatencyImpl
import java.net.HttpURLConnection
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import unnamed.ProxyProbeOutcome
import kotlin.coroutines.resume
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AppLog
import unnamed.HttpRequest
import unnamed.ProbeOutcome
import unnamed.RequestBuilder
import unnamed.UdpProbeResult
import unnamed.ViewUtils2

class NodeRepository {

    companion object {
        /**
         * Connect and read timeout in ms for each latency method. A node that fails every method
         * can therefore take several of these periods in turn before -1 is returned.
         */
        private const val LATENCY_TIMEOUT = 1500
        const val NODE_PROBE_TIMEOUT = 2000
        const val NODE_PROBE_TIMEOUT_EXTENDED = 4000
        const val HTTP_PROBE_TIMEOUT = 3000
        const val UDP_PROBE_TIMEOUT = 1500
        private const val DNS_RESOLVE_TIMEOUT_MS = 1500L
        private const val DNS_PROBE_TIMEOUT_MS = 800L
        private const val WAF_GATE_REQUEST_TIMEOUT_MS = 12_000L
        private const val WAF_GATE_HTTPS_PORT = 443
        /**
         * The pattern is applied with matches(), so the whole trimmed id must be 1 to 64 letters,
         * digits, underscores or hyphens. An id such as "a/b" or one of 65 characters is rejected
         * and can never add extra path segments to the gate URL.
         */
        private val WAF_GATE_NODE_ID_PATTERN = Regex("[A-Za-z0-9_-]{1,64}")
    }

    /**
     * Outbound types that count as a group only when parseUrlTestGroupTag falls back to
     * route.final.
     */
    private val URL_TEST_GROUP_TYPES = setOf("selector", "urltest")

    /**
     * Gate result as deserialized from the backend. The defaults describe a rejection, and
     * verifyWafGate only returns an instance whose passed is true and whose ticket is not blank.
     */
    data class WafGateData(
        val passed: Boolean = false,
        val ticket: String = "",
        val expires_at: Long = 0,
        val request_id: String = ""
    )

    suspend fun getNodes(
        packageName: String,
        country: String? = null,
        gameRef: String? = null,
    ): NodeEntity {
        return withContext(Dispatchers.IO) {
            // The package name is stamped onto the returned entity, so callers can tell which game
            // a list was fetched for even when packageName was sent only as request data.
            val result = nodeList(packageName, country, gameRef)
            result.also { it.packageName = packageName }
        }
    }

    suspend fun fetchNodeConfig(
        web_url: String,
        game_package_name: String,
        waf_pass_ticket: String? = null,
        identity: GameIdentity = GameIdentity(game_package_name),
    ): String? = withContext(Dispatchers.IO) {
        // identity defaults to a GameIdentity built from the package name alone, with no game ref
        // or country.
        fetchNodeConfigImpl(web_url, identity, waf_pass_ticket)
    }

    // Reading a local node config is only supported in debug builds.
    internal suspend fun readLocalNodeConfig(sample: LocalNodeConfigSample): String = withContext(Dispatchers.IO) {
        throw IllegalStateException("local_node_config_debug_only")
    }

    fun validateAccelerationPolicyConfig(
        config: String,
        protect_domain: String,
        live_culture_sha256: String,
        expected_proxy_group_tags: Set<String>
    ): String = AccelerationPolicyConfig.INSTANCE.validateOriginal(config)

    internal fun validateLocalNodeConfigPolicy(
        config: String,
        protect_domain: String,
        live_culture_sha256: String
    ): String = AccelerationPolicyConfig.INSTANCE.validateOriginal(config)

    internal fun parseProxyEndpoint(config: String): NodeProxyEndpoint? =
        AccelerationPolicyConfig.INSTANCE.proxyEndpoint(config)

    fun parseProxyOutboundTag(config: String): String? =
        AccelerationPolicyConfig.INSTANCE.proxyOutboundTag(config)

    /**
     * Prefers the first urltest outbound regardless of where it sits in the array, then the first
     * selector, then route.final if that tag names a selector or urltest outbound. For example,
     * outbounds [selector "s", urltest "u"] yield "u". Malformed JSON throws inside runCatching
     * and becomes null.
     */
    fun parseUrlTestGroupTag(config: String): String? = runCatching<String?> {
        val root = JSONObject(config)
        val outbounds = root.optJSONArray("outbounds")
        if (outbounds == null) {
            AppLog.logD("[parseUrlTestGroupTag] no outbounds array")
            return@runCatching null
        }
        val outboundsByTag = LinkedHashMap<String, JSONObject>()
        var urlTestTag: String? = null
        var selectorTag: String? = null
        for (i in 0 until outbounds.length()) {
            val outbound = outbounds.optJSONObject(i) ?: continue
            val type = outbound.optString("type")
            val tag = outbound.optString("tag")
            // Outbounds with a blank tag are neither indexed nor eligible as the group.
            if (tag.isBlank()) continue
            // A later outbound with a duplicate tag replaces the earlier one. The map is only read
            // for the route.final lookup.
            outboundsByTag[tag] = outbound
            if (type == "urltest") {
                if (urlTestTag == null) {
                    urlTestTag = tag
                }
            } else if (type == "selector" && selectorTag == null) {
                selectorTag = tag
            }
        }
        when {
            urlTestTag != null -> {
                AppLog.logD("[parseUrlTestGroupTag] urltest group tag=$urlTestTag")
                urlTestTag
            }
            selectorTag != null -> {
                AppLog.logD("[parseUrlTestGroupTag] selector group tag=$selectorTag")
                selectorTag
            }
            else -> {
                // Fall back to the route's final outbound when it is itself a group
                val finalTag = root.optJSONObject("route")?.optString("final") ?: ""
                if (finalTag.isNotBlank()) {
                    // A final tag that names no outbound gives a null type, which is not in the
                    // group set, so the result is null.
                    val finalType = outboundsByTag[finalTag]?.optString("type")
                    if (finalType in URL_TEST_GROUP_TYPES) {
                        AppLog.logD("[parseUrlTestGroupTag] route.final group tag=$finalTag type=$finalType")
                        finalTag
                    } else {
                        AppLog.logD("[parseUrlTestGroupTag] route.final=$finalTag type=$finalType (not a group)")
                        AppLog.logD("[parseUrlTestGroupTag] no selector/urltest group")
                        null
                    }
                } else {
                    AppLog.logD("[parseUrlTestGroupTag] no selector/urltest group")
                    null
                }
            }
        }
    }.getOrNull()

    suspend fun probeHttpConnectivity(timeout_ms: Int = HTTP_PROBE_TIMEOUT, target_network: Network? = null, fallback_to_candidate_if_missing: Boolean = false): Boolean = withContext(Dispatchers.IO) {
        // Only ProbeOutcome.SUCCESS maps to true. Every other outcome reads as unreachable.
        probeHttpConnectivityImpl(timeout_ms, target_network, !fallback_to_candidate_if_missing) == ProbeOutcome.SUCCESS
    }

    internal suspend fun probeHttpHead(
        url: String,
        timeout_ms: Int,
        target_network: Network?,
        fallback_to_candidate_if_missing: Boolean
    ): ProbeOutcome = suspendCancellableCoroutine { continuation ->
        val connectionRef = AtomicReference<HttpURLConnection?>(null)
        // The worker is handed the continuation and resumes it itself. Its scope takes the
        // caller's context with the IO dispatcher, so the blocking HEAD request stays off the
        // caller's thread.
        val worker = CoroutineScope(continuation.context + Dispatchers.IO).launch {
            runHttpHeadWorker(url, target_network, fallback_to_candidate_if_missing, continuation, connectionRef, timeout_ms)
        }
        continuation.invokeOnCancellation {
            // Disconnecting first unblocks any pending socket read in the worker. Cancelling the
            // job alone would not interrupt that blocking I/O.
            connectionRef.getAndSet(null)?.disconnect()
            worker.cancel()
        }
    }

    suspend fun awaitVpnNetwork(timeout_ms: Long): Network? = withContext(Dispatchers.IO) {
        awaitVpnNetworkImpl(timeout_ms)
    }

    /** Polls every 100 ms for a network with VPN transport until [timeoutMs] runs out; null if none appears. */
    private suspend fun awaitVpnNetworkImpl(timeoutMs: Long): Network? =
        findVpnNetwork() ?: withTimeoutOrNull(timeoutMs.coerceAtLeast(0L)) {
            // The first lookup runs before the timeout, so a VPN that is already up is returned at
            // once. A negative timeout is clamped to 0, which leaves only that first check.
            var network: Network? = null
            while (network == null) {
                delay(100L)
                network = findVpnNetwork()
            }
            network
        }

    internal fun findVpnNetwork(): Network? {
        // Returns the first network in allNetworks order with VPN transport. A network whose
        // capabilities come back null, for example one that has just disconnected, is skipped.
        for (network in appConnectivity.allNetworks) {
            val capabilities = appConnectivity.getNetworkCapabilities(network)
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return network
            }
        }
        return null
    }

    suspend fun probeUdpDnsConnectivity(
        server_host: String,
        timeout_ms: Int = UDP_PROBE_TIMEOUT
    ): UdpProbeResult = withContext(Dispatchers.IO) {
        // The host is wrapped in a minimal config with one udp server, so both entry points share
        // the same parser. No server_port is set, so the port falls back to 53.
        val configJson = JSONObject()
            .put(
                "dns",
                JSONObject().put(
                    "servers",
                    JSONArray().put(JSONObject().put("type", "udp").put("server", server_host))
                )
            )
            .toString()
        probeUdpDnsConnectivity(timeout_ms, configJson)
    }

    private suspend fun probeUdpDnsConnectivity(timeoutMs: Int, configJson: String): UdpProbeResult =
        withContext(Dispatchers.IO) {
            val startedAt = SystemClock.elapsedRealtime()
            // The timeout is floored at 300 ms. It bounds name resolution and the socket receive
            // separately, so a probe can take about twice that long.
            val safeTimeout = timeoutMs.coerceAtLeast(300)
            // A config that fails to parse, or that has no server of type udp, yields null here
            // and ends as config_udp_dns_missing.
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
            // optInt returns 53 when server_port is missing or not a number. Values outside
            // 1..65535 also fall back to 53.
            val dnsServerPort = udpDnsServer
                ?.optInt("server_port", 53)
                ?.takeIf { it in 1..65535 }
                ?: 53
            if (server.isBlank()) {
                return@withContext udpProbeFailure(null, dnsServerPort, startedAt, "config_udp_dns_missing")
            }

            // The socket is bound to the VPN network so that the query travels through the tunnel.
            // Without a VPN network there is nothing to test.
            val vpnNetwork = findVpnNetwork()
                ?: return@withContext udpProbeFailure(server, dnsServerPort, startedAt, "no_vpn_network")

            var socket: DatagramSocket? = null
            try {
                val targetAddress = withTimeoutOrNull(safeTimeout.toLong()) {
                    // Resolution goes through the VPN network's own resolver. A lookup failure or
                    // a timeout both give null and end as dns_server_resolve_failed.
                    resolveUdpServerAddress(vpnNetwork, server)
                } ?: return@withContext udpProbeFailure(server, dnsServerPort, startedAt, "dns_server_resolve_failed")
                // The transaction id is kept to 16 bits. For example, clock 70000 xor hash 5 gives
                // 70005, and 70005 and 0xFFFF gives 4469. isValidDnsResponse later requires the
                // reply to carry the same id.
                val transactionId = ((SystemClock.elapsedRealtime() xor server.hashCode().toLong()) and 0xFFFF).toInt()
                val query = buildDnsAQuery(transactionId, "example.com")
                // The socket is created unbound so that bindSocket can attach it to the VPN
                // network before connect. Android refuses to bind a socket that is already
                // connected.
                val datagramSocket = DatagramSocket(null)
                socket = datagramSocket
                vpnNetwork.bindSocket(datagramSocket)
                // receive blocks for at most safeTimeout and then throws SocketTimeoutException,
                // which is reported as timeout.
                datagramSocket.soTimeout = safeTimeout
                datagramSocket.connect(InetSocketAddress(targetAddress, dnsServerPort))
                datagramSocket.send(DatagramPacket(query, query.size))
                // Replies longer than 1024 bytes are truncated, but the 12-byte header that the
                // check reads stays intact.
                val response = ByteArray(1024)
                val responsePacket = DatagramPacket(response, response.size)
                datagramSocket.receive(responsePacket)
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
                    reason = null
                )
            } catch (error: CancellationException) {
                AppLog.logD(
                    "[UdpProbe] result=failed server=$server port=$dnsServerPort " +
                        "elapsedMs=${SystemClock.elapsedRealtime() - startedAt} reason=cancelled_by_stop"
                )
                // Cancellation is logged and rethrown so that the stopping coroutine still sees
                // it. The SocketTimeoutException catch must come before the Exception catch, or
                // timeouts would be reported as socket_error.
                throw error
            } catch (error: SocketTimeoutException) {
                udpProbeFailure(server, dnsServerPort, startedAt, "timeout")
            } catch (error: Exception) {
                AppLog.logW("[UdpProbe] socket error server=$server port=$dnsServerPort type=${error.javaClass.simpleName}", error)
                udpProbeFailure(server, dnsServerPort, startedAt, "socket_error")
            } finally {
                // The finally block covers every exit after socket creation, including the early
                // invalid-response return. Errors raised while closing are swallowed.
                runCatching { socket?.close() }
            }
        }

    private fun resolveUdpServerAddress(network: Network, host: String): InetAddress? =
        runCatching { network.getAllByName(host).firstOrNull() }.getOrNull()

    /**
     * The query is a 12-byte header followed by the question. For "example.com" the name is
     * encoded as 7 "example" 7 "com" 0, which is 13 bytes, followed by 4 bytes of type and class,
     * for 29 bytes in total. The 512-byte buffer is trimmed to the written position.
     */
    private fun buildDnsAQuery(id: Int, domain: String): ByteArray {
        val buffer = ByteBuffer.allocate(512).order(ByteOrder.BIG_ENDIAN)
        buffer.putShort(id.toShort())
        // Header flags: standard query with recursion desired
        buffer.putShort(0x0100.toShort())
        // Question count 1, no answer, authority or additional records
        buffer.putShort(1.toShort())
        buffer.putShort(0.toShort())
        buffer.putShort(0.toShort())
        buffer.putShort(0.toShort())
        for (label in domain.split('.')) {
            val bytes = label.toByteArray(Charsets.UTF_8)
            // Each label is written as a single length byte followed by its UTF-8 bytes.
            buffer.put(bytes.size.toByte())
            buffer.put(bytes)
        }
        buffer.put(0.toByte())
        // QTYPE A, QCLASS IN
        buffer.putShort(1.toShort())
        buffer.putShort(1.toShort())
        return buffer.array().copyOf(buffer.position())
    }

    /**
     * A reply is accepted only if it has at least the full 12-byte header, a matching id, the
     * response bit set, RCODE 0 and a nonzero answer count. A well-formed NXDOMAIN or an empty
     * answer is therefore reported as invalid_dns_response.
     */
    private fun isValidDnsResponse(response: ByteArray, length: Int, expectedId: Int): Boolean {
        if (length < 12) return false
        // Masking with 0xff undoes sign extension, so a byte of 0x9A counts as 154 rather than
        // -102.
        val id = ((response[0].toInt() and 0xff) shl 8) or (response[1].toInt() and 0xff)
        if (id != expectedId) return false
        val flags = ((response[2].toInt() and 0xff) shl 8) or (response[3].toInt() and 0xff)
        val rcode = flags and 0xf
        val isResponse = (flags and 0x8000) != 0
        val answerCount = ((response[6].toInt() and 0xff) shl 8) or (response[7].toInt() and 0xff)
        return isResponse && rcode == 0 && answerCount > 0
    }

    private fun udpProbeFailure(server: String?, port: Int, startedAt: Long, reason: String): UdpProbeResult {
        // Elapsed time is clamped to be non-negative before it is logged and returned.
        val elapsed = (SystemClock.elapsedRealtime() - startedAt).coerceAtLeast(0L)
        AppLog.logD("[UdpProbe] result=failed server=${server ?: ""} port=$port elapsedMs=$elapsed reason=$reason")
        return UdpProbeResult(false, server, port, elapsed, reason)
    }

    /**
     * Tries an ordered set of connect targets and returns true on the first successful connect.
     * mutableSetOf keeps insertion order and drops duplicates. Without resolvedIp the order is the
     * fresh resolution, then the raw host. With resolvedIp the order is resolvedIp, then (unless
     * resolvedIpOnly) the fresh resolution and the host. A fresh resolution equal to resolvedIp
     * collapses into one entry.
     */
    suspend fun probeNodeTcp(
        host: String,
        port: Int,
        timeoutMs: Int = NODE_PROBE_TIMEOUT,
        resolvedIp: String? = null,
        resolvedIpOnly: Boolean = false,
        vpnNetwork: Network? = null,
        requireVpnNetwork: Boolean = false
    ): Boolean = withContext(Dispatchers.IO) {
        // A blank host or a non-positive port fails without touching the network.
        if (host.isBlank() || port <= 0) return@withContext false
        // The timeout is floored at 500 ms and applies to each candidate, not to the whole probe.
        val safeTimeout = timeoutMs.coerceAtLeast(500)
        val candidates = mutableSetOf<String>()
        if (resolvedIp.isNullOrBlank()) {
            resolveDomainToIp(host, timeout_ms = 800L)?.let { candidates.add(it) }
            candidates.add(host)
        } else {
            candidates.add(resolvedIp)
            if (!resolvedIpOnly) {
                resolveDomainToIp(host, timeout_ms = 800L)?.let { candidates.add(it) }
                candidates.add(host)
            }
        }
        // An explicit vpnNetwork wins over a lookup. If no VPN is found and one is not required, a
        // plain Socket follows the default routing.
        val resolvedVpn = vpnNetwork ?: findVpnNetwork()
        if (requireVpnNetwork && resolvedVpn == null) {
            AppLog.logD("[Probe] tcp skipped: VPN network unavailable")
            return@withContext false
        }
        // Sockets go through the VPN network when one is available.
        val socketFactory = resolvedVpn?.socketFactory
        for (candidate in candidates) {
            val ok = try {
                // A fresh socket is created for each attempt, because connectSocketCancellable
                // always closes the one it receives.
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

    /**
     * Runs a blocking connect inside a cancellable suspension. The cancellation handler closes the
     * socket to abort a pending connect. The isActive checks stop a cancelled continuation from
     * being resumed. The finally block closes the socket on both outcomes, so the result reports
     * reachability only and no connection is ever handed back.
     */
    private suspend fun connectSocketCancellable(socket: Socket, host: String, port: Int, timeout_ms: Int): Boolean =
        suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation {
                try {
                    socket.close()
                } catch (e: Throwable) {
                }
            }
            try {
                socket.connect(InetSocketAddress(host, port), timeout_ms)
                if (continuation.isActive) {
                    continuation.resume(true)
                }
            } catch (e: Exception) {
                if (continuation.isActive) {
                    continuation.resume(false)
                }
            } finally {
                try {
                    socket.close()
                } catch (e: Throwable) {
                }
            }
        }

    internal suspend fun preflightNodeEndpoint(
        endpoint: NodeProxyEndpoint,
        timeout_ms: Int = NODE_PROBE_TIMEOUT
    ): NodeEndpointPreflightResult = withContext(Dispatchers.IO) {
        preflightNodeEndpointImpl(endpoint, timeout_ms)
    }

    /** TCP preflight of the node's proxy endpoint over the physical network, before the VPN is up. */
    private suspend fun preflightNodeEndpointImpl(endpoint: NodeProxyEndpoint, timeoutMs: Int): NodeEndpointPreflightResult {
        // The active network is the physical default network here, because this check is meant to
        // run before the tunnel exists. Without one, the result is underlying_network_unavailable.
        val network = appConnectivity.activeNetwork
            ?: return NodeEndpointPreflightResult(reachable = false, reason = "underlying_network_unavailable")
        // Every resolved address is collected and entries without a host address are dropped. Any
        // resolution exception becomes endpoint_dns_failed.
        val addresses = runCatching { InetAddress.getAllByName(endpoint.host).mapNotNull { it.hostAddress } }.getOrNull()
            ?: return NodeEndpointPreflightResult(reachable = false, reason = "endpoint_dns_failed")
        // EndpointPreflightRetry.run receives the addresses, the total budget in ms and the
        // realtime clock. It calls the lambda with one address and a budget, and the lambda
        // connects through EndpointSocketProbe on the physical network.
        return EndpointPreflightRetry.run(addresses, timeoutMs.toLong(), SystemClock::elapsedRealtime) { ip, budgetMs ->
            EndpointSocketProbe.INSTANCE.connect(network, endpoint, ip, budgetMs) as ProxyProbeOutcome?
        }
    }

    private suspend fun resolveDomainToIp(domain: String, timeout_ms: Long = DNS_RESOLVE_TIMEOUT_MS): String? {
        // The resolution runs on the IO dispatcher. The lookup time defaults to
        // DNS_RESOLVE_TIMEOUT_MS.
        return withContext(Dispatchers.IO) { resolveDomainToIpImpl(timeout_ms, domain) }
    }

    suspend fun testNodeLatency(target: Shared): Long {
        return withContext(Dispatchers.IO) {
            // An exception from measuring becomes -1 and is still written to target.latency, so -1
            // on a node marks a failed measurement.
            val latency = try {
                measureNodeLatency(target)
            } catch (e: Exception) {
                -1L
            }
            target.latency = latency
            latency
        }
    }

    internal suspend fun measureNodeLatency(node: Shared): Long {
        // connect_host is resolved first. If resolution returns null, web_url is used instead, and
        // it may already be a full URL, which performHttpPing handles.
        val host = resolveDomainToIp(node.connect_host) ?: node.web_url
        val port = node.connect_port

        val tcpLatency = performTcpPing(host, port)
        AppLog.logD("[Probe] tcpLatency = $tcpLatency for ${node.connect_host}")
        // The methods run in a fixed order and the first one that does not return -1 wins. For
        // example, TCP returning -1 and ICMP returning 40 gives 40, and HTTP is never tried.
        if (tcpLatency != -1L) return tcpLatency

        val icmpLatency = performIcmpPing(host)
        AppLog.logD("[Probe] icmpLatency = $icmpLatency for ${node.connect_host}")
        if (icmpLatency != -1L) return icmpLatency

        val httpLatency = performHttpPing(host)
        AppLog.logD("[Probe] httpLatency = $httpLatency for ${node.connect_host}")
        return httpLatency
    }

    private fun performHttpPing(host: String): Long {
        // A host that already starts with "http" is used as a URL. A bare host is tried over http
        // first, then over https if that fails.
        return if (host.startsWith("http")) {
            tryHttpConnect(host)
        } else {
            tryHttpConnect("http://$host").takeIf { it != -1L } ?: tryHttpConnect("https://$host")
        }
    }

    /**
     * Times only connect() of a HEAD request with redirects off, so no response body is read.
     * Wall-clock time includes DNS lookup and, for https, the TLS handshake. Any exception gives
     * -1.
     */
    private fun tryHttpConnect(urlString: String): Long {
        return try {
            val start = System.currentTimeMillis()
            val connection = URL(urlString).openConnection() as HttpURLConnection
            connection.apply {
                connectTimeout = LATENCY_TIMEOUT
                readTimeout = LATENCY_TIMEOUT
                requestMethod = "HEAD"
                setInstanceFollowRedirects(false)
            }
            connection.connect()
            connection.disconnect()
            System.currentTimeMillis() - start
        } catch (e: Exception) {
            -1L
        }
    }

    private fun performIcmpPing(host: String): Long {
        return try {
            val address = InetAddress.getByName(host)
            val start = System.currentTimeMillis()
            // InetAddress.isReachable may use ICMP echo or a TCP echo-port attempt, depending on
            // privileges. A false result becomes -1 just like an exception.
            if (address.isReachable(LATENCY_TIMEOUT)) {
                System.currentTimeMillis() - start
            } else -1L
        } catch (e: Exception) {
            -1L
        }
    }

    private fun performTcpPing(host: String, port: Int): Long {
        // A non-positive port skips TCP entirely, so the probe moves straight on to ICMP.
        if (port <= 0) return -1L
        return try {
            val start = System.currentTimeMillis()
            // use closes the socket right after connect. The measured time includes name
            // resolution when host is not an IP address.
            Socket().use { socket ->
                socket.connect(InetSocketAddress(host, port), LATENCY_TIMEOUT)
            }
            System.currentTimeMillis() - start
        } catch (e: Exception) {
            -1L
        }
    }

    suspend fun resolveHostForProbe(host: String): String? {
        // Exposes resolution with the standard resolve timeout to callers outside this class.
        return resolveDomainToIp(host, DNS_RESOLVE_TIMEOUT_MS)
    }

    /**
     * The opt-in is needed for typeOf().javaType, which lets ResponseParser deserialize into
     * NodeEntity. Without a logged-in guid, error throws IllegalStateException("unauthorized")
     * before any request is sent.
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun nodeList(
        packageName: String?,
        country: String? = null,
        gameRef: String? = null,
    ): NodeEntity {
        val guid = ViewUtils2.requireLoggedInGuid() ?: error("unauthorized")

        val url = "https://api.accel.example/api/user/points/node-lists"
        return RequestBuilder(HttpRequest(url, 3))
            .addAll(GameApiRequests.selection(guid, GameIdentity(packageName.orEmpty(), gameRef, country)))
            .toAwait(ResponseParser<NodeEntity>(typeOf<NodeEntity>().javaType))
            .await()
    }

    suspend fun testAllNodesLatency(shareEntity: NodeEntity) {
        withContext(Dispatchers.IO) {
            // The latency run over the whole entity happens on the IO dispatcher.
            testAllNodesLatencyImpl(shareEntity)
        }
    }

    private fun buildWafGateEndpoint(gateUrl: String, node: Shared): String {
        val baseUrl = gateUrl.trim().toHttpUrlOrNull()
            ?: throw IllegalArgumentException("invalid waf gate url")
        val nodeId = node.node_id.trim()
        // Only a bare https origin on the default port is accepted as gate base
        if (baseUrl.scheme != "https" || baseUrl.host.isBlank() || baseUrl.port != WAF_GATE_HTTPS_PORT ||
            baseUrl.username.isNotEmpty() || baseUrl.password.isNotEmpty() || baseUrl.encodedPath != "/" ||
            baseUrl.query != null || baseUrl.fragment != null
        ) {
            throw IllegalArgumentException("invalid waf gate url")
        }
        if (node.type <= 0 || !WAF_GATE_NODE_ID_PATTERN.matches(nodeId)) {
            throw IllegalArgumentException("invalid node identity")
        }
        return baseUrl.newBuilder()
            .addPathSegments("api/user/security/waf-gate")
            .addPathSegment(node.type.toString())
            .addPathSegment(nodeId)
            .build()
            .toString()
    }

    /**
     * A missing login throws "unauthorized", and bad input fails while the endpoint is built, both
     * before any network use. The request is bounded by withTimeout, which throws
     * TimeoutCancellationException when time runs out. A null result, a passed flag that is false
     * or a blank ticket all throw "waf gate rejected", so every returned value has passed and a
     * ticket.
     */
    suspend fun verifyWafGate(
        gateUrl: String,
        node: Shared,
        packageName: String,
        gameRef: String? = null
    ): WafGateData = withContext(Dispatchers.IO) {
        val guid = ViewUtils2.requireLoggedInGuid() ?: error("unauthorized")
        val endpoint = buildWafGateEndpoint(gateUrl, node)
        val data = withTimeout(WAF_GATE_REQUEST_TIMEOUT_MS) {
            requestWafGate(endpoint, guid, packageName, gameRef.orEmpty(), node) ?: error("waf gate rejected")
        }
        if (!data.passed || data.ticket.isBlank()) {
            error("waf gate rejected")
        }
        data
    }

}
