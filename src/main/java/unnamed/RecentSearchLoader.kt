/*
 * Reads the stored recent-search string and returns "[]" when it is missing or when reading
 * throws.
 */
package unnamed

import com.tencent.mmkv.MMKV

/** 最近记录数据加载 */
internal object RecentSearchLoader {
    fun load(): String {
        return try {
            MMKV.defaultMMKV().decodeString("recent_v1") ?: "[]"
        } catch (e: Throwable) { "[]" }
    }
}
