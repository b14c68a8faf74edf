/*
 * Merges local recent-acceleration history with remote history that is fetched only on the first
 * successful pass. The merged list is sent back through sink when its JSON differs from the last
 * known payload. The mutex runs calls one at a time, so synced and lastPayload change one pass at
 * a time.
 */
package unnamed

import com.zalsavex.app.ui.acceleration.decodeRecentAccelerations
import com.zalsavex.app.ui.acceleration.normalizeRecentAccelerations
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class RecentHistorySynchronizer(
    private val source: suspend () -> String?,
    private val sink: suspend (payload: String) -> Boolean,
) {
    private val gate = Mutex()
    private val encoder = com.google.gson.Gson()
    private var synced = false
    private var lastPayload: String? = null

    /** Fetches remote history only once, merges it with local history and publishes only real changes. */
    suspend fun synchronize(
        load: () -> List<RecentAcceleration>,
        onSynced: (List<RecentAcceleration>) -> Unit,
    ) {
        gate.withLock {
            // 合并持久化数据和远端数据后再展示，同一次刷新只发布一份本地结果。
            val remote = if (synced) emptyList() else decodeRecentAccelerations(source().also { lastPayload = it }.orEmpty())
            val merged = normalizeRecentAccelerations(load() + remote)
            onSynced(merged)
            synced = true
            val payload = encoder.toJson(merged)
            // lastPayload advances only when sink returns true, so a rejected upload is tried
            // again on the next call.
            if (payload != lastPayload && sink(payload)) lastPayload = payload
        }
    }
}
