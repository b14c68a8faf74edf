/*
 * Handles a stop from the notification under a mutex, so stops run one at a time. It publishes
 * Stopping, stops the box service, commits a runtime snapshot, and publishes UiReady. It then
 * hands cleanup to a background monitor keyed by the same generation.
 */
package unnamed

import com.zalsavex.app.background.BoxService
import com.zalsavex.app.data.entity.NodeAccelerationSession
import com.zalsavex.app.database.Settings
import kotlinx.coroutines.sync.withLock

internal suspend fun AccelerationController2.NotificationStopLambda(session: NodeAccelerationSession?) {
	stopMutex.withLock {
		val startElapsed = System.currentTimeMillis()
		// Each stop's generation is its request time, the same id monitoring publishes with
		// Stopped, so later requests can be told apart.
		val generation = startElapsed
		val profileId = Settings.selectedProfile
		val sessionKey = session?.gamePackageName
		val snapshot = createNotificationStopSnapshot(session, profileId)
		_notificationStopState.value = NotificationStopState.Stopping(
			generation = generation,
			gamePackageName = sessionKey
		)
		AppLog.logI(
			"[NotificationStop] generation=$generation requested session=$sessionKey profileId=$profileId"
		)
		runCatching {
			// A failed stop is only logged, and the runtime state is still committed and
			// monitoring still starts.
			BoxService.stop()
		}.onFailure { error ->
			AppLog.logW(
				"[NotificationStop] generation=$generation BoxService.stop failed: ${error.message}",
				error
			)
		}
		// 提交运行时状态，后续清理交给后台监控
		commitNotificationStopRuntimeState(snapshot)
		_notificationStopState.value = NotificationStopState.UiReady(
			generation = generation,
			gamePackageName = sessionKey
		)
		monitorNotificationStopAndCleanup(
			plan = snapshot,
			profileId = profileId,
			reason = sessionKey,
			monitorId = generation
		)
	}
}
