/*
 * Runs a one-shot WorkManager job that waits five minutes, sends the saved phone-state protocol
 * and domain plus a traffic reading to the server through UserRepository, and then re-enqueues
 * itself, which forms a loop. The companion's enqueue and cancel keep a scheduled flag in
 * AccelerationState2 in step with the unique work. doWork checks that flag, the login state and
 * the controller's status before it chains the next run.
 */
package com.zalsavex.app.background

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.zalsavex.app.data.repository.UserRepository
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import unnamed.AccelerationController
import unnamed.AppPrefs as AccelerationState2
import unnamed.ServiceState
import unnamed.VpnProbe as NetworkSpeedFormatter

/**
 * 定时把手机当前状态上报给服务器。
 *
 * - 每 5 分钟重新排队一次（ExistingWorkPolicy.APPEND_OR_REPLACE）。
 * - 只有登录态成立才上报；未登录则不调度下一轮。
 * - 网络流量采样委托 [NetworkSpeedFormatter]。
 */
class ReportStateWorker internal constructor(
    context: Context,
    params: WorkerParameters,
    private val userRepository: UserRepository,
    private val vpnStatus: AccelerationController
) : CoroutineWorker(context, params) {

    companion object {
        /**
         * Unique work name shared by enqueue and cancel, so both act on the same chain.
         */
        private const val WORK_NAME = "ReportStateWork"

        fun enqueue(context: Context) {
            val request = OneTimeWorkRequestBuilder<ReportStateWorker>()
                .setInitialDelay(5, TimeUnit.MINUTES)
                .build()
            WorkManager.getInstance(context)
                .beginUniqueWork(WORK_NAME, ExistingWorkPolicy.APPEND_OR_REPLACE, request)
                .enqueue()
            // doWork reads this flag before it re-enqueues, so it must be set along with the work.
            AccelerationState2.setPhoneStateReportScheduled(true)
        }

        fun cancel(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
            // Clearing the flag means a run already in progress finishes its report but does not
            // schedule another.
            AccelerationState2.setPhoneStateReportScheduled(false)
        }
    }

    override suspend fun doWork(): Result {
        // A logged-out run succeeds without enqueuing, which ends the loop.
        if (!AccelerationState2.isLogin()) return Result.success()
        return try {
            val phoneProtocol = AccelerationState2.lastPhoneStateProtocol
            val phoneDomain = AccelerationState2.lastPhoneStateDomain
            // When acceleration is off, the speed is reported as an empty string.
            val speed = if (vpnStatus.isVpnAccelerating()) {
                NetworkSpeedFormatter.readCurrentNetworkTraffic(CoroutineScope(coroutineContext))
            } else {
                ""
            }

            userRepository.reportPhoneState(phoneProtocol, phoneDomain, speed)

            // Schedule next report only if still logged in, scheduled, and acceleration still running.
            if (AccelerationState2.isLogin()
                && AccelerationState2.isPhoneStateReportScheduled()
                && vpnStatus.currentStatus() == ServiceState.Started
            ) {
                enqueue(applicationContext)
            }
            Result.success()
        } catch (e: Exception) {
            // Rethrown so that cancellation stops the worker instead of being logged and returned
            // as a failure; a failed run never reaches enqueue, so the loop stops.
            if (e is CancellationException) throw e
            Log.e("ReportStateWorker", "Report phone state failed: ${e.message}")
            Result.failure()
        }
    }
}
