/*
 * Stores the JSON under key recent_v1 in the default MMKV; any thrown exception yields false.
 */
package unnamed

import com.tencent.mmkv.MMKV

internal class RecentGamesWriter(
    private val json: String,
) {
    suspend fun write(): Boolean = runCatching {
        MMKV.defaultMMKV().encode("recent_v1", json)
    }.getOrDefault(false)
}
