/*
 * Times the named stages of one acceleration attempt and writes each finished stage to AppLog. A
 * stage opened by begin stays in stageStartMs until end, measure, measureSuspend or finish closes
 * it. The closed duration then goes into stageDurationsMs, while stageOrder keeps the sequence
 * printed as criticalPath. All state sits behind one lock, and once finish has run every recording
 * call is ignored. finish closes any open stages, logs one summary line and freezes the Summary
 * that snapshot returns from then on.
 */
package unnamed

import android.os.SystemClock
import kotlin.coroutines.cancellation.CancellationException

/**
 * 把一次加速尝试的关键阶段逐条落到 AppLog。
 * 用法：
 *   timing.begin(stage); ...; timing.end(stage)
 *   timing.finish(result)
 * 调 `finish(result)` 会关闭未结束的阶段并打印总结。
 */
internal class AccelerationTiming(
    val attemptId: Long,
    private val startMs: Long = SystemClock.elapsedRealtime(),
    private val clock: () -> Long = SystemClock::elapsedRealtime,
) {
    /**
     * Summary of an attempt; result is null until finish has run.
     */
    data class Summary(
        val attemptId: Long,
        val totalElapsedMs: Long,
        val stageDurationsMs: Map<String, Long>,
        val result: String?,
    )

    private val lock = Any()
    /**
     * Start times of stages begun but not yet closed; end removes the entry, so each begin is
     * closed at most once.
     */
    private val stageStartMs: MutableMap<String, Long> = LinkedHashMap()
    private val stageOrder: MutableList<String> = ArrayList()
    private val stageDurationsMs: MutableMap<String, Long> = LinkedHashMap()
    private var latestSummary: Summary? = null
    private var finished: Boolean = false

    /**
     * Clamped at zero so a clock reading earlier than startMs never yields a negative total.
     */
    private fun elapsedMs(): Long = (clock() - startMs).coerceAtLeast(0L)

    private fun logStage(stage: String, durationMs: Long, detail: String?) {
        // Appends only when the stage differs from the last entry, so ending an outer stage after
        // an inner one began lists it again: begin(a), begin(b), end(a) gives a -> b -> a.
        if (stageOrder.lastOrNull() != stage) stageOrder += stage
        val tag = detail?.let { " $it" }.orEmpty()
        // Logging errors are swallowed so timing never throws into the attempt it measures.
        try {
            AppLog.logI(
                "[AccelerationTiming] attempt=$attemptId stage=$stage " +
                    "stageElapsedMs=$durationMs cumulativeMs=${elapsedMs()}$tag"
            )
        } catch (ignored: Throwable) {
        }
    }

    fun begin(stage: String) {
        synchronized(lock) {
            if (finished) return
            // Beginning a stage that is already open restarts its clock.
            stageStartMs[stage] = clock()
            if (stageOrder.lastOrNull() != stage) stageOrder += stage
            try {
                AppLog.logD("[AccelerationTiming] attempt=$attemptId stage=$stage event=start cumulativeMs=${elapsedMs()}")
            } catch (ignored: Throwable) {
            }
        }
    }

    fun end(stage: String, detail: String? = null): Long? {
        synchronized(lock) {
            if (finished) return null
            // Returns null when the stage was never begun or has already been closed.
            val started = stageStartMs.remove(stage) ?: return null
            val ms = (clock() - started).coerceAtLeast(0L)
            stageDurationsMs[stage] = ms
            logStage(stage, ms, detail)
            return ms
        }
    }

    fun mark(stage: String, detail: String? = null) {
        synchronized(lock) {
            if (finished) return
            if (stageOrder.lastOrNull() != stage) stageOrder += stage
            // Logged as 0 ms and stored with putIfAbsent, so a mark does not replace a duration
            // already recorded for that stage.
            logStage(stage, durationMs = 0L, detail = detail)
            // 直接标记一个瞬时阶段
            stageDurationsMs.putIfAbsent(stage, 0L)
        }
    }

    inline fun <T> measure(stage: String, block: () -> T): T {
        begin(stage)
        // CancellationException is a Throwable, so it must be caught first or cancellations would
        // be logged as error=... entries.
        try {
            return block()
        } catch (e: CancellationException) {
            end(stage, detail = "cancelled")
            throw e
        } catch (e: Throwable) {
            end(stage, detail = "error=${e::class.java.simpleName}")
            throw e
        } finally {
            // On success this closes the stage with no detail; after a catch the stage is already
            // removed, so this end returns null.
            end(stage)
        }
    }

    /**
     * Same flow as measure for suspend blocks; the lock is taken only inside begin and end, never
     * while block is suspended.
     */
    suspend inline fun <T> measureSuspend(stage: String, block: suspend () -> T): T {
        begin(stage)
        try {
            return block()
        } catch (e: CancellationException) {
            end(stage, detail = "cancelled")
            throw e
        } catch (e: Throwable) {
            end(stage, detail = "error=${e::class.java.simpleName}")
            throw e
        } finally {
            end(stage)
        }
    }

    /**
     * Negative durations are stored as 0, and a later record for the same stage overwrites the
     * earlier one.
     */
    fun recordDuration(stage: String, durationMs: Long, detail: String? = null) {
        synchronized(lock) {
            if (finished) return
            if (stageOrder.lastOrNull() != stage) stageOrder += stage
            logStage(stage, durationMs.coerceAtLeast(0L), detail)
            stageDurationsMs[stage] = durationMs.coerceAtLeast(0L)
        }
    }

    /**
     * sinceMs must come from the same clock: a reading of 1500 with sinceMs 1200 records 300.
     */
    fun recordFrom(stage: String, sinceMs: Long, detail: String? = null) {
        synchronized(lock) {
            if (finished) return
            if (stageOrder.lastOrNull() != stage) stageOrder += stage
            val ms = (clock() - sinceMs).coerceAtLeast(0L)
            logStage(stage, ms, detail)
            stageDurationsMs[stage] = ms
        }
    }

    fun finish(result: String, failureStage: String? = null, reason: String? = null) {
        synchronized(lock) {
            // Only the first call takes effect; every later call returns here.
            if (finished) return
            // 关闭未结束的阶段，并打印一行总结
            stageStartMs.keys.toList().forEach { end(it, detail = "closed_by=$result") }
            // Set only after open stages are closed, because end returns null once finished; the
            // keys are copied first since end removes from the map being iterated.
            finished = true
            // For example failureStage=dns and reason=timeout give " failureStage=dns
            // reason=timeout".
            val tail = failureStage?.let { " failureStage=$it" }.orEmpty() +
                reason?.let { " reason=$it" }.orEmpty()
            val summary =
                "[AccelerationTiming] attempt=$attemptId result=$result$tail totalElapsedMs=${elapsedMs()} " +
                "criticalPath=${stageOrder.joinToString(" -> ")}"
            try {
                AppLog.logI(summary)
            } catch (ignored: Throwable) {
            }
            // totalElapsedMs is read again here, so it can be slightly later than the logged
            // value.
            latestSummary = Summary(
                attemptId = attemptId,
                totalElapsedMs = elapsedMs(),
                stageDurationsMs = stageDurationsMs.toMap(),
                result = result,
            )
        }
    }

    /**
     * Before finish this is a live view with result null and durations only for stages already
     * ended, recorded or marked.
     */
    internal fun snapshot(): Summary = synchronized(lock) {
        latestSummary ?: Summary(attemptId, elapsedMs(), stageDurationsMs.toMap(), null)
    }
}
