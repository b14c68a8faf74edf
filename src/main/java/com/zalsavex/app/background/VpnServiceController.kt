/*
 * Runs the VPN service's lifecycle around a CommandServer: onStartCommand turns each intent into a
 * numbered StartRequest, startGeneration starts the command server once and startService loads the
 * profile into it, and stop, revoke, native stop or a failed start all go through teardown and
 * runTeardown. All start and stop state is shared between the main thread, IO coroutines and
 * native callbacks, and is changed under `lock`. A request that arrives while another is running
 * or being torn down is held as pendingRequest, and finishTeardown or handleStartError then
 * promotes it to activeRequest and starts it. Status changes go into statusFlow, which the
 * broadcaster and notifier both read.
 */
package com.zalsavex.app.background

import android.app.NotificationManager
import unnamed.appPowerManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.IBinder
import android.os.ParcelFileDescriptor
import android.os.PowerManager
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.zalsavex.app.R
import com.zalsavex.app.app.App
import com.zalsavex.app.database.ProfileManager
import com.zalsavex.app.database.Settings
import com.zalsavex.app.ui.MainActivity
import com.zalsavex.app.vendor.Vendor
import io.nekohasekai.libbox.CommandServer
import io.nekohasekai.libbox.CommandServerHandler
import io.nekohasekai.libbox.Libbox
import io.nekohasekai.libbox.Notification
import io.nekohasekai.libbox.OverrideOptions
import io.nekohasekai.libbox.PlatformInterface
import io.nekohasekai.libbox.SystemProxyStatus
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import unnamed.AccelerationScopeSnapshot
import unnamed.AppLog
import unnamed.AppPrefs
import unnamed.IteratorWrapper
import unnamed.DefaultNetworkTracker as NetworkProvider
import unnamed.GameTrafficMonitor
import unnamed.PhysicalNetworkBinder
import unnamed.ReadyStateHolder
import unnamed.ServiceAlert
import unnamed.ServiceState
import unnamed.ServiceStatusBroadcaster
import unnamed.StartDecision
import unnamed.VpnStartContext
import unnamed.VpnStartDecider
import unnamed.VpnState

/**
 * Acts as the CommandServerHandler for the server it creates, so the server's reload, stop and
 * proxy callbacks come back into this controller.
 */
class VpnServiceController(
    private val service: Service,
    private val platformInterface: PlatformInterface,
) : CommandServerHandler {
    companion object {
        /** The companion itself, as Java and the stop paths name it. */
        @JvmField val launcher = this

        /**
         * Builds an explicit intent for VPNService and starts it as a foreground service, which
         * delivers the intent to onStartCommand.
         */
        fun start() {
            val intent =
                runBlocking {
                    Intent(App.application, VPNService::class.java)
                }
            ContextCompat.startForegroundService(App.application, intent)
        }

        /**
         * Sends the close action only to this package; stopReceiver picks it up while registered
         * and calls stopService.
         */
        fun stop() {
            App.application.sendBroadcast(
                Intent("com.zalsavex.app.SERVICE_CLOSE").setPackage(App.application.packageName),
            )
        }
    }

    /**
     * One start attempt: generation is unique and increasing and tells stale work from current
     * work, attemptId and profileId are null when the intent's extras were absent or negative, and
     * accelerationScope is the snapshot validated in onStartCommand.
     */
    data class StartRequest(
        val generation: Long,
        val attemptId: Long?,
        val profileId: Long?,
        val accelerationScope: AccelerationScopeSnapshot?,
    )

    /**
     * The open tun descriptor, set only by attachTunDescriptor and emptied only by
     * closeTunDescriptor; both change it under lock.
     */
    private var tunDescriptor: ParcelFileDescriptor? = null
    private lateinit var commandServer: CommandServer

    /**
     * The request now being started or running; null when idle. isCurrentStart and the generation
     * checks compare against it.
     */
    @Volatile internal var activeRequest: StartRequest? = null
    /**
     * At most one request waits here while a teardown runs; a newer queued request overwrites an
     * older one, so only the latest is started.
     */
    @Volatile private var pendingRequest: StartRequest? = null
    @Volatile private var commandServerStarted = false
    @Volatile internal var teardownInProgress = false
    /**
     * Number of the teardown now running, taken from teardownCounter; a teardown whose number no
     * longer matches does not change state when it finishes.
     */
    @Volatile private var teardownGeneration: Long = 0L
    @Volatile private var stopRequested = false
    private var receiverRegistered = false
    @Volatile internal var startAborted = false
    /**
     * Internal lifecycle state handed to VpnStartDecider, kept beside the public ServiceState in
     * statusFlow.
     */
    @Volatile private var state: VpnState = VpnState.Idle

    /**
     * Starts at Stopped. setValue is used only from onStartCommand and the broadcast receiver
     * path, which run on the main thread, and postValue is used from background threads.
     */
    private val statusFlow = MutableLiveData(ServiceState.Stopped)
    internal val binder = ServiceStatusBroadcaster(statusFlow)
    internal val notifier = ServiceNotifier(statusFlow, service)
    /**
     * Hands out request generations 1, 2, 3… in onStartCommand; it is never reset, so generations
     * stay unique for the controller's life.
     */
    private val generationCounter = AtomicLong(0)
    /**
     * Numbers teardowns separately from start requests, so a teardown and a request can share a
     * number without being linked.
     */
    private val teardownCounter = AtomicLong(0)
    /**
     * Guards activeRequest, pendingRequest, tunDescriptor, teardownInProgress, teardownGeneration,
     * startAborted and state where they are read together.
     */
    internal val lock = Any()

    /**
     * Handles the close broadcast sent by stop() and device idle changes; it is registered without
     * export, so other apps cannot send it the close action.
     */
    private val stopReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent,
            ) {
                when (intent.action) {
                    "com.zalsavex.app.SERVICE_CLOSE" -> stopService()
                    PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED -> serviceUpdateIdleMode()
                }
            }
        }

    internal fun activeAccelerationScope(): AccelerationScopeSnapshot? = activeRequest?.accelerationScope

    /**
     * Stores a new tun descriptor only while a start is live and no teardown or abort is pending;
     * when it returns false the descriptor is neither stored nor closed here. Any earlier
     * descriptor is closed first, and a close failure is ignored so the new one still replaces it.
     */
    internal fun attachTunDescriptor(descriptor: ParcelFileDescriptor): Boolean {
        synchronized(lock) {
            if (startAborted || teardownInProgress || activeRequest == null) {
                return false
            }
            runCatching {
                tunDescriptor?.close()
            }
            tunDescriptor = descriptor
            return true
        }
    }

    /**
     * True only when request's generation equals the active one; with no active request it is
     * false, because null never equals a Long.
     */
    internal fun isCurrentStart(request: StartRequest): Boolean = activeRequest?.generation == request.generation

    /**
     * Takes the descriptor out under lock and closes it outside the lock. Two callers racing here
     * get one close between them, because the second finds null and returns.
     */
    private fun closeTunDescriptor(
        startedAt: Long,
        source: String,
    ) {
        val descriptor =
            synchronized(lock) {
                val descriptor = tunDescriptor
                tunDescriptor = null
                descriptor
            } ?: return
        runCatching {
            descriptor.close()
        }.exceptionOrNull()?.let { throwable ->
            AppLog.logW(
                "[VpnServiceStart] tun_fd_close_failed source=$source " +
                    "type=${throwable.javaClass.simpleName}",
                throwable,
            )
        }
        AppLog.logI("${SystemClock.elapsedRealtime() - startedAt}")
    }

    /**
     * The flag stops a second registration, since both onStartCommand and startService call this;
     * runTeardown clears it after unregistering.
     */
    internal fun registerReceiver() {
        if (receiverRegistered) return
        val filter =
            IntentFilter().apply {
                addAction("com.zalsavex.app.SERVICE_CLOSE")
                addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED)
            }
        ContextCompat.registerReceiver(service, stopReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        receiverRegistered = true
        AppLog.logD("[VpnServiceStart] phase=receiver_registered")
    }

    override fun connectSSHAgent(): Int = -1

    /**
     * Starts a teardown unless one is already running, in which case the request is only logged
     * and the running teardown's outcome stands. The flag and a new teardown number are set under
     * lock before the work moves to an IO coroutine, so concurrent callers see the teardown at
     * once.
     */
    private fun teardown(
        reason: String,
        stopService: Boolean,
    ) {
        val generation =
            synchronized(lock) {
                if (teardownInProgress) {
                    AppLog.logD(
                        "[VpnServiceStart] teardown_already_running " +
                            "generation=$teardownGeneration reason=$reason",
                    )
                    return
                }
                teardownInProgress = true
                stopRequested = stopService
                teardownGeneration = teardownCounter.incrementAndGet()
                teardownGeneration
            }
        // The teardown may block for up to the close timeout, so it runs off the caller's thread.
        GlobalScope.launch(Dispatchers.IO) {
            runTeardown(generation, reason)
        }
    }

    /**
     * Releases everything in a fixed order: traffic monitor, network binding, receiver,
     * notification, tun descriptor, network tracker, then the native service. Closing the tun
     * before closing the service means the service is no longer handed the descriptor while it
     * shuts down. startAborted is set first, so a startService still in flight sees it and backs
     * out.
     */
    internal fun runTeardown(
        generation: Long,
        reason: String,
    ) {
        val startedAt = SystemClock.elapsedRealtime()
        AppLog.logI("activeGeneration=${activeRequest?.generation}")
        GameTrafficMonitor.stop(activeRequest?.attemptId, "teardown:$reason")
        PhysicalNetworkBinder.clear()
        startAborted = true
        Settings.startedByUser = false
        AppPrefs.clearAccelerationIncludePackages()
        if (receiverRegistered) {
            runCatching {
                service.unregisterReceiver(stopReceiver)
            }
            receiverRegistered = false
        }
        notifier.close()
        closeTunDescriptor(startedAt, "teardown:$reason")
        runCatching {
            runBlocking(Dispatchers.IO) {
                NetworkProvider.stop()
            }
        }.exceptionOrNull()?.let { throwable ->
            AppLog.logW("type=${throwable.javaClass.simpleName}", throwable)
        }
        AppLog.logI("elapsedMs=${SystemClock.elapsedRealtime() - startedAt}")
        // The native service is closed only if a command server was actually started; a teardown
        // before the first start skips straight to finishTeardown.
        if (commandServerStarted && this::commandServer.isInitialized) {
            val server = commandServer
            val latch = CountDownLatch(1)
            val timedOut = AtomicBoolean(false)
            AppLog.logI("[VpnServiceStart] teardown_stage=libbox_close_service_begin generation=$generation")
            // Closing the native service may block, so it runs on its own thread with a timeout.
            Thread(
                {
                    runCatching {
                        server.closeService()
                    }
                    latch.countDown()
                },
                "vpn-teardown-$generation",
            ).start()
            // If closeService has not returned after 3000 ms, the close thread is left running and
            // the teardown ends here instead of in finishTeardown.
            if (!latch.await(3000L, TimeUnit.MILLISECONDS) && latch.count != 0L) {
                timedOut.set(true)
                AppLog.logW("elapsedMs=${SystemClock.elapsedRealtime() - startedAt} timeoutMs=3000")
                // On timeout this teardown marks state Failed and drops any queued request, but
                // only if it is still the current teardown; otherwise it returns without changing
                // anything.
                synchronized(lock) {
                    if (generation != teardownGeneration) {
                        return
                    }
                    state = VpnState.Failed
                    pendingRequest = null
                }
                statusFlow.postValue(ServiceState.Stopping)
                AppLog.logE("reason=$reason elapsedMs=${SystemClock.elapsedRealtime() - startedAt}")
                // stopSelf is posted to the main thread because this runs on an IO thread.
                CoroutineScope(Dispatchers.Main).launch {
                    service.stopSelf()
                }
                return
            }
        }
        // Reached when closeService returned in time or no server was running; finishTeardown
        // decides between restart and stop.
        finishTeardown(generation, startedAt)
    }

    /**
     * Called when the device enters or leaves idle mode, and pauses or wakes the command server to
     * match.
     */
    private fun serviceUpdateIdleMode() {
        if (appPowerManager.isDeviceIdleMode) {
            commandServer.pause()
        } else {
            commandServer.wake()
        }
    }

    /**
     * Creates the server with this controller as its handler and marks it started before start()
     * runs, so a teardown racing with startup still tries to close it.
     */
    internal fun startCommandServer(request: StartRequest) {
        val startedAt = SystemClock.elapsedRealtime()
        AppLog.logI("phase=command_server_start_begin")
        runCatching {
            AppLog.logI("[LibboxVersion] core=${Libbox.version()} go=${Libbox.goVersion()}")
        }.exceptionOrNull()?.let { throwable ->
            AppLog.logW("[LibboxVersion] unavailable type=${throwable.javaClass.simpleName}", throwable)
        }
        val server = CommandServer(this, platformInterface)
        commandServer = server
        commandServerStarted = true
        server.start()
        AppLog.logI("phase=command_server_start_complete elapsedMs=${SystemClock.elapsedRealtime() - startedAt}")
    }

    /**
     * Stop requested through the close broadcast. If nothing is running, pending or being torn
     * down, it only sets startAborted, so a start still on its way backs out. Otherwise it clears
     * any queued request, publishes Stopping, closes the tun early and hands off to teardown.
     */
    private fun stopService() {
        var hadTunDescriptor = false
        synchronized(lock) {
            pendingRequest = null
            // pendingRequest is cleared before this check, so a stop always cancels a queued
            // restart, even when the fast path returns.
            if (statusFlow.value == ServiceState.Stopped && !teardownInProgress &&
                !commandServerStarted && tunDescriptor == null
            ) {
                startAborted = true
                return
            }
            startAborted = true
            state = VpnState.Stopping
            statusFlow.value = ServiceState.Stopping
            hadTunDescriptor = tunDescriptor != null
            AppLog.logI(
                "[VpnServiceStart] user_stop status=${statusFlow.value} activeGeneration=${activeRequest?.generation}",
            )
        }
        Settings.startedByUser = false
        notifier.close()
        if (hadTunDescriptor) {
            closeTunDescriptor(SystemClock.elapsedRealtime(), "user_stop")
        }
        teardown("user_stop", false)
    }

    /**
     * Ends a teardown that finished in time. If this teardown is still current, it promotes a
     * queued request and starts it, or goes back to Idle and stops the service. Example: request 2
     * queued during teardown 1 becomes activeRequest with startAborted reset, statusFlow goes to
     * Starting, and startGeneration(2) runs.
     */
    private fun finishTeardown(
        generation: Long,
        startedAt: Long,
    ) {
        val next =
            synchronized(lock) {
                if (generation != teardownGeneration) {
                    AppLog.logW("current=$teardownGeneration")
                    return
                }
                val pending = pendingRequest
                pendingRequest = null
                if (pending != null) {
                    activeRequest = pending
                    state = VpnState.Starting
                    // Cleared so the promoted request's startService does not see the abort set
                    // for the request it replaces.
                    startAborted = false
                } else {
                    activeRequest = null
                    state = VpnState.Idle
                }
                teardownInProgress = false
                pending
            }
        statusFlow.postValue(if (next != null) ServiceState.Starting else ServiceState.Stopped)
        AppLog.logI("restartGeneration=${next?.generation} elapsedMs=${SystemClock.elapsedRealtime() - startedAt}")
        if (next != null) {
            AppLog.logI("nextGeneration=${next.generation}")
            startGeneration(next)
        } else {
            service.stopSelf()
        }
    }

    /**
     * Runs the start on an IO coroutine. A request that has been replaced by the time the
     * coroutine runs is dropped without doing anything.
     */
    private fun startGeneration(request: StartRequest) {
        GlobalScope.launch(Dispatchers.IO) {
            if (!isCurrentStart(request)) return@launch
            // commandServerStarted is never reset in this class, so the server created for the
            // first generation also serves every later one.
            if (!commandServerStarted) {
                startCommandServer(request)
            }
            startService(request)
        }
    }

    /**
     * Loads the profile into the command server for request. Every early return goes through
     * handleStartError, so a failed start is always reported or followed by the queued request.
     * The outer catch covers failures such as an unreadable profile file, and the inner catch
     * marks core start failures as CreateService.
     */
    internal suspend fun startService(request: StartRequest) {
        val startedAt = SystemClock.elapsedRealtime()
        try {
            AppLog.logI("phase=profile_read_begin profileId=${request.profileId ?: -1L}")
            withContext(Dispatchers.Main) {
                registerReceiver()
            }
            val profile =
                run {
                    // An explicit profile id from the intent wins over the selected profile; -1
                    // means neither is set and is reported as EmptyConfiguration.
                    val profileId = request.profileId ?: Settings.selectedProfile
                    if (profileId == -1L) {
                        handleStartError(ServiceAlert.EmptyConfiguration, null, request)
                        return
                    }
                    ProfileManager.get(profileId) ?: run {
                        handleStartError(ServiceAlert.EmptyConfiguration, null, request)
                        return
                    }
                }

            // Profile content is read from its file on each start, so edits to the file apply on
            // the next start; blank content counts as an empty configuration.
            val content = File(profile.typed.path).readText()
            if (content.isBlank()) {
                handleStartError(ServiceAlert.EmptyConfiguration, null, request)
                return
            }
            AppLog.logI("phase=profile_read_complete elapsedMs=${SystemClock.elapsedRealtime() - startedAt}")

            withContext(Dispatchers.Main) {
                notifier.show(R.string.status_starting)
            }

            // The network tracker is started before the core, and runTeardown stops it again
            // whether or not the start succeeded.
            NetworkProvider.start()

            try {
                val nativeStart = SystemClock.elapsedRealtime()
                AppLog.logI("phase=libbox_start_begin")
                // The options set auto-redirect and the per-app package lists; the request's own
                // scope snapshot takes priority in applyPerAppProxy.
                commandServer.startOrReloadService(
                    content,
                    OverrideOptions().apply {
                        setAutoRedirect(Settings.autoRedirect)
                        applyPerAppProxy("startService", request.accelerationScope)
                    },
                )
                AppLog.logI("phase=libbox_start_complete elapsedMs=${SystemClock.elapsedRealtime() - nativeStart}")
            } catch (ex: Exception) {
                AppLog.logE("phase=libbox_start_failed type=${ex.javaClass.simpleName}", ex)
                handleStartError(ServiceAlert.CreateService, ex.message, request)
                return
            }

            // A stop or a newer request may have arrived while the core was starting.
            if (startAborted || !isCurrentStart(request)) {
                // Passing the generation means the teardown only runs if this request is still the
                // active one, so a newer request is not torn down by a stale start.
                forceTeardown(request.generation)
                return
            }
            // Ready is reported only after the abort and generation checks pass, so a stopped or
            // replaced start never marks itself ready.
            ReadyStateHolder.markReady(request.attemptId, request.profileId, request.generation)
            state = VpnState.Started
            statusFlow.postValue(ServiceState.Started)
            AppLog.logI("phase=status_started elapsedMs=${SystemClock.elapsedRealtime() - startedAt}")
            withContext(Dispatchers.Main) {
                notifier.show(R.string.status_started)
            }
            notifier.start()
        } catch (ex: Exception) {
            AppLog.logE("phase=start_failed type=${ex.javaClass.simpleName}", ex)
            handleStartError(ServiceAlert.StartService, ex.message, request)
        }
    }

    /**
     * Handles a start failure. A failure tagged with a request that is no longer active is
     * ignored. If a server or tun was up, a teardown is started and later decides what comes next;
     * otherwise the queued request is promoted here or the service stops. A null request, as from
     * reload, skips the staleness check.
     */
    internal suspend fun handleStartError(
        errorType: ServiceAlert,
        message: String? = null,
        request: StartRequest? = null,
    ) {
        val generation = request?.generation
        var wasRunning = false
        var hasPending = false
        synchronized(lock) {
            if (generation != null && activeRequest?.generation != generation) {
                AppLog.logW("activeGeneration=${activeRequest?.generation}")
                return
            }
            AppLog.logE("attempt=${request?.attemptId} messagePresent=${!message.isNullOrBlank()}")
            Settings.startedByUser = false
            AppPrefs.clearAccelerationIncludePackages()
            startAborted = true
            wasRunning = commandServerStarted || tunDescriptor != null
            hasPending = pendingRequest != null
        }
        // Publishes Stopping before the teardown so clients do not see Started while resources are
        // still being released.
        if (wasRunning) {
            synchronized(lock) {
                startAborted = true
                state = VpnState.Stopping
                statusFlow.postValue(ServiceState.Stopping)
            }
            teardown("start_failure", false)
        }
        withContext(Dispatchers.Main) {
            if (!hasPending) {
                notifier.close()
                // Bound clients learn why the start failed; a failure superseded by a queued
                // request is not reported.
                binder.broadcast { it.onServiceAlert(errorType.ordinal, message) }
            }
        }
        // With a teardown running, finishTeardown promotes any queued request, so it is not
        // promoted here as well.
        if (wasRunning) {
            return
        }
        // Mirrors finishTeardown, but leaves state Failed instead of Idle when nothing is queued.
        val next =
            synchronized(lock) {
                val pending = pendingRequest
                pendingRequest = null
                if (pending != null) {
                    activeRequest = pending
                    state = VpnState.Starting
                    startAborted = false
                } else {
                    activeRequest = null
                    state = VpnState.Failed
                }
                pending
            }
        statusFlow.postValue(if (next != null) ServiceState.Starting else ServiceState.Stopped)
        if (next != null) {
            AppLog.logI("nextGeneration=${next.generation}")
            startGeneration(next)
        } else {
            service.stopSelf()
        }
    }

    /**
     * Outside a VPNService the returned status keeps its default values.
     */
    override fun getSystemProxyStatus(): SystemProxyStatus? {
        val status = SystemProxyStatus()
        if (service is VPNService) {
            status.setAvailable(service.systemProxyAvailable)
            status.setEnabled(service.systemProxyEnabled)
        }
        return status
    }

    internal fun onBind(): IBinder = binder

    /**
     * force skips the teardown, leaving only the binder to be closed; by default the service is
     * torn down first.
     */
    internal fun onDestroy(force: Boolean = false) {
        if (!force) {
            forceTeardown()
        }
        binder.close()
    }

    internal fun onRevoke() {
        forceTeardown()
    }

    /**
     * Entry point for each start intent. It validates the optional acceleration scope, gives the
     * request a generation, and then starts it, queues it behind a teardown, or merges it with the
     * running start. Always returns START_NOT_STICKY, so the system does not restart the service
     * by itself.
     */
    internal fun onStartCommand(intent: Intent? = null): Int {
        registerReceiver()
        // A missing or negative attempt id becomes null; for example -1 gives null and 7 gives
        // attemptId 7.
        val attemptId = intent?.getLongExtra("extra_acceleration_attempt_id", -1L)?.takeIf { it >= 0L }
        val scope = AccelerationScopeSnapshot.fromIntent(intent)
        // The scope is checked only for requests with an attempt id: attempt 7 with no snapshot
        // fails with scope_snapshot_missing, while a request with no attempt id passes whatever
        // its scope.
        val scopeError =
            when {
                attemptId == null -> null
                scope == null -> "scope_snapshot_missing"
                else -> scope.validationError(service.packageName)
            }
        // A rejected request changes no generation or active state; it only clears the
        // notification and stops the service.
        if (scopeError != null) {
            AppLog.logE("scope=${scope?.diagnosticDescription() ?: "missing"}")
            statusFlow.postValue(ServiceState.Stopped)
            CoroutineScope(Dispatchers.Main).launch {
                notifier.close()
            }
            service.stopSelf()
            return Service.START_NOT_STICKY
        }
        // The generation is used even when the request is later merged into the running start, so
        // generations can skip numbers without harm.
        val generation = generationCounter.incrementAndGet()
        val profileId = intent?.getLongExtra("extra_acceleration_profile_id", -1L)?.takeIf { it >= 0L }
        val request = StartRequest(generation, attemptId, profileId, scope)
        ReadyStateHolder.markStarting()
        var startAccepted = false
        var queued = false
        synchronized(lock) {
            val oldStatus = statusFlow.value ?: ServiceState.Stopped
            AppLog.logI("teardownInProgress=$teardownInProgress teardownGeneration=$teardownGeneration")
            // During a teardown the new request is always queued and overwrites any earlier queued
            // one; the teardown's finishTeardown starts it.
            if (teardownInProgress) {
                pendingRequest = request
                startAccepted = true
                queued = true
                startAborted = true
                state = VpnState.Stopping
                statusFlow.value = ServiceState.Stopping
                AppLog.logW("teardownGeneration=$teardownGeneration")
            } else {
                when (oldStatus) {
                    // From Stopped the request starts right away as the active generation.
                    ServiceState.Stopped -> {
                        startAccepted = true
                        startAborted = false
                        activeRequest = request
                        pendingRequest = null
                        state = VpnState.Starting
                        statusFlow.value = ServiceState.Starting
                    }

                    else -> {
                        val active = activeRequest
                        // While starting or running, VpnStartDecider compares the active and new
                        // attempt and profile ids and decides whether to merge the new request
                        // into the running one or restart.
                        when (
                            VpnStartDecider.decideVpnStartAction(
                                oldStatus,
                                state,
                                if (active != null) VpnStartContext(active.attemptId, active.profileId) else null,
                                VpnStartContext(request.attemptId, request.profileId),
                                startAborted,
                            )
                        ) {
                            // Merged: the active start goes on unchanged and the new request is
                            // dropped, so startAccepted stays false and nothing is launched.
                            StartDecision.Coalesce -> {
                                AppLog.logI("activeGeneration=${activeRequest?.generation}")
                            }

                            else -> {
                                startAccepted = true
                                queued = true
                                pendingRequest = request
                                startAborted = true
                                state = VpnState.Stopping
                                statusFlow.value = ServiceState.Stopping
                                AppLog.logW("oldStatus=$oldStatus oldGeneration=${activeRequest?.generation}")
                            }
                        }
                    }
                }
            }
        }

        // Runs for every accepted or rejected request that got this far, including a merged one.
        notifier.show(R.string.status_starting)
        // A queued request needs the running start torn down first; teardown does nothing if one
        // is already in progress, and the running teardown still picks up the queued request.
        if (queued) {
            teardown("start_request", false)
        }
        if (startAccepted && !queued) {
            startGeneration(request)
        }

        return Service.START_NOT_STICKY
    }

    /**
     * Turns a notification from the core into a high-priority, auto-cancelling system
     * notification; the core's identifier is used as the channel id and typeID as the notification
     * id.
     */
    internal fun sendNotification(notification: Notification) {
        val instance = service
        val builder =
            NotificationCompat.Builder(
                instance,
                notification.identifier,
            ).apply {
                setShowWhen(false)
                setContentTitle(notification.title)
                setContentText(notification.body)
                setOnlyAlertOnce(true)
                setSmallIcon(R.drawable.ic_launcher)
                setCategory(NotificationCompat.CATEGORY_EVENT)
                setPriority(NotificationCompat.PRIORITY_HIGH)
                setAutoCancel(true)
            }
        if (!notification.subtitle.isNullOrBlank()) {
            builder.setSubText(notification.subtitle)
        }

        // With a URL, tapping opens the app's launch activity, or MainActivity if there is none,
        // with the open-URL action and the URL as data.
        if (!notification.openURL.isNullOrBlank()) {
            val intent =
                instance.packageManager.getLaunchIntentForPackage(instance.packageName)?.apply {
                    action = "com.zalsavex.app.SERVICE_OPEN_URL"
                    data = Uri.parse(notification.openURL)
                    flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                } ?: Intent(instance, MainActivity::class.java).apply {
                    action = "com.zalsavex.app.SERVICE_OPEN_URL"
                    data = Uri.parse(notification.openURL)
                    flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                }
            builder.setContentIntent(
                PendingIntent.getActivity(
                    instance,
                    0,
                    intent,
                    ServiceNotifier.pendingIntentFlags,
                ),
            )
        }

        // Posted on the main thread; a missing NotificationManager drops the notification quietly.
        CoroutineScope(Dispatchers.Main).launch {
            App.application.getSystemService(NotificationManager::class.java)
                ?.notify(notification.typeID, builder.build())
        }
    }

    /**
     * The server calls this synchronously, so it blocks its thread until the reload ends.
     */
    override fun serviceReload() {
        runBlocking {
            serviceReload0()
        }
    }

    /**
     * Reloads the running service with the currently selected profile, ignoring the active
     * request's profile id but keeping its acceleration scope. Errors pass no request, so
     * handleStartError treats them as current whatever the active generation.
     */
    suspend fun serviceReload0() {
        val profile =
            run {
                val profileId = Settings.selectedProfile
                if (profileId == -1L) {
                    handleStartError(ServiceAlert.EmptyConfiguration, null, null)
                    return
                }
                ProfileManager.get(profileId) ?: run {
                    handleStartError(ServiceAlert.EmptyConfiguration, null, null)
                    return
                }
            }

        val content = File(profile.typed.path).readText()
        if (content.isBlank()) {
            handleStartError(ServiceAlert.EmptyConfiguration, null, null)
            return
        }
        try {
            commandServer.startOrReloadService(
                content,
                OverrideOptions().apply {
                    setAutoRedirect(Settings.autoRedirect)
                    applyPerAppProxy("serviceReload0", activeRequest?.accelerationScope)
                },
            )
        } catch (ex: Exception) {
            handleStartError(ServiceAlert.CreateService, ex.message, null)
        }
    }

    /**
     * Stop requested by the core itself. It releases the notification and tun at once, and starts
     * a teardown only if none is running; a running teardown already handles the rest.
     */
    override fun serviceStop() {
        val wasTeardownActive = teardownInProgress
        AppLog.logW("teardownActive=$wasTeardownActive teardownGeneration=$teardownGeneration")
        stopRequested = true
        state = VpnState.Stopping
        notifier.close()
        statusFlow.postValue(ServiceState.Stopping)
        closeTunDescriptor(SystemClock.elapsedRealtime(), "libbox_service_stop")
        if (!wasTeardownActive) {
            teardown("libbox_service_stop", true)
        }
    }

    override fun setSystemProxyEnabled(isEnabled: Boolean) {
        serviceReload()
    }

    /**
     * The exception is thrown on a new thread, where nothing catches it.
     */
    override fun triggerNativeCrash() {
        Thread {
            throw RuntimeException("triggerNativeCrash")
        }.start()
    }

    override fun writeDebugMessage(message: String?) {
    }

    /**
     * Tears down without a user stop. With a generation it acts only while that generation is
     * active; with null, as from onDestroy and onRevoke, it tears down whatever runs. A teardown
     * already in progress makes it a no-op.
     */
    internal fun forceTeardown(requestedGeneration: Long? = null) {
        val generation =
            synchronized(lock) {
                if (requestedGeneration != null && activeRequest?.generation != requestedGeneration) {
                    AppLog.logW("activeGeneration=${activeRequest?.generation}")
                    return
                }
                if (teardownInProgress) {
                    AppLog.logD("requestedBy=$requestedGeneration")
                    return
                }
                teardownInProgress = true
                stopRequested = false
                teardownGeneration = teardownCounter.incrementAndGet()
                teardownGeneration
            }
        GlobalScope.launch(Dispatchers.IO) {
            runTeardown(generation, "force_teardown")
        }
    }

    /**
     * Picks the package filter in a fixed order: the request's scope snapshot, then the stored
     * acceleration list, then the per-app proxy settings. A scope snapshot always ends the search,
     * even with no packages. Per-app lists are used only where Vendor reports per-app proxy
     * available.
     */
    private fun OverrideOptions.applyPerAppProxy(
        source: String,
        scope: AccelerationScopeSnapshot?,
    ) {
        if (scope != null) {
            val packages = scope.packagesForLibboxOverride()
            if (packages.isNotEmpty()) {
                setIncludePackage(IteratorWrapper(packages))
            }
            AppLog.logI("enforcement=libbox_to_android")
            return
        }
        if (!Vendor.isPerAppProxyAvailable()) {
            return
        }
        val acceleration = AppPrefs.getAccelerationIncludePackages()
        if (acceleration.isNotEmpty()) {
            AppLog.logD("[$source] accelerationIncludePackages = $acceleration")
            setIncludePackage(IteratorWrapper(acceleration))
            return
        }
        if (Settings.perAppProxyEnabled) {
            val appList = Settings.effectivePerAppProxyList
            AppLog.logD("[$source] appList = $appList")
            AppLog.logD("[$source] getEffectivePerAppProxyMode = ${Settings.effectivePerAppProxyMode}")
            // Mode 2 routes only the listed apps; otherwise the listed apps are bypassed.
            if (Settings.effectivePerAppProxyMode == 2) {
                // This app's own package is always added to the include list and removed from the
                // exclude list, so its own traffic always goes through the VPN.
                setIncludePackage(IteratorWrapper(appList + App.application.packageName))
            } else {
                setExcludePackage(IteratorWrapper(appList - App.application.packageName))
            }
        }
    }
}
