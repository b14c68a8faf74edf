/*
 * Matches registered requests against proxied connections seen afterwards, within one generation.
 * start resets all state for a generation. register adds a request, bind attaches its local port
 * and address, record logs proxied connections by tag, and confirmed looks for a match. Every
 * public method is synchronized on the tracker, so the maps and counters are only touched under
 * its lock.
 */
package unnamed

internal class ProxyConnectionTracker {
    data class Request(
        val tag: String,
        val host: String,
        val port: Int,
        val afterSequence: Long,
        val localPort: Int = -1,
        val address: String = "",
    )

    data class Connection(
        val tag: String,
        val host: String,
        val port: Int,
        val localPort: Int,
        val domain: String = "",
        val proxy: Boolean = true,
    )

    /**
     * A generation of -1 means inactive, and register rejects negative generations.
     */
    private var generation = -1L
    private var tagCounter = 0L
    private var requestCounter = 0L
    private val requests = LinkedHashMap<Long, Request>()
    private val connections = LinkedHashMap<String, Pair<Long, Connection>>()
    private val tags = LinkedHashMap<String, Long>()

    @Synchronized
    fun start(newGeneration: Long) {
        generation = newGeneration
        requests.clear()
        connections.clear()
        tags.clear()
    }

    @Synchronized
    fun clear() {
        start(-1)
    }

    @Synchronized
    fun register(expectedGeneration: Long, tag: String, host: String, port: Int): Long? {
        if (expectedGeneration != generation || expectedGeneration < 0) return null
        val id = ++requestCounter
        // Stores the sequence reached so far. With tagCounter at 5, only tags first recorded
        // afterwards (sequence 6 or higher) can confirm this request.
        requests[id] = Request(tag, host, port, afterSequence = tagCounter)
        return id
    }

    @Synchronized
    fun bind(requestId: Long, localPort: Int, address: String) {
        // Unknown or already unregistered ids are ignored.
        val request = requests[requestId] ?: return
        requests[requestId] = request.copy(localPort = localPort, address = address)
    }

    // True once a proxied connection recorded after the request was registered matches it.
    @Synchronized
    fun confirmed(requestId: Long): Boolean {
        val request = requests[requestId] ?: return false
        // A request with no bound local port never counts as confirmed.
        if (request.localPort <= 0) return false
        return connections.values.any { (sequence, connection) ->
            sequence > request.afterSequence &&
                connection.tag == request.tag &&
                connection.localPort == request.localPort &&
                connection.port == request.port &&
                (
                    connection.host == request.address ||
                        connection.host == request.host ||
                        ProxyConfigurator.domainMatches(connection.domain, request.host)
                    )
        }
    }

    @Synchronized
    fun unregister(requestId: Long) {
        requests.remove(requestId)
        // Connections are kept only while some request is pending.
        if (requests.isEmpty()) connections.clear()
    }

    // Connections are only kept while requests are pending; both maps drop their oldest entry when full.
    @Synchronized
    fun record(recordGeneration: Long, conn: Connection, tag: String) {
        if (recordGeneration != generation || !conn.proxy) return
        // A tag keeps its first sequence, so a tag seen before registration stays too old, unless
        // it has been evicted and numbered again.
        val sequence = tags.getOrPut(tag) {
            ++tagCounter
        }
        if (tags.size > MaxProxyConnectionTags) tags.remove(tags.keys.first())
        // Tags are still numbered when no request is pending, so later requests ignore them.
        if (requests.isEmpty()) return
        connections[tag] = sequence to conn
        if (connections.size > MaxProxyConnectionEntries) {
            connections.remove(connections.keys.first())
        }
    }

    companion object {
        private const val MaxProxyConnectionTags = 160
        private const val MaxProxyConnectionEntries = 64
    }
}
