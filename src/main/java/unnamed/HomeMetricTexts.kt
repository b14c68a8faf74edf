package unnamed

/**
 * The home panel's latency: "23 ms", "-- ms" before a measurement; the unit after the space is
 * drawn as the secondary part by updateMetricText.
 */
fun displayLatency(latencyMs: Long): String = "${formatLatencyMs(latencyMs)} ms"

/**
 * A traffic rate behind its arrow: "↑1.5 MB/s"; "↑--" while no rate is known.
 */
fun displayRate(rate: String?, arrow: String): String {
    val number = formatTrafficRateNumber(rate)
    val unit = formatTrafficRateSizeUnit(rate)
    return if (unit.isEmpty()) "$arrow$number" else "$arrow$number $unit/s"
}
