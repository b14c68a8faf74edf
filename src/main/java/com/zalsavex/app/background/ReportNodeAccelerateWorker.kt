/*
 * Reports the saved node acceleration session to the user repository in a self-repeating chain of
 * one-time work under a single unique name. enqueue starts or extends the chain and sets the
 * scheduled flag in AppPrefs. cancel stops the chain and clears that flag. After a successful
 * report, doWork schedules the next run five minutes later, but only while the user is logged in,
 * the flag is still set and the controller reports Started.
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

import com.zalsavex.app.data.entity.GameIdentityKt
import com.zalsavex.app.data.repository.UserRepository

import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

import unnamed.AccelerationController
import unnamed.AppPrefs
import unnamed.ServiceState

class ReportNodeAccelerateWorker internal constructor(
    context: Context,
    parameters: WorkerParameters,
    private val userRepository: UserRepository,
    private val statusMonitor: AccelerationController,
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        // A logged-out user or a missing session ends as success, so WorkManager does not retry
        // and the chain stops.
        if (!AppPrefs.isLogin) return Result.success()
        val session = AppPrefs.nodeAccelerationSession
            ?: return Result.success()

        return try {
            userRepository.reportNodeAccelerate(
                slotId = session.gamePackageName,
                domain = session.nodeId,
                status = 1,
                identity = GameIdentityKt.gameIdentity(session),
            )

            // Keep reporting periodically while the acceleration is still running.
            if (AppPrefs.isLogin && AppPrefs.isNodeAccelerateReportScheduled) {
                // If any check fails, for example because cancel cleared the flag, nothing is
                // enqueued and reporting stops until enqueue is called again.
                if (statusMonitor.currentStatus() == ServiceState.Started) {
                    enqueue(applicationContext)
                }
            }

            Result.success()
        } catch (exception: Exception) {
            // Cancellation is rethrown so WorkManager sees it as a stop. Any other error returns
            // failure without a retry, which also ends the chain.
            if (exception is CancellationException) throw exception
            Log.e("ReportNodeAccelerateWorker", "Report node accelerate failed: ${exception.message}")
            Result.failure()
        }
    }

    companion object {
        private const val REPORT_INTERVAL_MINUTES = 5L
        private const val WORK_NAME = "ReportNodeAccelerateWork"

        fun enqueue(context: Context) {
            val workRequest = OneTimeWorkRequestBuilder<ReportNodeAccelerateWorker>()
                .setInitialDelay(REPORT_INTERVAL_MINUTES, TimeUnit.MINUTES)
                .build()

            // With APPEND_OR_REPLACE, a call made from inside a running doWork queues the next
            // request behind it. A chain that has failed or been cancelled is replaced instead of
            // blocking the new request.
            WorkManager.getInstance(context)
                .beginUniqueWork(WORK_NAME, ExistingWorkPolicy.APPEND_OR_REPLACE, listOf(workRequest))
                .enqueue()
            AppPrefs.setNodeAccelerateReportScheduled(true)
        }

        fun cancel(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
            AppPrefs.setNodeAccelerateReportScheduled(false)
        }
    }
}
