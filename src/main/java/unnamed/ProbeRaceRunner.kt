package unnamed

import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope

/**
 * Runs every channel at once and returns as soon as one succeeds; the others are cancelled. When none
 * succeeds in the budget, detail names each channel with the stage its tracker last reached.
 */
internal object ProbeRaceRunner {
    suspend fun run(
        channels: List<CityGroup>,
        budgetMs: Long,
        trackers: () -> Map<String, ProbeStageTracker>,
    ): L3ConnectivityResult = coroutineScope {
        val jobs = channels.map { channel ->
            channel.name to AIProbeJob(async { channel.probe().outcome })
        }
        val result = try {
            NetworkProbe.firstReachable(jobs, budgetMs.coerceAtLeast(0L))
        } finally {
            coroutineContext.cancelChildren()
        }
        if (result.reachable) {
            result
        } else {
            val stages = trackers().entries.joinToString(",") { "${it.key}@${it.value.stage}" }
            result.copy(detail = listOfNotNull(result.detail, stages.ifEmpty { null }).joinToString(" "))
        }
    }
}
