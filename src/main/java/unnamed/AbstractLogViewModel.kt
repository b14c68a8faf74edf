/*
 * Keeps a buffer of processed log entries and publishes a filtered view of them as LogUiState,
 * along with auto-scroll and scroll-to-bottom signals. Subclasses fill logBuffer, and
 * refreshFilteredLogs rebuilds the visible list from it. The filter keeps entries at or above the
 * effective level whose message contains the search query, ignoring case. Query changes reach the
 * filter through _searchQuery, whose collector is launched in init, while level changes and search
 * toggles call the refresh directly. Selections are indices into the filtered list, so they depend
 * on that list staying the same.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 日志视图模型抽象基类，实现了日志的过滤、搜索和状态管理逻辑
 */
abstract class AbstractLogViewModel : ViewModel(), LogViewerActions {

    protected val _uiState = MutableStateFlow(LogUiState())
    override fun getUiState(): StateFlow<LogUiState> = _uiState.asStateFlow()

    /**
     * Also serves as the at-bottom state: scrollToBottom sets it to true, and the view reports
     * changes through setAutoScrollEnabled.
     */
    private val _autoScrollEnabled = MutableStateFlow(value = true)
    override fun isAtBottom(): StateFlow<Boolean> = _autoScrollEnabled.asStateFlow()

    /**
     * 使用计数器确保每次都是新信号
     */
    private val _scrollToBottomTrigger = MutableStateFlow(value = 0)
    /**
     * Each scrollToBottom adds one, for example 3 becomes 4. A StateFlow drops values equal to the
     * current one, so the changing count makes every request emit.
     */
    override fun getScrollToBottomTrigger(): StateFlow<Int> = _scrollToBottomTrigger.asStateFlow()

    /**
     * Kept apart from uiState.searchQuery so the init collector reacts only to query changes.
     * Setting the same query again is not re-emitted, so it causes no second filter.
     */
    private val _searchQuery = MutableStateFlow("")
    protected val lastLogId = AtomicLong(0L)
    /**
     * Holds the full, unfiltered history. refreshFilteredLogs reads it on each call, so changes to
     * it reach the UI only at the next refresh.
     */
    protected val logBuffer = LinkedList<ProcessedLogEntry>()

    init {
        viewModelScope.launch {
            // A StateFlow collector receives the current value first, so this filters once at
            // start with the empty query and then again on each distinct query.
            _searchQuery.collect { refreshFilteredLogs() }
        }
    }

    /**
     * 刷新过滤后的日志列表
     */
    fun refreshFilteredLogs() {
        val currentState = _uiState.value
        // Default means no explicit filter, so the state's defaultLogLevel sets the floor. For
        // example, with the filter on Default and a default priority of 3, entries of priority 3
        // and above pass.
        val effectiveLevel = if (currentState.filterLogLevel != LogLevel.Default) {
            currentState.filterLogLevel.priority
        } else {
            currentState.defaultLogLevel.priority
        }
        val query = currentState.searchQuery

        val filtered = logBuffer.asSequence()
            .filter { it.entry.level.priority >= effectiveLevel }
            .filter { entry ->
                query.isEmpty() || entry.entry.message.contains(query, ignoreCase = true)
            }
            .toList()

        // In selection mode, any change to the filtered list clears the selection, because the
        // stored indices would now point at other rows. Outside selection mode the current set is
        // kept.
        val newSelectedIndices =
            if (_uiState.value.isSelectionMode && _uiState.value.logs != filtered) {
                emptySet()
            } else {
                _uiState.value.selectedLogIndices
            }
        _uiState.update {
            it
                .copy(logs = filtered, selectedLogIndices = newSelectedIndices)
        }
    }

    // Overriding LogViewerActions
    abstract override fun requestClearLogs()

    override fun toggleSearch() {
        // Closing the search also clears the query, while opening it keeps the previous query.
        _uiState.update {
            it.copy(
                isSearchActive = !it.isSearchActive,
                searchQuery = if (it.isSearchActive) "" else it.searchQuery
            )
        }
        // This refreshes directly because the collector would not fire when the query was already
        // empty. _searchQuery is kept in step with the cleared query.
        _searchQuery.value = _uiState.value.searchQuery
        refreshFilteredLogs()
    }

    override fun updateSearchQuery(query: String) {
        _uiState.update { it.copy(searchQuery = query) }
        // This assignment wakes the init collector, which refilters the list.
        _searchQuery.value = query
    }

    override fun toggleOptionsMenu() {
        _uiState.update { it.copy(isOptionsMenuOpen = !it.isOptionsMenuOpen) }
    }

    override fun toggleSelectionMode() {
        _uiState.update {
            if (it.isSelectionMode) {
                it.copy(
                    isSelectionMode = false,
                    showSelectionActions = false,
                    selectedLogIndices = emptySet()
                )
            } else {
                it.copy(
                    isSelectionMode = true,
                    showSelectionActions = true
                )
            }
        }
    }

    override fun toggleLogSelection(index: Int) {
        _uiState.update { currentState ->
            val currentSelected = currentState.selectedLogIndices
            val newSet = if (currentSelected.contains(index)) {
                currentSelected - index
            } else {
                currentSelected + index
            }
            if (newSet.isEmpty()) {
                // 取消最后一个选中项时退出选择模式
                currentState.copy(
                    isSelectionMode = false,
                    showSelectionActions = false,
                    selectedLogIndices = emptySet()
                )
            } else {
                currentState.copy(selectedLogIndices = newSet)
            }
        }
    }

    override fun clearSelection() {
        _uiState.update {
            it.copy(
                isSelectionMode = false,
                showSelectionActions = false,
                selectedLogIndices = emptySet()
            )
        }
    }

    /**
     * 获取当前所有日志的文本内容
     */
    override fun getAllLogsText(): String = _uiState.value.logs.joinToString(
        separator = "\n"
    ) { it.entry.message }

    /**
     * 获取已选中日志的文本内容
     */
    override fun getSelectedLogsText(): String {
        val state = _uiState.value
        // Indices are sorted so the lines come out in list order. Indices past the end of the
        // current list are skipped. ANSI codes are stripped here, whereas getAllLogsText keeps the
        // raw messages.
        val lines = state.selectedLogIndices.sorted().mapNotNull {
            state.logs.getOrNull(it)
                ?.entry
                ?.message
                ?.let { message -> AnsiUtils.stripAnsi(message) }
        }
        return lines.joinToString(
            separator = "\n"
        )
    }

    abstract override fun togglePause()

    override fun setAutoScrollEnabled(enabled: Boolean) {
        _autoScrollEnabled.value = enabled
    }

    override fun setLogLevel(level: LogLevel) {
        _uiState.update { it.copy(filterLogLevel = level) }
        // Refreshes immediately, since level changes do not pass through the query flow.
        refreshFilteredLogs()
    }

    abstract override fun updateServiceStatus(status: ServiceState)

    override fun scrollToBottom() {
        _autoScrollEnabled.value = true
        _scrollToBottomTrigger.value = _scrollToBottomTrigger.value + 1
    }
}
