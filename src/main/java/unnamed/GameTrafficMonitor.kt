/*
 * Tracks the network traffic of one acceleration attempt at a time, fed by a command client
 * subscribed to connection and log streams. start resets all per-attempt state and connects the
 * client. Connection events arrive through recordConnection and dial log lines through
 * markProxyDialFromLibboxLog; each is checked against the current snapshot, so events for an older
 * attempt are dropped. The results build up in counters and tag sets that the has and await
 * queries read and that stop clears. All mutable state is guarded by one lock object, and the
 * client's scope runs on Dispatchers.IO under a SupervisorJob.
 */
package unnamed

import android.os.SystemClock
import io.nekohasekai.libbox.Connection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import java.util.ArrayDeque
import java.util.Locale
import unnamed.Connection2 as CommandClient

object GameTrafficMonitor {
    /**
     * This is the single live client; both start and stop disconnect it before replacing or
     * clearing it.
     */
    private var monitor: CommandClient? = null
    /**
     * It is reset to false on every start and stop, and awaitLogStreamReady waits for it to become
     * true for the current attempt.
     */
    internal var logStreamReady = false
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val lock = Object()
    /**
     * This ring buffer holds the last 120 messages passed to record; start clears it but stop
     * keeps it.
     */
    private val recentLogs = ArrayDeque<String>(120)
    /**
     * start replaces it with fresh counters, while stop only logs it, so the last attempt's counts
     * remain until the next start.
     */
    private var stats = Counters()
    private var currentAttempt: AccelerationScopeSnapshot? = null
    /**
     * The set is insertion ordered so the oldest id can be evicted once it passes 160 entries.
     */
    private val seenConnectionIds = linkedSetOf<String>()
    /**
     * It holds the distinct proxy outbound tags seen in connection events or dial log lines.
     * stats.proxy grows only when a tag is new here, so it counts tags, not connections.
     */
    private val proxyOutboundTags = linkedSetOf<String>()
    private val proxyTcpTags = linkedSetOf<String>()
    /**
     * It is restarted with the attempt id in start and cleared in stop.
     */
    internal val probeEvidence = ProxyConnectionTracker()
    private val targetGameProxyTags = linkedSetOf<String>()
    /**
     * -1 means no attempt is active; stop logs counters only when an id of zero or above was
     * active.
     */
    private var currentAttemptId: Long = -1L

    internal fun isCurrentAttempt(attemptId: Long): Boolean {
        synchronized(lock) {
            return currentAttemptId == attemptId
        }
    }

    internal fun isCurrent(attempt: AccelerationScopeSnapshot): Boolean {
        synchronized(lock) {
            return isCurrentLocked(attempt)
        }
    }

    // Caller must hold [lock].
    internal fun isCurrentLocked(attempt: AccelerationScopeSnapshot): Boolean {
        // The snapshot must also be equal, not just the id, for an event to count as current.
        return currentAttemptId == attempt.attemptId && currentAttempt == attempt
    }

    internal fun record(message: String) {
        synchronized(lock) {
            // The oldest entry is removed first, so the buffer never holds more than 120 messages.
            if (recentLogs.size == 120) recentLogs.removeFirst()
            recentLogs.addLast(message)
        }
        // The message is logged after the lock is released.
        AppLog.logI(message)
    }

    internal fun containsDiagnosticFailure(message: String): Boolean {
        // Matching runs on the lowercased text. The leading space in " eof" lets it match
        // "unexpected EOF" but not a word like "geofence".
        val lower = message.lowercase(Locale.ROOT)
        return listOf("dns", "handshake", "outbound", "dial", "timeout", "refused", "reset", " eof", "resolve")
            .any { lower.contains(it, ignoreCase = false) }
    }

    internal fun redactDiagnosticLog(message: String): String {
        // The key is kept and the value is masked up to the next whitespace, comma or semicolon;
        // for example, "token: abc123, x" becomes "token=***, x".
        val redacted = Regex("(?i)(password|token|secret|authorization)\\s*[=:]\\s*[^\\s,;]+")
            .replace(message, "$1=***")
        return Regex("(?i)(ss|ss2022)://[^\\s]+").replace(redacted, "$1://***").take(260)
    }

    internal fun markProxyDialFromLibboxLog(attempt: AccelerationScopeSnapshot, message: String) {
        // Lines that parseProxyDialLog does not recognise are ignored.
        val dial = parseProxyDialLog(message) ?: return
        synchronized(lock) {
            if (!isCurrentLocked(attempt)) return
            // This set is shared with recordConnection, so a tag seen in both a log line and a
            // connection event adds to stats.proxy only once.
            if (proxyOutboundTags.add(dial.tag)) {
                stats.proxy++
            }
            if (dial.tcp) {
                proxyTcpTags.add(dial.tag)
            }
        }
    }

    internal fun recordConnection(attempt: AccelerationScopeSnapshot, connection: Connection) {
        // Blank or missing ids are dropped, because deduplication is keyed on the id.
        val id = connection.id ?: ""
        if (id.isBlank()) return
        // Both reads are wrapped, so a failure leaves packages empty and the owner falls through
        // to outside_scope.
        val processInfo = runCatching { connection.processInfo }.getOrNull()
        val packages: List<String> = runCatching {
            processInfo?.packageNames()?.toList() ?: emptyList()
        }.getOrDefault(emptyList())

        synchronized(lock) {
            if (!isCurrentLocked(attempt)) return
            // Probe evidence is recorded before deduplication, so repeated events for one
            // connection id still reach the tracker.
            recordProbeEvidence(attempt, connection, packages)
            if (!seenConnectionIds.add(id)) return
            // The oldest id is evicted past 160 entries; if that connection reports again, it is
            // counted a second time.
            if (seenConnectionIds.size > 160) {
                seenConnectionIds.remove(seenConnectionIds.first())
            }
        }

        // The checks run in order and the first match wins; a connection whose packages include
        // both the target game and a browser package is labelled target_game.
        val owner = when {
            packages.contains(attempt.targetGamePackage) -> "target_game"
            packages.any { it in attempt.googlePlayPackages } -> "google_play"
            packages.any { it in attempt.browserPackages } -> "domain_browser"
            packages.any { it in attempt.tunnelPunchPackages } -> "tunnel_punch"
            packages.any { it in attempt.gamePackages } -> "game_scope"
            else -> "outside_scope"
        }
        val network = (connection.network ?: "").lowercase(Locale.ROOT)

        // The lock was released for classification, so the attempt is checked again before any
        // counter changes.
        synchronized(lock) {
            if (!isCurrentLocked(attempt)) return
            // DNS takes precedence over the network, so a DNS connection over UDP increments only
            // dns.
            when {
                connection.protocol.equals("dns", ignoreCase = true) -> stats.dns++
                network == "tcp" -> stats.tcp++
                network == "udp" -> stats.udp++
            }
            if (owner == "target_game") {
                stats.targetGame++
            }
            val outbound = connection.outbound ?: ""
            // A connection counts as proxy only with a non-blank outbound tag whose type passes
            // isProxyOutboundType.
            val isProxy = outbound.isNotBlank() && isProxyOutboundType(connection.outboundType ?: "")
            if (isProxy) {
                if (proxyOutboundTags.add(outbound)) {
                    stats.proxy++
                }
                if (network == "tcp") {
                    proxyTcpTags.add(outbound)
                }
            }
            // Only the target game's TCP proxy connections feed hasTargetGameProxyTcp.
            if (owner == "target_game" && isProxy && network == "tcp") {
                targetGameProxyTags.add(outbound)
            }
        }

        // A uid of -1 marks an unknown process in the log line.
        val uid = processInfo?.userID ?: -1
        val packagesText = packages.joinToString(",").ifBlank { "unknown" }
        val networkText = network.ifBlank { "unknown" }
        val domain = (connection.domain ?: "").ifBlank { "none" }
        // record takes the lock again, so this line is appended after the counters are updated.
        record(
            "[GameTraffic] attempt=${attempt.attemptId} owner=$owner uid=$uid packages=$packagesText " +
                "network=$networkText source=${connection.source} destination=${connection.destination} " +
                "domain=$domain protocol=${connection.protocol ?: ""} rule=${connection.rule ?: ""} " +
                "outbound=${connection.outbound ?: ""} outboundType=${connection.outboundType ?: ""}",
        )
    }

    // Records TCP connections owned by the app's own package as probe evidence.
    private fun recordProbeEvidence(
        attempt: AccelerationScopeSnapshot,
        connection: Connection,
        packages: List<String>,
    ) {
        // Non-TCP connections and connections of any other package return without being recorded.
        if (!connection.network.equals("tcp", ignoreCase = true) || !packages.contains("com.zalsavex.app")) {
            return
        }
        val destination = connection.destination ?: ""
        val outbound = connection.outbound ?: ""
        // Splitting on the last colon keeps the inner colons of IPv6 literals; "[::1]:443" gives
        // the address "::1" and the port 443.
        val separator = destination.lastIndexOf(':')
        val host = if (separator == -1) destination else destination.substring(0, separator)
        val address = if (host.length >= 2 && host.startsWith("[") && host.endsWith("]")) {
            host.substring(1, host.length - 1)
        } else {
            host
        }
        val port = destination.substringAfterLast(':').toIntOrNull() ?: -1
        val sourcePort = (connection.source ?: "").substringAfterLast(':').toIntOrNull() ?: -1
        val domain = connection.domain ?: ""
        // Unlike recordConnection, this does not require a non-blank outbound tag before marking
        // the connection as proxy.
        val isProxy = isProxyOutboundType(connection.outboundType ?: "")
        probeEvidence.record(
            attempt.attemptId,
            ProxyConnectionTracker.Connection(outbound, address, port, sourcePort, domain, isProxy),
            connection.id ?: "",
        )
    }

    fun start(attempt: AccelerationScopeSnapshot) {
        synchronized(lock) {
            // The previous client is disconnected before any state is reset.
            monitor?.disconnect()
            monitor = null
            currentAttemptId = attempt.attemptId
            currentAttempt = attempt
            logStreamReady = false
            recentLogs.clear()
            seenConnectionIds.clear()
            stats = Counters()
            proxyOutboundTags.clear()
            proxyTcpTags.clear()
            probeEvidence.start(attempt.attemptId)
            targetGameProxyTags.clear()
            AppLog.logI("[GameTraffic] start ${attempt.diagnosticDescription()}")
            // The client subscribes to both connection and log streams. It is built and connected
            // while the lock is held, so no query sees a half-reset state.
            val newMonitor = CommandClient(
                scope,
                listOf(ServiceMode.Connections, ServiceMode.Log),
                TrafficConnectionHandler(attempt),
            )
            newMonitor.connect()
            monitor = newMonitor
        }
    }

    fun stop(expectedAttemptId: Long?, reason: String) {
        synchronized(lock) {
            // A null id forces the stop. A non-matching id means a newer attempt has started,
            // which is left running.
            if (expectedAttemptId != null && currentAttemptId != expectedAttemptId) {
                return
            }
            if (currentAttemptId >= 0L) {
                AppLog.logI("targetGame=${stats.targetGame} proxy=${stats.proxy}")
            }
            currentAttemptId = -1L
            currentAttempt = null
            logStreamReady = false
            seenConnectionIds.clear()
            proxyOutboundTags.clear()
            proxyTcpTags.clear()
            probeEvidence.clear()
            targetGameProxyTags.clear()
            monitor?.disconnect()
            monitor = null
        }
    }

    /**
     * A null attemptId skips the attempt check, and a mismatched id returns false.
     */
    fun hasProxyOutboundDialed(tag: String = "proxy", attemptId: Long? = null): Boolean {
        synchronized(lock) {
            if (attemptId != null && currentAttemptId != attemptId) return false
            return tag in proxyOutboundTags
        }
    }

    fun hasProxyOutboundTcp(tag: String = "proxy"): Boolean {
        // There is no attempt filter here, and this checks the dialed tag set rather than
        // proxyTcpTags.
        return hasProxyOutboundDialed(tag, null)
    }

    fun hasProxyOutboundTcpConnection(
        tag: String = "proxy",
        attemptId: Long? = null,
    ): Boolean {
        synchronized(lock) {
            if (attemptId != null && currentAttemptId != attemptId) return false
            return tag in proxyTcpTags
        }
    }

    fun hasTargetGameProxyTcp(targetPackageName: String, tag: String = "proxy"): Boolean {
        synchronized(lock) {
            // The match is by package name, not attempt id, and the result is false when no
            // attempt is active.
            val attempt = currentAttempt ?: return false
            if (attempt.targetGamePackage != targetPackageName) return false
            return tag in targetGameProxyTags
        }
    }

    suspend fun awaitProxyOutboundTcpConnection(
        tag: String = "proxy",
        timeoutMs: Long = 800L,
        pollMs: Long = 80L,
        attemptId: Long? = null,
    ): Boolean {
        // A zero or negative timeout makes a single immediate check.
        if (timeoutMs <= 0) return hasProxyOutboundTcpConnection(tag, attemptId)
        val deadline = SystemClock.elapsedRealtime() + timeoutMs
        while (SystemClock.elapsedRealtime() < deadline) {
            if (hasProxyOutboundTcpConnection(tag, attemptId)) return true
            // Polls run no more often than every 50 ms; with the defaults of 800 and 80 ms, about
            // ten checks happen before the deadline.
            delay(pollMs.coerceAtLeast(50L))
        }
        // One last check after the deadline catches a connection recorded during the final sleep.
        return hasProxyOutboundTcpConnection(tag, attemptId)
    }

    /** Bounded poll for proxy outbound traffic. */
    suspend fun awaitProxyOutboundTraffic(
        tag: String = "proxy",
        timeoutMs: Long = 800L,
        pollMs: Long = 100L,
    ): Boolean {
        // It follows the same polling pattern as awaitProxyOutboundTcpConnection, but it reads the
        // dialed tag set with no attempt filter.
        if (timeoutMs <= 0) return hasProxyOutboundTcp(tag)
        val deadline = SystemClock.elapsedRealtime() + timeoutMs
        while (SystemClock.elapsedRealtime() < deadline) {
            if (hasProxyOutboundTcp(tag)) return true
            delay(pollMs.coerceAtLeast(50L))
        }
        return hasProxyOutboundTcp(tag)
    }

    internal suspend fun awaitLogStreamReady(
        attemptId: Long,
        timeoutMs: Long,
    ): Boolean {
        // A negative timeout is treated as zero, which allows one check before the loop breaks.
        val deadline = SystemClock.elapsedRealtime() + timeoutMs.coerceAtLeast(0L)
        // The loop ends early with false once another attempt replaces this one or stop clears it.
        while (isCurrentAttempt(attemptId)) {
            if (synchronized(lock) { currentAttemptId == attemptId && logStreamReady }) {
                return true
            }
            if (SystemClock.elapsedRealtime() >= deadline) break
            delay(20L)
        }
        return false
    }

}
