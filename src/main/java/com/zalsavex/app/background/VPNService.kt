/*
 * Runs the Android VPN service whose TUN device libbox asks for, and passes the service's
 * lifecycle callbacks (bind, start, destroy, revoke, task removal) to a VpnServiceController that
 * owns the session. openTun turns the library's TunOptions into a VpnService.Builder, covering
 * addresses, DNS, routes, per-app scope and an optional HTTP proxy. It then establishes the
 * interface, gives the descriptor to the controller and returns the raw fd number. When the
 * controller reports an active acceleration scope, libbox's package list must equal the scope's
 * expected set, and modes other than ALL_APPS admit one application per uid. On start, revoke,
 * destroy and task removal, the always-on state is read from the system again and stored in
 * Settings.
 */
package com.zalsavex.app.background

import android.content.Intent
import android.content.pm.PackageManager
import android.net.ProxyInfo
import android.net.VpnService
import android.os.Build
import android.os.IBinder
import android.os.SystemClock

import com.zalsavex.app.R
import com.zalsavex.app.database.Settings

import io.nekohasekai.libbox.Notification
import io.nekohasekai.libbox.RoutePrefix
import io.nekohasekai.libbox.RoutePrefixIterator
import io.nekohasekai.libbox.TunOptions

import kotlinx.coroutines.runBlocking

import unnamed.AccelerationScopeGate
import unnamed.AppPrefs as AccelerationSessionStore
import unnamed.AppLog
import unnamed.GameTrafficMonitor
import unnamed.PlatformInterfaceWrapper
import unnamed.ResourceStrings
import unnamed.ScopeMode
import unnamed.SocketProtector
import unnamed.AppUtils.fixAppOps
import unnamed.toIpPrefix
import unnamed.toList

class VPNService : VpnService(), PlatformInterfaceWrapper {
    /**
     * The same object is passed twice, as the service and as the platform interface; every
     * lifecycle callback below and the established TUN descriptor go through this controller.
     */
    internal val controller = VpnServiceController(this, this)
    /**
     * Written only by the failure callback in autoDetectInterfaceControl: the elapsedRealtime of
     * the latest failed protect, left at Long.MIN_VALUE until one fails.
     */
    private var lastProtectFailureAt = Long.MIN_VALUE
    /**
     * Incremented once per failed protect in autoDetectInterfaceControl; it is never reset in this
     * class.
     */
    private var protectFailureCount = 0

    /**
     * The attempt id whose successful socket protects are being counted, and that count: the
     * protect log (ConfigOrSocketProtectFunction) shows at most 8 successes per attempt.
     */
    internal var lastActivityMillis = Long.MIN_VALUE
    internal var startAttempts = 0

    /**
     * Both flags are set in openTun. The proxy is available only when libbox enables its HTTP
     * proxy on API 29+, and enabled only when the user setting also allows it; otherwise both are
     * reset to false.
     */
    var systemProxyAvailable = false
    var systemProxyEnabled = false

    /**
     * The framework's binder wins when VpnService returns one for the system's VPN interface
     * action; any other bind gets the controller's binder.
     */
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)?.let {
            return it
        }
        return controller.onBind()
    }

    /**
     * isAlwaysOn exists only from API 29, so older devices always record false; the value is
     * written to Settings on every call so that other readers see the current state.
     */
    private fun syncAlwaysOnVpn(): Boolean {
        val alwaysOn = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && isAlwaysOn
        Settings.alwaysOnVpnEnabled = alwaysOn
        return alwaysOn
    }

    /**
     * True only when the system runs this VPN as always-on, the user started it, and an
     * acceleration session is stored; each call also re-syncs Settings through syncAlwaysOnVpn.
     */
    private fun isAlwaysOnStartedByUser(): Boolean =
        syncAlwaysOnVpn() && Settings.startedByUser && AccelerationSessionStore.nodeAccelerationSession != null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        syncAlwaysOnVpn()
        // The ids log as -1 when an extra is absent, and as null when the intent itself is null.
        AppLog.logI(
            "[VpnServiceStart] VPNService.onStartCommand " +
                "attempt=${intent?.getLongExtra("extra_acceleration_attempt_id", -1L)} " +
                "profileId=${intent?.getLongExtra("extra_acceleration_profile_id", -1L)}",
        )
        return controller.onStartCommand(intent)
    }

    override fun onDestroy() {
        AppLog.logI("[VpnServiceStart] VPNService.onDestroy alwaysOn=${isAlwaysOnStartedByUser()}")
        // Evaluated again rather than reusing the logged value; the controller is told whether the
        // always-on, user-started case holds.
        controller.onDestroy(isAlwaysOnStartedByUser())
    }

    override fun onRevoke() {
        AppLog.logW("[VpnServiceStart] VPNService.onRevoke")
        syncAlwaysOnVpn()
        // onRevoke is a main-thread callback, so runBlocking holds it until the suspending
        // controller cleanup returns.
        runBlocking {
            controller.onRevoke()
        }
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // Removing the app's task tears the tunnel down unless it is an always-on session the user
        // started.
        if (!isAlwaysOnStartedByUser()) {
            controller.forceTeardown()
        }
        super.onTaskRemoved(rootIntent)
    }

    /**
     * Called by libbox to create the TUN interface. Every failure is thrown through error() as an
     * IllegalStateException, so the library sees the start fail instead of receiving a bad
     * descriptor.
     */
    override fun openTun(options: TunOptions): Int {
        val openStartedAt = SystemClock.elapsedRealtime()
        AppLog.logI(
            "[VpnServiceStart] phase=tun_establish_begin autoRoute=${options.autoRoute}",
        )
        fixAppOps(this)
        // prepare() returns a consent intent when this app is not the approved VPN; a service
        // cannot show that dialog, so the open fails.
        if (prepare(this) != null) {
            AppLog.logE("[VpnServiceStart] phase=tun_establish_failed reason=missing_vpn_permission")
            error("android: missing vpn permission")
        }

        val builder = Builder()
            .setSession(ResourceStrings.getString(R.string.name, null))
            .setMtu(options.mtu)
        AppLog.logD("[TUN] builder = $builder")
        // Setting the network as unmetered (API 29+) keeps apps from treating traffic through the
        // tunnel as metered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.setMetered(false)
        }
        if (Settings.allowBypass) {
            builder.allowBypass()
        }

        // Each iterator can be walked only once, so it is drained into a list; the address lists
        // are needed again below to decide the default-route fallbacks.
        val inet4Prefixes = options.inet4Address.collectPrefixes()
        inet4Prefixes.forEach {
            builder.addAddress(it.address(), it.prefix())
        }
        val inet6Prefixes = options.inet6Address.collectPrefixes()
        inet6Prefixes.forEach {
            builder.addAddress(it.address(), it.prefix())
        }
        val routeIncludedInets = mutableListOf<String>()
        val routeExcludedInets = mutableListOf<String>()
        AppLog.logD("[TUN] options.autoRoute = ${options.autoRoute}")
        if (options.autoRoute) {
            // With autoRoute, at least one DNS server is required; an empty list aborts before any
            // route is added.
            options.dnsServerAddress.toList().let {
                if (it.isEmpty()) error("android: missing TUN DNS server")
                it.forEach { dns -> builder.addDnsServer(dns) }
            }
            // API 33 added IpPrefix routes and excludeRoute, so the library's route and exclude
            // lists are used there; older versions take the RouteRange lists and add no
            // exclusions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val routes = options.inet4RouteAddress.collectPrefixes()
                if (routes.isNotEmpty()) {
                    routes.forEach {
                        builder.addRoute(it.toIpPrefix())
                        routeIncludedInets.add(it.formatRoute())
                    }
                } else if (inet4Prefixes.isNotEmpty()) {
                    builder.addRoute("0.0.0.0", 0)
                    routeIncludedInets.add("0.0.0.0/0(fallback)")
                }
                val routes6 = options.inet6RouteAddress.collectPrefixes()
                if (routes6.isNotEmpty()) {
                    routes6.forEach {
                        builder.addRoute(it.toIpPrefix())
                        routeIncludedInets.add(it.formatRoute())
                    }
                } else if (inet6Prefixes.isNotEmpty()) {
                    builder.addRoute("::", 0)
                    routeIncludedInets.add("::/0(fallback)")
                }
                val routeExclude = options.inet4RouteExcludeAddress.collectPrefixes()
                routeExclude.forEach {
                    builder.excludeRoute(it.toIpPrefix())
                    routeExcludedInets.add(it.formatRoute())
                }
                val routeExclude6 = options.inet6RouteExcludeAddress.collectPrefixes()
                routeExclude6.forEach {
                    builder.excludeRoute(it.toIpPrefix())
                    routeExcludedInets.add(it.formatRoute())
                }
            } else {
                val routes = options.inet4RouteRange.collectPrefixes()
                if (routes.isNotEmpty()) {
                    routes.forEach {
                        builder.addRoute(it.address(), it.prefix())
                        routeIncludedInets.add(it.formatRoute())
                    }
                } else if (inet4Prefixes.isNotEmpty()) {
                    builder.addRoute("0.0.0.0", 0)
                    routeIncludedInets.add("0.0.0.0/0(fallback)")
                }
                val routes6 = options.inet6RouteRange.collectPrefixes()
                if (routes6.isNotEmpty()) {
                    routes6.forEach {
                        builder.addRoute(it.address(), it.prefix())
                        routeIncludedInets.add(it.formatRoute())
                    }
                } else if (inet6Prefixes.isNotEmpty()) {
                    builder.addRoute("::", 0)
                    routeIncludedInets.add("::/0(fallback)")
                }
            }
        }
        // Only the first 8 excluded routes are logged, which keeps the log line bounded.
        val routeExcludedPreview = routeExcludedInets.take(8)
        AppLog.logI(
            "excluded=${routeExcludedPreview.joinToString(",").ifBlank { "none" }}",
        )
        val includePackage = options.includePackage.toList()
        val excludePackage = options.excludePackage.toList()
        val vpnController = controller
        // A non-null snapshot means an acceleration attempt is active; null takes the plain
        // include/exclude path at the end.
        val scopeSnapshot = vpnController.activeAccelerationScope()
        if (scopeSnapshot != null) {
            val expectedPackages = scopeSnapshot.packagesForLibboxOverride()
            // The set comparison ignores order and duplicates, so [a, b, a] matches {a, b}; any
            // extra or missing package aborts the open.
            if (includePackage.toSet() != expectedPackages) {
                AppLog.logE(
                    "[TUNScope] attempt=${scopeSnapshot.attemptId} mode=${scopeSnapshot.mode} " +
                        "reject=libbox_scope_mismatch expected=${expectedPackages.joinToString(",")} " +
                        "actual=${includePackage.joinToString(",")} " +
                        "gamePackages=${scopeSnapshot.gamePackages.joinToString(",")} " +
                        "googlePlayPackages=${scopeSnapshot.googlePlayPackages.joinToString(",").ifBlank { "none" }} " +
                        "browsers=${scopeSnapshot.browserPackages.joinToString(",").ifBlank { "none" }} " +
                        "punch=${scopeSnapshot.tunnelPunchPackages.joinToString(",").ifBlank { "none" }}",
                )
                error("android: Libbox package scope mismatch for ${scopeSnapshot.mode}")
            }
            // ALL_APPS adds no allowed applications, so the Builder applies the VPN to every app.
            if (scopeSnapshot.mode == ScopeMode.ALL_APPS) {
                AppLog.logI(
                    "[TUNScope] attempt=${scopeSnapshot.attemptId} " +
                        "scopeGeneration=${scopeSnapshot.scopeGeneration} " +
                        "mode=ALL_APPS " +
                        "unrestricted=true source=libbox " +
                        "autoRoute=${options.autoRoute} whitelist=none punch=none",
                )
            } else {
                val allowedUids = mutableSetOf<Int>()
                var missingPackageCount = 0
                var allowedApplicationCount = 0
                includePackage.forEach { packageName ->
                    val role = when {
                        packageName in scopeSnapshot.googlePlayPackages -> "google_play"
                        packageName in scopeSnapshot.browserPackages -> "domain-routing-browser"
                        packageName in scopeSnapshot.tunnelPunchPackages &&
                            packageName !in scopeSnapshot.gamePackages &&
                            packageName !in scopeSnapshot.googlePlayPackages -> "tunnel_punch"
                        packageName in scopeSnapshot.gamePackages -> "game"
                        else -> "scope"
                    }
                    try {
                        // getApplicationInfo throws NameNotFoundException for a package that is
                        // not installed; that case is caught below and the package is skipped.
                        val uid = packageManager.getApplicationInfo(packageName, 0).uid
                        // Android user the uid belongs to
                        val androidUser = uid / 100000
                        val uidPackages = packageManager.getPackagesForUid(uid)?.sorted() ?: emptyList()
                        // Apps sharing a uid are allowed once
                        val uidAdded = allowedUids.add(uid)
                        // Set.add returns false for a uid already seen, so a second package
                        // sharing that uid logs shared_uid_skipped and is not added to the Builder
                        // again.
                        if (uidAdded) {
                            builder.addAllowedApplication(packageName)
                            allowedApplicationCount += 1
                        }
                        AppLog.logI(
                            "[TUNScope] attempt=${scopeSnapshot.attemptId} mode=${scopeSnapshot.mode} " +
                                "package=$packageName role=$role uid=$uid androidUser=$androidUser " +
                                "uidPackages=${uidPackages.joinToString(",").ifBlank { "unknown" }} " +
                                "addAllowedApplication=${if (uidAdded) "success" else "shared_uid_skipped"} " +
                                "source=libbox autoRoute=${options.autoRoute}",
                        )
                    } catch (_: PackageManager.NameNotFoundException) {
                        // A missing package is counted rather than failing the open; the gate
                        // below decides whether the uids that remain are enough.
                        missingPackageCount += 1
                        AppLog.logW(
                            "[TUNScope] attempt=${scopeSnapshot.attemptId} mode=${scopeSnapshot.mode} " +
                                "package=$packageName role=$role " +
                                "addAllowedApplication=missing action=skip autoRoute=${options.autoRoute}",
                        )
                    }
                }
                AppLog.logI(
                    "[TUNScope] attempt=${scopeSnapshot.attemptId} " +
                        "scopeGeneration=${scopeSnapshot.scopeGeneration} " +
                        "mode=${scopeSnapshot.mode} " +
                        "gamePackages=${scopeSnapshot.gamePackages.joinToString(",")} " +
                        "googlePlayPackages=${scopeSnapshot.googlePlayPackages.joinToString(",").ifBlank { "none" }} " +
                        "browsers=${scopeSnapshot.browserPackages.joinToString(",").ifBlank { "none" }} " +
                        "punch=${scopeSnapshot.tunnelPunchPackages.joinToString(",").ifBlank { "none" }} " +
                        "expected=${includePackage.size} allowed=$allowedApplicationCount " +
                        "allowedUids=${allowedUids.joinToString(",")} " +
                        "missing=$missingPackageCount",
                )
                // The gate receives the mode and the number of distinct uids added; a non-null
                // result is a reason string, which is logged and then thrown.
                val allowedUidValidationError = AccelerationScopeGate.allowedUidValidationError(
                    scopeSnapshot.mode,
                    allowedApplicationCount,
                )
                if (allowedUidValidationError != null) {
                    AppLog.logE(
                        "[TUNScope] attempt=${scopeSnapshot.attemptId} mode=${scopeSnapshot.mode} " +
                            "reject=$allowedUidValidationError",
                    )
                    error("android: no allowed application UID for ${scopeSnapshot.mode}")
                }
            }
        } else {
            // Without an acceleration scope, libbox's lists are applied as given, and each missing
            // package is logged and skipped.
            includePackage.forEach {
                try {
                    builder.addAllowedApplication(it)
                } catch (e: PackageManager.NameNotFoundException) {
                    AppLog.logW("[TUNScope] legacyAllowedPackageMissing=$it", e)
                }
            }
            excludePackage.forEach {
                try {
                    builder.addDisallowedApplication(it)
                } catch (e: PackageManager.NameNotFoundException) {
                    AppLog.logW("[TUNScope] legacyDisallowedPackageMissing=$it", e)
                }
            }
        }
        // ProxyInfo on the VPN Builder needs API 29. Below that, or when libbox has no HTTP proxy,
        // both flags are cleared so they never keep the previous session's values.
        if (options.isHTTPProxyEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            systemProxyAvailable = true
            systemProxyEnabled = Settings.systemProxyEnabled
            if (systemProxyEnabled) {
                val proxyInfo = ProxyInfo.buildDirectProxy(
                    options.httpProxyServer,
                    options.httpProxyServerPort,
                    options.httpProxyBypassDomain.toList(),
                )
                builder.setHttpProxy(proxyInfo)
            }
        } else {
            systemProxyAvailable = false
            systemProxyEnabled = false
        }
        // establish() returns null when the app is not prepared or its permission was revoked,
        // which is the failure branch below.
        val fd = builder.establish()
        if (fd != null) {
            // The controller refuses the descriptor when a stop arrived or a newer start replaced
            // this one. Nothing else owns the fd then, so it is closed here before the open fails.
            if (!vpnController.attachTunDescriptor(fd)) {
                runCatching { fd.close() }
                AppLog.logW("[VpnServiceStart] phase=tun_establish_rejected reason=stop_or_stale_generation")
                error("android: VPN stop requested while establishing TUN")
            }
            // Traffic monitoring starts only after the controller has accepted the descriptor,
            // using the scope as it stands at this point.
            vpnController.activeAccelerationScope()?.let(GameTrafficMonitor::start)
            AppLog.logI(
                "[VpnServiceStart] phase=tun_establish_complete " +
                    "elapsedMs=${SystemClock.elapsedRealtime() - openStartedAt}",
            )
            // Only the int fd goes back to libbox; the ParcelFileDescriptor object stays with the
            // controller.
            return fd.fd
        } else {
            AppLog.logE("[VpnServiceStart] phase=tun_establish_failed reason=establish_null")
            error("android: the application is not prepared or is revoked")
        }
    }

    override fun sendNotification(notification: Notification) = controller.sendNotification(notification)

    /**
     * Ignores its arguments, so nothing is cancelled here.
     */
    override fun cancelNotification(tag: String, id: Int) {}

    /**
     * Called with a socket descriptor. SocketProtector receives protect() so the socket's traffic
     * can bypass this VPN, and the trailing lambda runs on failure, bumping the failure count and
     * timestamp.
     */
    override fun autoDetectInterfaceControl(fd: Int) {
        SocketProtector.protectVpnSocket(fd, { protect(it) }) {
            protectFailureCount += 1
            lastProtectFailureAt = SystemClock.elapsedRealtime()
        }
    }

    companion object {
        private fun RoutePrefix.formatRoute(): String = "${address()}/${prefix()}"

        /**
         * Drains a libbox iterator into a list; an empty iterator yields an empty list, which is
         * what triggers the default-route fallbacks in openTun.
         */
        private fun RoutePrefixIterator.collectPrefixes(): List<RoutePrefix> = buildList {
            while (hasNext()) {
                add(next())
            }
        }
    }
}
