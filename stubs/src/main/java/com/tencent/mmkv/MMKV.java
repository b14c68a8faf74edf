// Stand-in for com.tencent.mmkv.MMKV (Tencent MMKV: served, but its native library does not load on the JVM):
// the members the app calls, over android.content.SharedPreferences (file "mmkv.default").
// n(Context) is the init App.java calls; c()/i(int) and d()/j(long) are the app's night-mode and handled
// leader-invite clip-token reads/writes (unnamed/AppPrefs.java) as the decompiled code names them.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.LinkedHashSet;
import java.util.Set;

public final class MMKV {
    private static final String KEY_NIGHT_MODE = "key_app_night_mode", KEY_CLIP_TOKEN = "key_handled_leader_invite_clip_token";
    private static volatile Context context;
    private static volatile MMKV defaultInstance;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Initializes with the application context; returns the root directory (the app's shared_prefs). */
    public static String n(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        return context.getDataDir() + "/shared_prefs";
    }

    public static MMKV defaultMMKV() {
        Context ctx = context;
        if (ctx == null) throw new IllegalStateException("MMKV is not initialized: call MMKV.n(context) first");
        if (defaultInstance == null) {
            synchronized (MMKV.class) {
                if (defaultInstance == null) defaultInstance = new MMKV(ctx.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
            }
        }
        return defaultInstance;
    }

    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, Set<String> value) {
        return prefs.edit().putStringSet(key, value == null ? null : new LinkedHashSet<>(value)).commit();
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        try {
            return prefs.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        try {
            Set<String> v = prefs.getStringSet(key, null);
            return v == null ? defaultValue : new LinkedHashSet<>(v);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean decodeBool(String key) {
        try {
            return prefs.getBoolean(key, false);
        } catch (ClassCastException e) {
            return false;
        }
    }

    public void removeValueForKey(String key) {
        prefs.edit().remove(key).commit();
    }

    public void removeValuesForKeys(String[] keys) {
        SharedPreferences.Editor e = prefs.edit();
        for (String k : keys) e.remove(k);
        e.commit();
    }

    /** App night mode, 2 when unset. */
    public int c() {
        try {
            return prefs.getInt(KEY_NIGHT_MODE, 2);
        } catch (ClassCastException e) {
            return 2;
        }
    }

    /** Handled leader-invite clip token, Long.MIN_VALUE when unset. */
    public long d() {
        try {
            return prefs.getLong(KEY_CLIP_TOKEN, Long.MIN_VALUE);
        } catch (ClassCastException e) {
            return Long.MIN_VALUE;
        }
    }

    public boolean i(int nightMode) {
        return prefs.edit().putInt(KEY_NIGHT_MODE, nightMode).commit();
    }

    public boolean j(long clipToken) {
        return prefs.edit().putLong(KEY_CLIP_TOKEN, clipToken).commit();
    }
}
