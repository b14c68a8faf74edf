/*
 * Holds the app's settings as delegated properties over a RoomPreferenceDataStore, which sits on
 * the key-value table of settings.db. Every read or write of a property is one blocking query. The
 * database and the store are built lazily on first use, and the store takes its DAO from the
 * database. rebuildServiceMode derives the service mode from the selected profile's config file,
 * found through ProfileManager, and serviceClass maps that mode to the service to start.
 */
package com.zalsavex.app.database

import androidx.room.Room
import com.blankj.utilcode.util.Utils
import com.zalsavex.app.database.preference.KeyValueDatabase
import com.zalsavex.app.database.preference.RoomPreferenceDataStore
import java.io.File
import org.json.JSONObject

/**
 * App settings, kept in the key-value table of settings.db (Room), read and written synchronously.
 */
object Settings {
    private val instance: KeyValueDatabase by lazy { getDefault() }
    val dataStore: RoomPreferenceDataStore by lazy { getStore() }

    @JvmStatic
    fun getDefault(): KeyValueDatabase {
        val context = Utils.getApp()
        // Creates the databases directory first, so Room can create or open the file inside it.
        context.getDatabasePath(SETTINGS_DATABASE).parentFile?.mkdirs()
        // Main-thread queries are allowed because the property delegates read synchronously. A
        // schema version change that has no migration drops all tables, and every setting then
        // falls back to its default.
        return Room.databaseBuilder(context, KeyValueDatabase::class.java, SETTINGS_DATABASE)
            .allowMainThreadQueries()
            .enableMultiInstanceInvalidation()
            .fallbackToDestructiveMigration(true)
            .build()
    }

    @JvmStatic
    fun getStore(): RoomPreferenceDataStore = RoomPreferenceDataStore(instance.keyValuePairDao())

    private const val SETTINGS_DATABASE = "settings.db"

    const val SERVICE_MODE_NORMAL = "normal"
    const val SERVICE_MODE_VPN = "vpn"

    /** Per-app proxy: the listed apps bypass the tunnel. */
    const val PER_APP_PROXY_EXCLUDE = 1

    /** Per-app proxy: only the listed apps (and this app) use the tunnel. */
    const val PER_APP_PROXY_INCLUDE = 2

    /**
     * Holds -1 when no profile is selected. ProfileManager.get then finds no row, and
     * needVpnService returns true.
     */
    var selectedProfile by dataStore.long("selected_profile") { -1L }
    var serviceMode by dataStore.string("service_mode") { SERVICE_MODE_VPN }
    var startedByUser by dataStore.boolean("started_by_user") { false }
    var alwaysOnVpnEnabled by dataStore.boolean("always_on_vpn_enabled") { false }
    var systemProxyEnabled by dataStore.boolean("system_proxy_enabled") { true }
    var autoRedirect by dataStore.boolean("auto_redirect") { false }
    var allowBypass by dataStore.boolean("allow_bypass") { false }

    var perAppProxyEnabled by dataStore.boolean("per_app_proxy_enabled") { false }
    var perAppProxyMode by dataStore.int("per_app_proxy_mode") { PER_APP_PROXY_EXCLUDE }
    var perAppProxyList by dataStore.stringSet("per_app_proxy_list") { emptySet() }
    val effectivePerAppProxyMode: Int get() = perAppProxyMode
    val effectivePerAppProxyList: Set<String> get() = perAppProxyList

    var notificationPermissionPrompted by dataStore.boolean("notification_permission_prompted") { false }
    var dynamicNotification by dataStore.boolean("dynamic_notification") { true }

    var checkUpdateEnabled by dataStore.boolean("check_update_enabled") { true }
    var autoUpdateEnabled by dataStore.boolean("auto_update_enabled") { false }
    var lastShownUpdateVersion by dataStore.int("last_shown_update_version") { 0 }
    var lastDeferredUpdateAt by dataStore.long("last_deferred_update_at") { 0L }

    var oomKillerEnabled by dataStore.boolean("oom_killer_enabled") { true }
    var oomKillerDisabled by dataStore.boolean("oom_killer_disabled") { false }
    var oomMemoryLimitMB by dataStore.int("oom_memory_limit_mb") { 50 }

    /** The service that runs the core in the current [serviceMode]. */
    fun serviceClass(): Class<*> = when (serviceMode) {
        // The class is looked up by name at call time. A missing class throws
        // ClassNotFoundException.
        SERVICE_MODE_VPN -> Class.forName("com.zalsavex.app.background.VPNService")
        else -> Class.forName("com.zalsavex.app.background.ProxyService")
    }

    /**
     * Sets [serviceMode] from the selected profile: "vpn" when its config has a tun inbound (or
     * cannot be read), "normal" otherwise. True when the mode changed.
     */
    suspend fun rebuildServiceMode(): Boolean {
        val newMode = if (needVpnService()) SERVICE_MODE_VPN else SERVICE_MODE_NORMAL
        // When the mode is unchanged, nothing is written and the method returns false.
        if (serviceMode == newMode) return false
        serviceMode = newMode
        return true
    }

    private suspend fun needVpnService(): Boolean {
        val profile = ProfileManager.get(selectedProfile) ?: return true
        // Any failure falls back to VPN mode: an unreadable file, invalid JSON or a missing
        // inbounds array all give true. With inbounds [{"type":"mixed"},{"type":"tun"}], the loop
        // returns true at index 1. An empty array gives false.
        val content = runCatching { File(profile.typed.path).readText() }.getOrNull() ?: return true
        val inbounds = runCatching { JSONObject(content).optJSONArray("inbounds") }.getOrNull() ?: return true
        for (index in 0 until inbounds.length()) {
            if (inbounds.optJSONObject(index)?.optString("type") == "tun") return true
        }
        return false
    }
}
