/*
 * Reads and writes app settings and session values in a lazily obtained MMKV store, with one fixed
 * key string per value. Every accessor fetches the instance through getMmkv. When that instance is
 * null, a write does nothing and a read returns a fallback, so the string getters never return
 * null: a missing key and a missing store both give the empty string. The node acceleration
 * session is stored as JSON, written and parsed by a Gson held in gsonLazy. The clear methods
 * remove related keys together, for example the runtime acceleration state, or the three login
 * fields that isLogin checks.
 */
package unnamed;

import kotlin.collections.EmptySet;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.zalsavex.app.data.entity.NodeAccelerationSession;

import java.io.StringReader;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 常用 key/value 的读写封装,集中管理 MMKV 的 key 字符串。
 * MMKV 实例通过 [getMmkv] 惰性获取,可能为 null。
 */
public final class AppPrefs {

    /**
     * Shared instance assigned in the static block before the two lazy holders are built.
     */
    public static final AppPrefs INSTANCE;

    /**
     * Lazy holder whose value getMmkv casts to MMKV; accessors must allow for that value being
     * null.
     */
    public static final MmkvHolder mmkvLazy;

    /**
     * Lazy holder whose value is cast to Gson at each use; only the node acceleration session
     * getter and saver use it.
     */
    public static final MmkvHolder gsonLazy;

    /**
     * 惰性获取的 MMKV 实例,未能创建时为 null。
     */
    public static MMKV getMmkv() {
        // Every accessor calls this on each use rather than keeping its own reference to the
        // store.
        return (MMKV) mmkvLazy.getValue();
    }

    public final void clearAccelerationIncludePackages() {
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.removeValueForKey("key_acceleration_include_packages");
        }
    }

    /**
     * Removes the session, the included packages, the last phone-state node and both
     * report-scheduled flags in one call. Login fields, avatars, agreements, the slot id and the
     * fallback device id are left untouched.
     */
    public final void clearAccelerationRuntimeState() {
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.removeValuesForKeys(new String[]{"key_node_acceleration_session", "key_acceleration_include_packages", "key_last_phone_state_protocol", "key_last_phone_state_domain", "key_phone_state_report_scheduled", "key_node_accelerate_report_scheduled"});
        }
    }

    public final void clearLastPhoneStateNode() {
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.removeValuesForKeys(new String[]{"key_last_phone_state_protocol", "key_last_phone_state_domain"});
        }
    }

    /**
     * Clears exactly the three keys that isLogin requires, so isLogin returns false afterwards
     * whenever the store is available.
     */
    public final void clearLoginInfo() {
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.removeValuesForKeys(new String[]{"key_phone", "key_user_id", "key_device_secret"});
        }
    }

    public final void clearNodeAccelerationSession() {
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.removeValueForKey("key_node_acceleration_session");
        }
    }

    public final void clearPendingLeaderInviteClipboard() {
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.removeValueForKey("pending_leader_invite_clipboard");
        }
    }

    /**
     * Falls back to Kotlin's EmptySet when the store is missing or decodeStringSet yields null;
     * otherwise it returns the decoded set as is.
     */
    public final Set<String> getAccelerationIncludePackages() {
        MMKV mmkv = getMmkv();
        EmptySet emptySet = EmptySet.INSTANCE;
        Set set = emptySet;
        if (mmkv != null) {
            Set accelerationIncludePackages = mmkv.decodeStringSet("key_acceleration_include_packages", emptySet);
            if (accelerationIncludePackages != null) {
                set = accelerationIncludePackages;
            }
        }
        return set;
    }

    public final int getAppNightMode() {
        MMKV mmkv = getMmkv();
        // Returns 2 when there is no store; otherwise the value comes from the store's
        // single-letter read.
        return mmkv != null ? mmkv.c() : 2;
    }

    public final String getCurrentUserLocalAvatar() {
        // Returns null when the stored user id is blank, because getLocalAvatar rejects blank ids
        // before it reads anything.
        return getLocalAvatar(getUserId());
    }

    public final String getDeviceSecret() {
        MMKV mmkv = getMmkv();
        String stringValue = mmkv != null ? mmkv.decodeString("key_device_secret", "") : null;
        // A missing store and a null decode both collapse to the empty string, which isLogin
        // treats as absent.
        return stringValue == null ? "" : stringValue;
    }

    public final String getFallbackDeviceId() {
        MMKV mmkv = getMmkv();
        String stringValue = mmkv != null ? mmkv.decodeString("key_fallback_device_id", "") : null;
        return stringValue == null ? "" : stringValue;
    }

    /** 读取已处理过的领头邀请剪贴板 token。 */
    public final long getHandledLeaderInviteClipToken() {
        MMKV mmkv = getMmkv();
        // Returns Long.MIN_VALUE when no store is available.
        return mmkv != null ? mmkv.d() : Long.MIN_VALUE;
    }

    public final String getLastPhoneStateDomain() {
        MMKV mmkv = getMmkv();
        String stringValue = mmkv != null ? mmkv.decodeString("key_last_phone_state_domain", "") : null;
        return stringValue == null ? "" : stringValue;
    }

    public final String getLastPhoneStateProtocol() {
        MMKV mmkv = getMmkv();
        String stringValue = mmkv != null ? mmkv.decodeString("key_last_phone_state_protocol", "") : null;
        return stringValue == null ? "" : stringValue;
    }

    public final String getLocalAvatar(String userId) {
        // A null id throws NullPointerException here; a blank id returns null without touching the
        // store.
        userId.getClass();
        if (StringUtils.isBlank(userId)) {
            return null;
        }
        MMKV mmkv = getMmkv();
        // Each user gets their own key, built by appending the id, so user 42 is read from
        // key_local_avatar_42.
        String liveData = mmkv != null ? mmkv.decodeString("key_local_avatar_".concat(userId), null) : null;
        // A stored name that is no longer in AvatarRepository's list is treated as unset, so the
        // method returns null rather than a name outside that list.
        if (liveData == null || !AvatarRepository.INSTANCE.getAVATAR_NAMES().contains(liveData)) {
            return null;
        }
        return liveData;
    }

    public final NodeAccelerationSession getNodeAccelerationSession() {
        MMKV mmkv = getMmkv();
        String stringValue = mmkv != null ? mmkv.decodeString("key_node_acceleration_session") : null;
        // The single-argument decode can yield null for an absent key; it is normalised to the
        // empty string so the blank check covers both cases.
        if (stringValue == null) {
            stringValue = "";
        }
        if (StringUtils.isBlank(stringValue)) {
            return null;
        }
        Object obj;
        // Any failure while parsing, such as malformed JSON, becomes a Failure marker that is then
        // mapped to null. Callers therefore get null instead of an exception.
        try {
            com.google.gson.Gson gsonHolder = (com.google.gson.Gson) gsonLazy.getValue();
            gsonHolder.getClass();
            TypeToken typeToken = TypeToken.get(NodeAccelerationSession.class);
            obj = (NodeAccelerationSession) gsonHolder.fromJson(new StringReader(stringValue), typeToken);
        } catch (Throwable th) {
            obj = new Failure(th);
        }
        if (obj instanceof Failure) {
            obj = null;
        }
        return (NodeAccelerationSession) obj;
    }

    public final String getPendingLeaderInviteClipboard() {
        MMKV mmkv = getMmkv();
        String stringValue = mmkv != null ? mmkv.decodeString("pending_leader_invite_clipboard", "") : null;
        return stringValue == null ? "" : stringValue;
    }

    public final String getPhone() {
        MMKV mmkv = getMmkv();
        String stringValue = mmkv != null ? mmkv.decodeString("key_phone", "") : null;
        return stringValue == null ? "" : stringValue;
    }

    public final String getPrivacyPolicy() {
        MMKV mmkv = getMmkv();
        String stringValue = mmkv != null ? mmkv.decodeString("key_privacy_policy", "") : null;
        return stringValue == null ? "" : stringValue;
    }

    public final String getSlotId() {
        MMKV mmkv = getMmkv();
        String stringValue = mmkv != null ? mmkv.decodeString("key_slot_id", "") : null;
        return stringValue == null ? "" : stringValue;
    }

    public final String getUserAgreement() {
        MMKV mmkv = getMmkv();
        String stringValue = mmkv != null ? mmkv.decodeString("key_user_agreement", "") : null;
        return stringValue == null ? "" : stringValue;
    }

    public final String getUserId() {
        MMKV mmkv = getMmkv();
        String stringValue = mmkv != null ? mmkv.decodeString("key_user_id", "") : null;
        return stringValue == null ? "" : stringValue;
    }

    public final boolean isLogin() {
        // True only when phone, user id and device secret are all non-empty; each getter reads the
        // store separately, and a whitespace-only value still counts as present.
        return getPhone().length() > 0 && getUserId().length() > 0 && getDeviceSecret().length() > 0;
    }

    /** 是否已安排节点加速上报。 */
    public final boolean isNodeAccelerateReportScheduled() {
        MMKV mmkv = getMmkv();
        // A missing store or an absent key both read as false.
        return mmkv != null && mmkv.decodeBool("key_node_accelerate_report_scheduled");
    }

    /** 是否已安排手机状态上报。 */
    public final boolean isPhoneStateReportScheduled() {
        MMKV mmkv = getMmkv();
        return mmkv != null && mmkv.decodeBool("key_phone_state_report_scheduled");
    }

    public final void saveAccelerationIncludePackages(Set<String> packageNames) {
        packageNames.getClass();
        // Keeps insertion order and drops blank names before storing. An empty result is still
        // written and replaces the previous set.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Iterator iterator = packageNames.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (!StringUtils.isBlank((String) next)) {
                linkedHashSet.add(next);
            }
        }
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.encode("key_acceleration_include_packages", linkedHashSet);
        }
    }

    public final void saveAppNightMode(int i) {
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.i(i);
        }
    }

    public final void saveCurrentUserLocalAvatar(String avatarName) {
        avatarName.getClass();
        // Saves under the current user id; saveLocalAvatar ignores the call when that id or the
        // name is blank.
        saveLocalAvatar(getUserId(), avatarName);
    }

    public final void saveDeviceSecret(String value) {
        value.getClass();
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.encode("key_device_secret", value);
        }
    }

    public final void saveFallbackDeviceId(String deviceId) {
        deviceId.getClass();
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.encode("key_fallback_device_id", deviceId);
        }
    }

    /** 保存已处理的领头邀请剪贴板 token。 */
    public final void saveHandledLeaderInviteClipToken(long clipToken) {
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.j(clipToken);
        }
    }

    public final void saveLastPhoneStateNode(String str, String str2) {
        str.getClass();
        // Both arguments are null-checked before anything is written. Protocol and domain are then
        // written by two separate encodes, each re-fetching the store.
        str2.getClass();
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.encode("key_last_phone_state_protocol", str);
        }
        MMKV mmkv2 = getMmkv();
        if (mmkv2 != null) {
            mmkv2.encode("key_last_phone_state_domain", str2);
        }
    }

    public final void saveLocalAvatar(String userId, String avatarName) {
        userId.getClass();
        avatarName.getClass();
        // Blank ids or names return early, so this method never writes a key with a blank user
        // suffix or a blank avatar name.
        if (StringUtils.isBlank(userId) || StringUtils.isBlank(avatarName)) {
            return;
        }
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.encode("key_local_avatar_".concat(userId), avatarName);
        }
    }

    public final void saveNodeAccelerationSession(NodeAccelerationSession session) {
        session.getClass();
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            // Serialised with the shared Gson into the same key that getNodeAccelerationSession
            // parses back.
            mmkv.encode("key_node_acceleration_session", ((com.google.gson.Gson) gsonLazy.getValue()).toJson(session));
        }
    }

    public final void savePendingLeaderInviteClipboard(String str) {
        str.getClass();
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.encode("pending_leader_invite_clipboard", str);
        }
    }

    public final void savePhone(String value) {
        value.getClass();
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.encode("key_phone", value);
        }
    }

    public final void savePrivacyPolicy(String content) {
        content.getClass();
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.encode("key_privacy_policy", content);
        }
    }

    public final void saveSlotId(String slotId) {
        slotId.getClass();
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.encode("key_slot_id", slotId);
        }
    }

    public final void saveUserAgreement(String content) {
        content.getClass();
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.encode("key_user_agreement", content);
        }
    }

    public final void saveUserId(String value) {
        value.getClass();
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.encode("key_user_id", value);
        }
    }

    public final void setNodeAccelerateReportScheduled(boolean scheduled) {
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            // Removed together with the other runtime keys by clearAccelerationRuntimeState.
            mmkv.encode("key_node_accelerate_report_scheduled", scheduled);
        }
    }

    public final void setPhoneStateReportScheduled(boolean scheduled) {
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.encode("key_phone_state_report_scheduled", scheduled);
        }
    }

    static {
        // INSTANCE is set first; the MMKV holder and then the Gson holder are built after it, each
        // from its own LazyInitializer.
        AppPrefs appPrefs = new AppPrefs();
        INSTANCE = appPrefs;
        LazyInitializer mmkvInitializer = new LazyInitializer(23);
        mmkvLazy = new MmkvHolder(mmkvInitializer);
        LazyInitializer gsonInitializer = new LazyInitializer(24);
        gsonLazy = new MmkvHolder(gsonInitializer);
    }
}
