/*
 * Turns traffic-rate strings, latencies, Unix seconds and elapsed intervals into display text, and
 * writes or reads UTC timestamps in a fixed pattern. The rate helpers all go through
 * parseTrafficRate, so they share its "--" placeholder for empty or zero input.
 */
package unnamed

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Drops a trailing "/s" and splits at the first space, so " 1.5 MB/s" gives ("1.5", "MB"), while
 * null, blank or "0 B" gives ("--", "").
 */
fun parseTrafficRate(rateStr: String?): Pair<String, String> {
    val cleanRate = (rateStr?.trim() ?: "").removeSuffix("/s").trim()
    return if (cleanRate.isEmpty() || cleanRate == "0 B") {
        "--" to ""
    } else {
        val firstSpace = cleanRate.indexOf(' ')
        // After trim a space can't be at index 0, so this only fails when there is no space, and
        // then the unit is empty.
        if (firstSpace > 0) {
            cleanRate.substring(0, firstSpace) to cleanRate.substring(firstSpace + 1)
        } else {
            cleanRate to ""
        }
    }
}

fun formatTrafficRateNumber(rateStr: String?): String {
    return parseTrafficRate(rateStr).first
}

fun formatTrafficRateSizeUnit(rateStr: String?): String {
    return parseTrafficRate(rateStr).second
}

fun formatLatencyMs(latencyMs: Long): String {
    return if (latencyMs > 0) latencyMs.toString() else "--"
}

fun formatNowAsFileNameTimestamp(): String {
    val sdf = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
    return sdf.format(Date())
}

fun formatUnixSecondsAsDateTime(unixSeconds: Long, emptyValue: String = "--"): String {
    // Zero and negative values count as unset, and seconds are multiplied by 1000 because Date
    // takes milliseconds.
    if (unixSeconds <= 0) return emptyValue
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    return sdf.format(Date(unixSeconds * 1000))
}

fun formatNowAsUtcFileTimestamp(): String {
    return formatAsUtcFileTimestamp(Date())
}

/**
 * The time part uses hyphens instead of colons, and parseUtcFileTimestamp reads this same pattern
 * back in UTC.
 */
fun formatAsUtcFileTimestamp(date: Date): String {
    return SimpleDateFormat("yyyy-MM-dd'T'HH-mm-ss", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }.format(date)
}

fun formatAsUtcIso8601(date: Date): String {
    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }.format(date)
}

fun parseUtcFileTimestamp(value: String): Date? {
    return try {
        SimpleDateFormat("yyyy-MM-dd'T'HH-mm-ss", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.parse(value)
    } catch (_: ParseException) {
        null
    }
}

fun formatElapsedHms(startMs: Long, nowMs: Long = System.currentTimeMillis()): String {
    // A nowMs before startMs clamps to zero; 3,725,000 ms gives 3725 s, which is "01:02:05". Hours
    // don't wrap at 24.
    val totalSeconds = (nowMs - startMs).coerceAtLeast(0L) / 1000
    val hours = totalSeconds / 3600
    val minutes = (totalSeconds % 3600) / 60
    val seconds = totalSeconds % 60
    return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
}

fun hasTrafficRate(rateStr: String?): Boolean {
    // False for null, blank or "0 B" input, since those map to "--".
    return formatTrafficRateNumber(rateStr) != "--"
}

/** The same as formatUnixSecondsAsDateTime(this), for callers that format a timestamp field. */
fun Long.formatUnixSecondsAsDateTime(): String = formatUnixSecondsAsDateTime(this)
