package unnamed

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.zalsavex.app.data.entity.NodeAccelerationSession

/**
 * 常用 key/value 的读写封装,集中管理 MMKV 的 key 字符串。
 * MMKV 实例通过 [mmkv] 惰性获取,可能为 null: reads then fall back to defaults and writes are
 * silently dropped.
 *
 * The Kotlin form of AppPrefs.java (which stays out of the build as its second copy): Kotlin callers
 * use it as an object (`AppPrefs.userId`), Java callers through `AppPrefs.INSTANCE`. Where Kotlin
 * callers use both the property and the getter call form, the property's JVM getter is renamed
 * and a function of the getter's name is kept beside it.
 */
object AppPrefs {
    /** 惰性获取的 MMKV 实例,未能创建时为 null。 */
    @JvmStatic
    val mmkv: MMKV? by lazy { runCatching { MMKV.defaultMMKV() }.getOrNull() }

    /** Used only to convert the node acceleration session to and from JSON. */
    private val gson: Gson by lazy { Gson() }

    fun clearAccelerationIncludePackages() {
        mmkv?.removeValueForKey("key_acceleration_include_packages")
    }

    fun clearAccelerationRuntimeState() {
        // Clears only runtime state: session, include packages, last phone-state node and both
        // report flags. Login info, mode, avatars and documents are kept. A new runtime key
        // must be added here too.
        mmkv?.removeValuesForKeys(arrayOf("key_node_acceleration_session", "key_acceleration_include_packages", "key_last_phone_state_protocol", "key_last_phone_state_domain", "key_phone_state_report_scheduled", "key_node_accelerate_report_scheduled"))
    }

    fun clearLastPhoneStateNode() {
        mmkv?.removeValuesForKeys(arrayOf("key_last_phone_state_protocol", "key_last_phone_state_domain"))
    }

    fun clearLoginInfo() {
        // Removes exactly the three keys isLogin checks, so isLogin is false afterwards.
        mmkv?.removeValuesForKeys(arrayOf("key_phone", "key_user_id", "key_device_secret"))
    }

    fun clearNodeAccelerationSession() {
        mmkv?.removeValueForKey("key_node_acceleration_session")
    }

    fun clearPendingLeaderInviteClipboard() {
        mmkv?.removeValueForKey("pending_leader_invite_clipboard")
    }

    /** Always non-null: an empty set when MMKV is unavailable or the key is absent. */
    val accelerationIncludePackages: Set<String>
        @JvmName("accelerationIncludePackagesValue") get() = getAccelerationIncludePackages()

    fun getAccelerationIncludePackages(): Set<String> =
        mmkv?.decodeStringSet("key_acceleration_include_packages", emptySet()) ?: emptySet()

    fun getAccelerationMode(): AccelerationMode? =
        AccelerationMode.fromStorageKey(mmkv?.decodeString("key_acceleration_mode", null))

    /** Returns 2 when no MMKV instance exists. */
    val appNightMode: Int get() = mmkv?.c() ?: 2

    val currentUserLocalAvatar: String?
        @JvmName("currentUserLocalAvatarValue") get() = getCurrentUserLocalAvatar()

    fun getCurrentUserLocalAvatar(): String? = getLocalAvatar(userId)

    // A missing instance yields "", so string getters like this never return null.
    val deviceSecret: String
        @JvmName("deviceSecretValue") get() = getDeviceSecret()

    fun getDeviceSecret(): String = mmkv?.decodeString("key_device_secret", "") ?: ""

    val fallbackDeviceId: String get() = mmkv?.decodeString("key_fallback_device_id", "") ?: ""

    /** 读取已处理过的领头邀请剪贴板 token。Long.MIN_VALUE when no MMKV instance exists. */
    val handledLeaderInviteClipToken: Long get() = mmkv?.d() ?: Long.MIN_VALUE

    val lastPhoneStateDomain: String get() = mmkv?.decodeString("key_last_phone_state_domain", "") ?: ""

    val lastPhoneStateProtocol: String get() = mmkv?.decodeString("key_last_phone_state_protocol", "") ?: ""

    fun getLocalAvatar(userId: String): String? {
        // A blank id returns null without reading storage.
        if (userId.isBlank()) return null
        // Key is per user: userId "42" reads "key_local_avatar_42". Only names listed in
        // AVATAR_NAMES are returned; a stored name no longer in that list reads as null.
        val name = mmkv?.decodeString("key_local_avatar_$userId", null)
        return name?.takeIf { it in AvatarRepository.AVATAR_NAMES }
    }

    val nodeAccelerationSession: NodeAccelerationSession?
        @JvmName("nodeAccelerationSessionValue") get() = getNodeAccelerationSession()

    fun getNodeAccelerationSession(): NodeAccelerationSession? {
        val value = mmkv?.decodeString("key_node_acceleration_session").orEmpty()
        // An absent or blank stored value means no session; unreadable JSON too.
        if (value.isBlank()) return null
        return runCatching { gson.fromJson(value, NodeAccelerationSession::class.java) }.getOrNull()
    }

    val pendingLeaderInviteClipboard: String get() = mmkv?.decodeString("pending_leader_invite_clipboard", "") ?: ""

    val phone: String
        @JvmName("phoneValue") get() = getPhone()

    fun getPhone(): String = mmkv?.decodeString("key_phone", "") ?: ""

    val privacyPolicy: String get() = mmkv?.decodeString("key_privacy_policy", "") ?: ""

    fun getSlotId(): String = mmkv?.decodeString("key_slot_id", "") ?: ""

    val userAgreement: String get() = mmkv?.decodeString("key_user_agreement", "") ?: ""

    val userId: String get() = mmkv?.decodeString("key_user_id", "") ?: ""

    /** Logged in only when phone, user id and device secret are all non-empty. */
    val isLogin: Boolean
        @JvmName("isLoginValue") get() = isLogin()

    fun isLogin(): Boolean = getPhone().isNotEmpty() && userId.isNotEmpty() && getDeviceSecret().isNotEmpty()

    /** 是否已安排节点加速上报。 */
    val isNodeAccelerateReportScheduled: Boolean
        @JvmName("isNodeAccelerateReportScheduledValue") get() = isNodeAccelerateReportScheduled()

    fun isNodeAccelerateReportScheduled(): Boolean = mmkv?.decodeBool("key_node_accelerate_report_scheduled") == true

    /** 是否已安排手机状态上报。 */
    fun isPhoneStateReportScheduled(): Boolean = mmkv?.decodeBool("key_phone_state_report_scheduled") == true

    fun saveAccelerationIncludePackages(packageNames: Set<String>) {
        // Blank names are dropped. LinkedHashSet keeps the caller's iteration order and
        // collapses duplicates.
        mmkv?.encode("key_acceleration_include_packages", packageNames.filterNotTo(LinkedHashSet()) { it.isBlank() })
    }

    fun saveAccelerationMode(mode: AccelerationMode?) {
        // A null mode removes the key, so getAccelerationMode then passes null to fromStorageKey.
        if (mode == null) {
            mmkv?.removeValueForKey("key_acceleration_mode")
            return
        }
        mmkv?.encode("key_acceleration_mode", mode.storageKey)
    }

    fun saveAppNightMode(mode: Int) {
        mmkv?.i(mode)
    }

    fun saveCurrentUserLocalAvatar(avatarName: String) {
        // With no stored user id, the id is empty and saveLocalAvatar ignores the call.
        saveLocalAvatar(userId, avatarName)
    }

    fun saveDeviceSecret(value: String) {
        mmkv?.encode("key_device_secret", value)
    }

    fun saveFallbackDeviceId(deviceId: String) {
        mmkv?.encode("key_fallback_device_id", deviceId)
    }

    /** Marks that a game was launched from a running acceleration, with the time in ms. */
    fun saveGameEntryLaunchedTime() {
        mmkv?.encode("key_game_entry_launched_time", System.currentTimeMillis().toString())
    }

    /** 保存已处理的领头邀请剪贴板 token。 */
    fun saveHandledLeaderInviteClipToken(clipToken: Long) {
        mmkv?.j(clipToken)
    }

    fun saveLastPhoneStateNode(protocol: String, domain: String) {
        // Protocol and domain are written by two separate encode calls.
        mmkv?.encode("key_last_phone_state_protocol", protocol)
        mmkv?.encode("key_last_phone_state_domain", domain)
    }

    fun saveLocalAvatar(userId: String, avatarName: String) {
        // Nothing is written for a blank id or name, so an earlier value stays.
        if (userId.isBlank() || avatarName.isBlank()) return
        mmkv?.encode("key_local_avatar_$userId", avatarName)
    }

    fun saveNodeAccelerationSession(session: NodeAccelerationSession) {
        mmkv?.encode("key_node_acceleration_session", gson.toJson(session))
    }

    /** Marks that the node acceleration job was launched. */
    fun saveNodeJobLaunched() {
        mmkv?.encode("key_node_job_launched", true)
    }

    fun savePendingLeaderInviteClipboard(text: String) {
        mmkv?.encode("pending_leader_invite_clipboard", text)
    }

    fun savePhone(value: String) {
        mmkv?.encode("key_phone", value)
    }

    fun savePrivacyPolicy(content: String) {
        mmkv?.encode("key_privacy_policy", content)
    }

    fun saveSlotId(slotId: String) {
        mmkv?.encode("key_slot_id", slotId)
    }

    fun saveUserAgreement(content: String) {
        mmkv?.encode("key_user_agreement", content)
    }

    fun saveUserId(value: String) {
        mmkv?.encode("key_user_id", value)
    }

    fun setNodeAccelerateReportScheduled(scheduled: Boolean) {
        mmkv?.encode("key_node_accelerate_report_scheduled", scheduled)
    }

    fun setPhoneStateReportScheduled(scheduled: Boolean) {
        mmkv?.encode("key_phone_state_report_scheduled", scheduled)
    }
}
