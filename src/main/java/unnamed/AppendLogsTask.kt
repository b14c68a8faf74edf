/*
 * Adds a batch of processed log entries to the view model. While paused, the batch queues in
 * pendingEntries. Otherwise the oldest buffered entries are dropped to keep at most 3000, the
 * filtered view is refreshed, and the list scrolls to the bottom when auto-scroll is enabled and
 * search is inactive.
 */
package unnamed

class AppendLogsTask(
    private val viewModel: LogViewModel,
    private val processedLogs: List<ProcessedLogEntry>
) {
    operator fun invoke() {
        if (viewModel.state.value.isPaused) {
            viewModel.pendingEntries.addAll(processedLogs)
        } else {
            val maxSize = 3000
            val currentSize = viewModel.logBuffer.size
            // For example, a buffer of 2950 plus 100 new entries gives 50 oldest removed, and a
            // negative count is clamped to zero.
            var removeCount = currentSize + processedLogs.size - maxSize
            if (removeCount < 0) {
                removeCount = 0
            }
            if (removeCount > 0) {
                repeat(removeCount) {
                    viewModel.logBuffer.removeFirst()
                }
            }
            viewModel.logBuffer.addAll(processedLogs)
            viewModel.refreshFilteredLogs()

            if (viewModel.autoScrollEnabled.value && !viewModel.state.value.isPaused && !viewModel.state.value.isSearchActive) {
                viewModel.scrollToBottom()
            }
        }
    }
}
