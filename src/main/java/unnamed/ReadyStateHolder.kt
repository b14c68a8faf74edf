package unnamed

import android.os.SystemClock

internal object ReadyStateHolder {
	/**
	 * Volatile so readers on any thread see the latest stamp; writes are whole replacements.
	 */
	@Volatile
	private var current: ReadyStamp? = null

	/**
	 * 服务 Ready 后写入内存门禁。写入前可先调用 [markStarting] 主动失效旧 attempt。
	 */
	fun markReady(
		attemptId: Long?,
		profileId: Long?,
		generation: Long,
		now: Long = SystemClock.elapsedRealtime()
	) {
		current = ReadyStamp(
			attemptId = attemptId,
			profileId = profileId,
			generation = generation,
			readyElapsedMs = now
		)
	}

	/**
	 * 当前 Ready 是否匹配给定 attemptId + profileId。
	 */
	fun isReady(attemptId: Long, profileId: Long): Boolean {
		val stamp = current ?: return false
		// A null stored attemptId or profileId never matches.
		return stamp.attemptId == attemptId && stamp.profileId == profileId
	}

	fun markStarting() {
		current = null
	}

	/**
	 * 清理指定 generation 的 Ready 门禁。
	 *
	 * 只清理与该 generation 匹配的门禁，其他 generation 写入的门禁保持不变。
	 */
	fun clearGeneration(generation: Long) {
		val stamp = current ?: return
		if (stamp.generation == generation) {
			current = null
		}
	}
}
