/*
 * Merges session state published by the node page with a roughly once-a-second poll of the session
 * manager into one display StateFlow. Owners register through acquire or attachNode; the first one
 * starts the polling loop and the last release cancels it and resets. While no attached node is
 * producing the displayed session, the loop updates the session itself, opens a status
 * subscription and looks for a latency target. When a node is producing, publishNode supplies
 * latency, traffic and country instead. Each tick refreshes elapsed time and merges the session
 * into the recent list, which the recent cache keeps in step with JSON stored in MMKV.
 */
package unnamed

import com.tencent.mmkv.MMKV
import io.nekohasekai.libbox.StatusMessage
import unnamed.AccelerationController as AccelerationSessionManager
import unnamed.Connection2 as ConnectionFacade
import unnamed.RecentHistorySynchronizer as RecentAccelerationCache
import unnamed.ServiceMode as ConnectionTopic
import android.os.SystemClock
import com.zalsavex.app.data.entity.NodeAccelerationSession
import com.zalsavex.app.data.entity.Shared
import com.zalsavex.app.data.entity.allNodes
import com.zalsavex.app.data.repository.NodeRepository
import com.zalsavex.app.ui.acceleration.isRunningWith
import com.zalsavex.app.ui.acceleration.mergeRecentAccelerations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 汇合节点页与底层 [AccelerationSessionManager] 的加速会话；
 * 暴露 `session` 内时长、延迟与「历史加速游戏」。
 */
class NodeAccelerationController(
    private val sessionManager: AccelerationSessionManager,
    internal val nodeRepository: NodeRepository
) {

    /**
     * Launched coroutines run on the main dispatcher, immediately if already on it, and
     * SupervisorJob keeps one failing child from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    internal val mutableState = MutableStateFlow(AccelerationDisplayState())
    val state: StateFlow<AccelerationDisplayState> = mutableState.asStateFlow()

    /**
     * Owners are compared by equality and stored once, so acquiring twice with the same owner
     * needs only one release.
     */
    private val acquirers = LinkedHashSet<Any>()
    /**
     * This is the owner allowed to publish node state, and it is always compared by identity.
     */
    private var attachedNode: Any? = null
    private var acquireJob: Job? = null
    private var sampleJob: Job? = null

    internal var connection: ConnectionFacade? = null
    internal var selectedNode: Shared? = null
    /**
     * Key of the session whose status subscription is currently open.
     */
    internal var ensuredKey: String? = null
    /**
     * Key of the session that selectedNode was chosen for.
     */
    internal var selectedKey: String? = null

    /** 当前订阅是否已收到过状态。 */
    internal var fallbackReceived = false
    /**
     * Holds the elapsedRealtime value from when the current subscription opened, which the
     * cooldown check measures against.
     */
    private var fallbackStartedAt = 0L

    /** 节点页正在发布的会话 key。 */
    private var producingKey: String? = null

    /**
     * The cache reads and writes the recent list as a JSON string through these two lambdas.
     */
    private val recentCache = RecentAccelerationCache(
        { loadRecentAccelerations() },
        { saveRecentAccelerations(it) }
    )
    private var recentJob: Job? = null

    /**
     * Switching to a different node clears producingKey, so the poll loop drives the state until
     * that node publishes again.
     */
    fun attachNode(node: Any) {
        if (attachedNode !== node) producingKey = null
        attachedNode = node
        acquire(node)
        reset()
    }

    fun detachNode(node: Any) {
        if (attachedNode === node) {
            attachedNode = null
            producingKey = null
        }
        release(node)
    }

    /**
     * Only the first acquirer starts the loop, and later owners just join the set.
     */
    fun acquire(owner: Any) {
        acquirers.add(owner)
        if (acquireJob != null) return
        acquireJob = scope.launch {
            // Synchronizes the recent list once before the first tick.
            synchronizeRecentCache()
            while (isActive) {
                val session = activeSession()
                if (session == null) {
                    // When no session is shown, sessionChecked is still set, so the UI can tell
                    // "no session" apart from "not yet checked".
                    reset()
                    mutableState.value = mutableState.value.copy(sessionChecked = true, session = null)
                } else {
                    // While the node page is producing, the loop skips these steps so it does not
                    // overwrite the page's latency and subscription.
                    if (!isNodeProducing()) {
                        updateSession(session)
                        ensureFallback(session.presentationKey())
                        sampleLatency(session)
                    }
                    mutableState.value = mutableState.value.copy(
                        elapsed = formatElapsedHms(session.startedAtMillis)
                    )
                    // This runs every tick, but recordRecent returns early when the merge leaves
                    // the list unchanged, so the cache is not resynced every second.
                    recordRecent(session, mutableState.value.country)
                }
                delay(1_000L)
            }
        }
    }

    /**
     * When the last owner leaves, the loop is cancelled and the subscription and sampling are torn
     * down.
     */
    fun release(owner: Any) {
        acquirers.remove(owner)
        if (attachedNode === owner) attachedNode = null
        if (acquirers.isEmpty()) {
            acquireJob?.cancel()
            acquireJob = null
            reset()
        }
    }

    suspend fun isCurrentSession(key: String): Boolean = withContext(Dispatchers.Default) {
        sessionManager.accelerationSession?.presentationKey() == key
    }

    /**
     * Returns true only if a node is attached and the key it last published equals the displayed
     * session's key.
     */
    fun isNodeProducing(): Boolean =
        attachedNode != null && producingKey == mutableState.value.session?.presentationKey()

    /**
     * If the key and gameRef are unchanged, the state is kept. Otherwise the whole state is
     * rebuilt and only recent survives, so uplink and downlink are cleared.
     */
    fun updateSession(session: NodeAccelerationSession) {
        val current = mutableState.value
        if (current.session?.presentationKey() == session.presentationKey() &&
            current.session?.gameRef == session.gameRef
        ) return
        reset()
        mutableState.value = AccelerationDisplayState(
            sessionChecked = true,
            session = session,
            latencyMs = session.nodeLatencyMs,
            elapsed = formatElapsedHms(session.startedAtMillis),
            country = session.gameCountry ?: current.recent.firstOrNull { it.isRunningWith(session) }?.country,
            recent = current.recent
        )
    }

    /**
     * Sessions with a null or blank gameRef are never recorded. Each field comes first from the
     * session, then from the given country, then from the matching recent entry.
     */
    fun recordRecent(session: NodeAccelerationSession, country: String?) {
        val gameRef = session.gameRef
        if (gameRef == null || gameRef.isBlank()) return
        val recent = mutableState.value.recent.firstOrNull { it.isRunningWith(session) }
        val entry = RecentAcceleration(
            session.gamePackageName,
            session.gameCountry ?: country ?: recent?.country,
            session.gameDisplayName?.ifBlank { null } ?: recent?.name ?: session.gamePackageName,
            session.gameIcon ?: recent?.icon,
            session.startedAtMillis,
            session.gameRef,
            session.gamePlatform ?: recent?.gamePlatform,
            session.localityName ?: recent?.localityName
        )
        // Cancels the previous sync so that only the latest list is written.
        val next = mergeRecentAccelerations(mutableState.value.recent, entry)
        if (mutableState.value.recent == next) return
        mutableState.value = mutableState.value.copy(recent = next)
        recentJob?.cancel()
        recentJob = scope.launch {
            synchronizeRecentCache()
        }
    }

    /**
     * The page state is accepted only from the attached node, while it owns the VPN for the
     * current game, with no committed user stop, no teardown in progress and the same package.
     */
    fun publishNode(node: Any, l: NodeUiState) {
        val candidate = l.accelerationSession ?: return
        val session = candidate.takeIf {
            attachedNode === node &&
                l.vpnOwnership == VpnOwnership.OwnCurrentGame &&
                l.userStopCommittedGeneration == 0L &&
                !l.isStopTeardown &&
                l.gamePackageName == candidate.gamePackageName
        } ?: return
        // The manager's current session must also have the same key, so stale page state cannot
        // replace it.
        if (sessionManager.accelerationSession?.presentationKey() != session.presentationKey()) return
        updateSession(session)
        // This is set after updateSession, so from the next tick the poll loop yields to this
        // node.
        producingKey = session.presentationKey()
        selectedNode = l.selectedNode ?: l.nodeEntity?.allNodes()?.firstOrNull {
            it.node_id == session.nodeId && it.web_url == session.nodeWebUrl
        }
        selectedKey = session.presentationKey()
        mutableState.value = mutableState.value.copy(
            latencyMs = l.nodeLatencyMs,
            uplink = l.uplink,
            downlink = l.downlink,
            elapsed = formatElapsedHms(session.startedAtMillis),
            country = session.gameCountry ?: if (!session.gameRef.isNullOrBlank() &&
                session.gameRef == l.gameRef) {
                l.gameCountry ?: l.gameDetail?.country ?: mutableState.value.country
            } else {
                mutableState.value.country
            }
        )
        recordRecent(session, mutableState.value.country)
    }

    internal fun activeSession(): NodeAccelerationSession? {
        val session = sessionManager.accelerationSession ?: return null
        // A session whose boost panel should not be shown is treated as absent.
        return if (sessionManager.shouldShowBoostPanel(gamePackageName = session.gamePackageName)) session else null
    }

    /** 为会话建立状态订阅；同一会话已收到状态或仍在冷却期内时不重建。 */
    internal fun ensureFallback(key: String) {
        val now = SystemClock.elapsedRealtime()
        // For example, with the same key, no status yet, and the subscription opened 4 000 ms ago,
        // 4 000 < 10 000 so it returns. At 10 000 ms or more it is rebuilt.
        if (ensuredKey == key && (fallbackReceived || now - fallbackStartedAt < FALLBACK_COOLDOWN_MS)) return
        reset()
        ensuredKey = key
        fallbackStartedAt = now
        // This is assigned only after construction, so any status callback that arrives before
        // then is ignored.
        var subscriber: ConnectionFacade? = null
        val created = ConnectionFacade(scope, ConnectionTopic.Status, object : AccelerationListener {
            override fun updateStatus(status: StatusMessage) {
                val owner = subscriber ?: return
                // Callbacks from a replaced subscription, or for a session no longer shown, do not
                // set the flag.
                if (!ownsSubscriber(owner, key)) return
                fallbackReceived = true
            }
        })
        subscriber = created
        connection = created
        created.connect()
    }

    /**
     * The subscription must be the current one, by identity, and the ensured key and the displayed
     * session key must both equal key.
     */
    internal fun ownsSubscriber(subscriber: ConnectionFacade, key: String): Boolean =
        connection === subscriber && ensuredKey == key &&
            mutableState.value.session?.presentationKey() == key

    /** 重新拉取节点列表，找回与会话一致的节点作为测速目标。 */
    internal suspend fun recoverLatencyTarget(session: NodeAccelerationSession): Shared? {
        // Any failure from the repository yields null rather than throwing.
        val entity = runCatching {
            nodeRepository.getNodes(
                session.gamePackageName,
                session.gameCountry ?: mutableState.value.country,
                session.gameRef
            )
        }.getOrNull() ?: return null
        val key = session.presentationKey()
        // A blank protocolName on the session accepts any node protocol.
        val target = entity.allNodes().filter {
            it.node_id == session.nodeId && it.web_url == session.nodeWebUrl &&
                (session.protocolName.isBlank() || it.protocol_name == session.protocolName)
        }.firstOrNull() ?: return null
        // Because the fetch suspends, the result is dropped if the displayed session changed or a
        // node began producing in the meantime.
        if (mutableState.value.session?.presentationKey() != key || isNodeProducing()) return null
        selectedNode = target
        selectedKey = key
        return target
    }

    internal fun sampleLatency(session: NodeAccelerationSession) {
        val key = session.presentationKey()
        // Only one sampling job runs at a time.
        if (sampleJob?.isActive == true) return
        sampleJob = scope.launch {
            // This job only refreshes selectedNode and selectedKey, and it does so only when they
            // do not already match this session.
            if (selectedKey != key || selectedNode == null) recoverLatencyTarget(session)
        }
    }

    /**
     * Passes the current recent list in, and writes whatever list the cache settles on back into
     * the state.
     */
    internal suspend fun synchronizeRecentCache() =
        recentCache.synchronize(
            { mutableState.value.recent },
            { recent -> mutableState.value = mutableState.value.copy(recent = recent) }
        )

    /**
     * Clears the subscription and sampling only, and leaves producingKey, selectedNode and the
     * display state untouched.
     */
    internal fun reset() {
        ensuredKey = null
        fallbackReceived = false
        connection?.disconnect()
        connection = null
        sampleJob?.cancel()
        sampleJob = null
    }

    /** The recent accelerations last saved on this device, as JSON. */
    private suspend fun loadRecentAccelerations(): String? = withContext(Dispatchers.IO) {
        MMKV.defaultMMKV().decodeString(KEY_RECENT_ACCELERATIONS)
    }

    /**
     * Returns MMKV's encode result as the success flag.
     */
    private suspend fun saveRecentAccelerations(payload: String): Boolean = withContext(Dispatchers.IO) {
        MMKV.defaultMMKV().encode(KEY_RECENT_ACCELERATIONS, payload)
    }

    companion object {
        /**
         * This is how long a subscription with no status received is left alone before
         * ensureFallback rebuilds it.
         */
        private const val FALLBACK_COOLDOWN_MS = 10_000L
        private const val KEY_RECENT_ACCELERATIONS = "key_recent_accelerations"
    }
}
