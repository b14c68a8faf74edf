/*
 * Pairs a log entry with its id and the text shown for it.
 */
package unnamed

data class ProcessedLogEntry(
                val id: Long,
                val entry: LogEntryData,
                val displayText: CharSequence,
            )
