/*
 * Tracks this app's acceleration lifecycle: the service status, at most one in-flight acceleration
 * attempt, a pending starting package, and an engine-alive hint. Attempts are created under the
 * instance lock with a fresh id from a counter. They are ended only by a matching id, so a late
 * finish from an older attempt is dropped. Ownership queries combine the saved node session in
 * AppPrefs, the service status, the Libbox engine hint and system VPN checks to return Other,
 * OwnedStarted or OwnedStopped. On the way they may wipe stale saved session, profile and package
 * state. startObserving connects the service and starts the foreground watch.
 */
package unnamed

import android.content.Context
import android.net.VpnService
import android.provider.Settings
import com.zalsavex.app.data.entity.NodeAccelerationSession
import com.zalsavex.app.data.repository.GameRepository
import com.zalsavex.app.database.ProfileManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import io.nekohasekai.libbox.Libbox
import java.util.concurrent.atomic.AtomicLong

class AccelerationController(internal val appContext: Context) {
    // ------- 服务状态 -------
    // 服务状态(Starting/Stopped/Started)。
    internal val _serviceStatus = MutableStateFlow(ServiceState.Stopped)
    val serviceStatus: StateFlow<ServiceState> = _serviceStatus.asStateFlow()

    // ------- 加速尝试 -------
    // 每次开始加速或切换游戏都生成一个自增尝试编号，旧编号的结束请求会被忽略。

    private val attemptIdCounter = AtomicLong(INITIAL_ID.toLong())
    /**
     * Holds at most one attempt, and null means none is in flight; every write goes through
     * setCurrentAttempt.
     */
    private val mutableAccelerationAttemptState =
        MutableStateFlow<AccelerationAttempt?>(null)
    internal val accelerationAttemptState: StateFlow<AccelerationAttempt?> =
        mutableAccelerationAttemptState.asStateFlow()
    val activeAccelerationAttempt: AccelerationAttempt?
        get() = accelerationAttemptState.value

    /**
     * Volatile because IO coroutines read and write it outside the lock as well as inside the
     * synchronized methods.
     */
    @Volatile
    internal var startingPackage: String? = null
    private var observing = false

    /**
     * Holds the last result of refreshEngineAliveHint and stays false until the first refresh.
     */
    internal val _engineAlive = MutableStateFlow(false)
    val engineAlive: StateFlow<Boolean> = _engineAlive.asStateFlow()

    /**
     * SupervisorJob keeps one failed launch from cancelling the other collectors on this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The package in the foreground as far as the app can see: its own while its process is started. */
    private val lastForegroundPackage = ForegroundMonitor.isForeground.map { if (it) appContext.packageName else null }

    /**
     * Resolved on first use, which is the foreground filter in startObserving; the casts throw if
     * the application is not a BaseApplication.
     */
    private val gameRepo: GameRepository by lazy {
        ((appContext.applicationContext as BaseApplication).generatedComponent() as AppComponent)
            .gameRepositoryProvider.get() as GameRepository
    }
    /**
     * Its callback holds this controller; startObserving calls reconnect on it.
     */
    internal val vpnController = ServiceConnector(
        context = appContext,
        callback = VpnReconnectObserver(controller = this),
    )

    private fun setCurrentAttempt(value: AccelerationAttempt?) {
        mutableAccelerationAttemptState.value = value
    }

    /**
     * Returns null for a blank package or whenever any attempt is already held, even for the same
     * game; for example, with attempt 3 for A active, begin(A) is rejected.
     */
    @Synchronized
    fun beginAccelerationAttempt(packageName: String): AccelerationAttempt? {
        if (packageName.isBlank()) return null
        val active = accelerationAttemptState.value
        if (active != null) {
            AppLog.logD("[AccelerationAttempt] reject begin package=$packageName active=${active.id}:${active.gamePackageName}")
            return null
        }
        val attempt = AccelerationAttempt(
            id = attemptIdCounter.incrementAndGet(),
            gamePackageName = packageName
        )
        startingPackage = packageName
        setCurrentAttempt(attempt)
        AppLog.logI("[AccelerationAttempt] begin id=${attempt.id} package=${attempt.gamePackageName}")
        return attempt
    }

    /**
     * Clears both the starting package and the attempt without checking any id, unlike
     * finishAccelerationAttempt.
     */
    @Synchronized
    fun clearAccelerationStarting() {
        startingPackage = null
        setCurrentAttempt(null)
    }

    /**
     * Acts only on the current id; with attempt 5 active, finish(4) is just logged.
     * startingPackage is cleared only if it still names this attempt's game.
     */
    @Synchronized
    fun finishAccelerationAttempt(attemptId: Long, reason: String) {
        val active = accelerationAttemptState.value
        if (active == null || active.id != attemptId) {
            AppLog.logD("[AccelerationAttempt] ignore finish id=$attemptId active=${active?.id} reason=$reason")
            return
        }
        if (startingPackage == active.gamePackageName) startingPackage = null
        setCurrentAttempt(null)
        AppLog.logI("[AccelerationAttempt] finish id=$attemptId package=${active.gamePackageName} reason=$reason")
    }

    /**
     * Unlike beginAccelerationAttempt, this may replace an attempt that is already held, as long
     * as it belongs to the target session's game.
     */
    @Synchronized
    internal fun reserveGameSwitchAttempt(
        packageName: String,
        targetSession: NodeAccelerationSession?,
        requirePhoneHome: Boolean = false
    ): AccelerationAttempt? {
        val session = accelerationSession
        // presentationKey values are compared with ==, so a missing saved session and a null
        // target also count as a match.
        val phoneHomeMatched = session?.presentationKey() == targetSession?.presentationKey()
        val phoneHomeAllowed = phoneHomeMatched ||
                (requirePhoneHome && session == null)
        val attempt = accelerationAttemptState.value
        // Example: a saved session exists, the held attempt is for B and the target session is for
        // B, so occupied is false and a new attempt replaces it.
        val alreadyOccupiedByTarget =
            session != null && attempt?.gamePackageName == targetSession?.gamePackageName
        val occupied = attempt != null && !alreadyOccupiedByTarget
        if (packageName.isBlank() || !phoneHomeAllowed || occupied) return null
        val newAttempt = AccelerationAttempt(
            id = attemptIdCounter.incrementAndGet(),
            gamePackageName = packageName
        )
        startingPackage = packageName
        setCurrentAttempt(newAttempt)
        return newAttempt
    }

    /**
     * Does nothing while an attempt for another package is held; a blank package clears
     * startingPackage to null.
     */
    @Synchronized
    fun markAccelerationStarting(packageName: String) {
        val active = activeAccelerationAttempt
        if (active != null && active.gamePackageName != packageName) return
        startingPackage = packageName.takeIf { !it.isBlank() }
    }

    fun currentStatus(): ServiceState = _serviceStatus.value

    /**
     * Lets async steps check that their attempt was not finished or replaced before they act.
     */
    fun isAccelerationAttemptCurrent(attemptId: Long): Boolean =
        accelerationAttemptState.value?.id == attemptId

    /**
     * Read from AppPrefs on each access, so it reflects the latest saved session.
     */
    val accelerationSession: NodeAccelerationSession?
        get() = AppPrefs.nodeAccelerationSession

    /**
     * Returns false unless the saved session is for this game. Otherwise it returns true when the
     * given or current status is Starting or Started, or when acceleration is active and the
     * engine hint is alive.
     */
    fun shouldShowBoostPanel(status: ServiceState? = null, gamePackageName: String?): Boolean {
        val session = accelerationSession
        val sameGame = !gamePackageName.isNullOrBlank() && session?.gamePackageName == gamePackageName
        if (!sameGame) {
            return false
        }
        val activeStatus = status ?: currentStatus()
        return activeStatus == ServiceState.Starting || activeStatus == ServiceState.Started
                || (hasActiveAcceleration() && _engineAlive.value)
    }

    /**
     * Does nothing if a saved session exists, the status is not Stopped, or the held attempt is
     * for startedPackage.
     */
    suspend fun discardOrphanedPreServiceAttempt(
        targetPackage: String?,
        startedPackage: String?
    ) = withContext(Dispatchers.IO) {
        val current = accelerationAttemptState.value
        if (AppPrefs.nodeAccelerationSession != null || serviceStatus.value.let { it != ServiceState.Stopped } ||
            (startedPackage != null && current?.gamePackageName == startedPackage)
        ) {
            return@withContext
        }
        if (startedPackage != null && startingPackage == startedPackage) startingPackage = null
        // When an attempt exists, it is finished by its own id with reason cancel, and the status
        // reset and log below are skipped.
        current?.let { attempt ->
            finishAccelerationAttempt(attempt.id, "cancel")
            return@withContext
        }
        setCurrentAttempt(null)
        _serviceStatus.value = ServiceState.Stopped
        AppLog.logI(
            "[AccelerationLifecycle] discard orphaned pre-service attempt target=$targetPackage started=$startedPackage"
        )
    }

    /**
     * Runs on the controller's scope; the caller does not wait for it.
     */
    fun discardOrphanedPreServiceAttemptAsync(
        targetPackage: String,
        startedPackage: String
    ) {
        scope.launch {
            discardOrphanedPreServiceAttempt(targetPackage, startedPackage)
        }
    }

    fun startObserving() {
        // A plain flag without the lock, so repeat calls on one thread run the setup only once.
        if (observing) return
        observing = true
        vpnController.reconnect()
        scope.launch { refreshEngineAliveHint() }

        scope.launch {
            // lastForegroundPackage yields only this app's package or null. The collector
            // therefore fires when the app is foreground and gameRepo answers false for its
            // package; a null answer is filtered out too.
            lastForegroundPackage
                .distinctUntilChanged()
                .filterNotNull()
                .filter { it.isNotEmpty() && gameRepo.isGamePackage(it) == false }
                .map { false }
                .collect { switching ->
                    if (!switching && startingPackage != null && isVpnAccelerating().not()) {
                        // 前台不是游戏且 VPN 未在加速时，清掉残留的预启动状态并重推 Stopped。
                        startingPackage = null
                        setCurrentAttempt(null)
                        _serviceStatus.value = ServiceState.Stopped
                        AppLog.logI("[AccelerationLifecycle] clear stale pre-service attempt on foreground=non-game")
                    }
                }
        }
    }

    /**
     * Reads only the service status, not the attempt or the engine hint.
     */
    fun isVpnAccelerating(): Boolean {
        val status = currentStatus()
        return status == ServiceState.Starting || status == ServiceState.Started
    }

    /**
     * Also true in the pre-service window while startingPackage is set, and whenever the engine
     * hint says alive, even with the status Stopped.
     */
    fun hasActiveAcceleration(): Boolean =
        isVpnAccelerating() || !startingPackage.isNullOrBlank() || _engineAlive.value

    suspend fun reconcileStaleSessionIfNeeded(hasLiveVpn: Boolean): Boolean {
        // Leaves everything untouched while a live VPN is reported or a start is pending.
        if (hasLiveVpn || !startingPackage.isNullOrBlank()) return false
        val session = accelerationSession
        val settings = com.zalsavex.app.database.Settings
        val staleProfileId = settings.selectedProfile
        // -1L marks that no profile is selected.
        val hasStaleProfile = staleProfileId != -1L
        val hasStaleIncludePackages = AppPrefs.accelerationIncludePackages.isNotEmpty()
        // Returns false when nothing is stale. Stale means a saved session, a selected profile, or
        // non-empty include packages.
        if (session == null && !hasStaleProfile && !hasStaleIncludePackages) return false

        AppPrefs.clearNodeAccelerationSession()
        AppPrefs.clearAccelerationIncludePackages()
        AppPrefs.clearLastPhoneStateNode()
        settings.selectedProfile = -1L
        // Uses the id read before the reset above, so the old profile's config file and record can
        // still be found and deleted.
        if (staleProfileId != -1L) {
            // An exception from the file delete is only logged, and the profile record is deleted
            // either way.
            ProfileManager.get(staleProfileId)?.let { profile ->
                profile.typed.path.takeIf { it.isNotBlank() }?.let { path ->
                    runCatching { File(path).delete() }
                        .onFailure { AppLog.e(it, "[AccelerationState] stale config delete failed: ${it.message}") }
                }
                ProfileManager.delete(profile)
            }
        }
        AppLog.logI("[AccelerationState] stale state cleared session=${session != null} profileId=$staleProfileId")
        return true
    }

    suspend fun refreshEngineAliveHint() = withContext(Dispatchers.IO) {
        // Alive means the Libbox client reports a positive startedAt; any exception counts as not
        // alive.
        val alive = runCatching { Libbox.newStandaloneCommandClient().startedAt > 0L }.getOrElse { false }
        _engineAlive.value = alive
        logEngineAliveHint("[engine-alive] resolve", alive)
    }

    suspend fun resolveVpnOwnership(
        sourcePackage: String?,
        refresh: Boolean,
    ): VpnOwnershipState = withContext(Dispatchers.IO) {
        // When another VPN is active or always-on points elsewhere, the result is Other, whatever
        // this app's own state is.
        val isOtherVpnActiveOrAlwaysOn = isOtherVpnActiveOrAlwaysOnConfigured()
        val session = accelerationSession

        // 保存的节点加速数据必须和当前游戏包名完全一致，才算“本应用正在加速”。
        val isSameGame = !sourcePackage.isNullOrEmpty() &&
                session?.gamePackageName == sourcePackage

        when {
            // 存在其他 VPN/常驻VPN：归其他应用占用；若当前包名命中节点加速数据则清理陈旧状态。
            isOtherVpnActiveOrAlwaysOn -> {
                if (isSameGame) {
                    reconcileStaleSessionIfNeeded(hasLiveVpn = false)
                }
                VpnOwnershipState.Other.also {
                    logVpnOwnership("[vpn-ownership] resolve", it, sourcePackage, session?.gamePackageName)
                }
            }
            // 无其他 VPN 时，若当前包名命中有效节点加速数据，则检查启动/运行状态。
            isSameGame -> {
                // The engine hint is refreshed only in this branch, and only when refresh is true.
                if (refresh) refreshEngineAliveHint()
                when {
                    // For example, with status Stopped, no starting package and the engine alive,
                    // the result is OwnedStarted; with the engine not alive, it is OwnedStopped.
                    isVpnAccelerating() || (hasActiveAcceleration() && engineAlive.value) -> {
                        VpnOwnershipState.OwnedStarted.also {
                            logVpnOwnership("[vpn-ownership] resolve", it, sourcePackage, session?.gamePackageName)
                        }
                    }
                    else -> {
                        VpnOwnershipState.OwnedStopped.also {
                            logVpnOwnership("[vpn-ownership] resolve", it, sourcePackage, session?.gamePackageName)
                        }
                    }
                }
            }
            // 无其他 VPN 且当前包名无节点加速数据：若有陈旧状态则清理，返回空闲态。
            else -> {
                // Stale state is cleared here too, but reconcileStaleSessionIfNeeded still returns
                // early while a start is pending.
                reconcileStaleSessionIfNeeded(hasLiveVpn = false)
                VpnOwnershipState.OwnedStopped.also {
                    logVpnOwnership("[vpn-ownership] resolve", it, sourcePackage, session?.gamePackageName)
                }
            }
        }
    }

    /** Ownership of the page's game with the VPN facts it came from (see VpnStatusRefresher2). */
    suspend fun resolveVpnOwnershipSnapshot(pagePackageName: String?, isStopping: Boolean): VpnOwnershipSnapshot =
        withContext(Dispatchers.IO) { VpnStatusRefresher2(this@AccelerationController, pagePackageName, isStopping)(this) }

    /**
     * Same result as resolveVpnOwnership, also run on the IO dispatcher.
     */
    suspend fun resolveVpnOwnershipForClick(
        sourcePackage: String?,
        refresh: Boolean,
    ): VpnOwnershipState = withContext(Dispatchers.IO) {
        resolveVpnOwnership(sourcePackage, refresh)
    }

    fun isOtherVpnActive(): Boolean {
        // 只看系统是否存在 VPN network，且 VpnService.prepare 能区分是不是本应用 VPN（null = 本应用）。
        return hasActiveSystemVpnTransport() && VpnService.prepare(appContext) != null
    }

    /**
     * Counts any VPN network, this app's own included; a network with null capabilities counts as
     * no VPN.
     */
    fun hasActiveSystemVpnTransport(): Boolean {
        val connectivityManager = appContext.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)
                as android.net.ConnectivityManager
        return connectivityManager.allNetworks.any { network ->
            connectivityManager.getNetworkCapabilities(network)?.hasTransport(
                android.net.NetworkCapabilities.TRANSPORT_VPN
            ) == true
        }
    }

    /**
     * Blank input gives false. With a saved session, it compares that session's game: session A
     * and source B give true. Without a session, it compares startingPackage, and with none it
     * returns false.
     */
    fun isOtherGameAccelerating(sourcePackageName: String): Boolean {
        if (sourcePackageName.isBlank()) return false
        val session = accelerationSession
        val sameGame = if (session != null) {
            session.gamePackageName == sourcePackageName
        } else {
            val accelerationPackage = startingPackage ?: return false
            accelerationPackage == sourcePackageName
        }
        return !sameGame
    }

    fun isOtherAlwaysOnVpnConfigured(): Boolean {
        val app = appContext
        // Read failures become null, so the result is true only when the secure setting names a
        // package other than this app's.
        val always = runCatching {
            Settings.Secure.getString(app.contentResolver, "always_on_vpn_app")
        }.getOrNull()
        return !always.isNullOrBlank() && always != app.packageName
    }

    fun isOtherVpnActiveOrAlwaysOnConfigured(): Boolean =
        isOtherVpnActive() || isOtherAlwaysOnVpnConfigured()

    /**
     * Returns its input so a caller can log and use the value in one expression.
     */
    private fun logEngineAliveHint(prefix: String, alive: Boolean): Boolean {
        AppLog.logI("$prefix alive=$alive")
        return alive
    }

    private fun logVpnOwnership(prefix: String, state: VpnOwnershipState, source: String?, sessionPackage: String?) =
        AppLog.logI("$prefix state=$state source=$source session=$sessionPackage")

    /** The steps an acceleration attempt goes through, from node choice to the service start. */
    enum class AttemptPhase {
        SelectingNode,
        VerifyingWafGate,
        FetchingConfig,
        AwaitingConfigVpnPermission,
        CreatingProfile,
        AwaitingNotificationPermission,
        AwaitingInstalledAppsPermission,
        AwaitingServiceVpnPermission,
        AwaitingServiceDispatch,
        ServiceIntentDispatched,
    }

    companion object {
        /**
         * Seed for attemptIdCounter.
         */
        const val INITIAL_ID = 0
    }
}
