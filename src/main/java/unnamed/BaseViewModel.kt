package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel 基类。
 * 提供 MVI 风格的 StateFlow 状态管理和 SharedFlow 事件流。
 *
 * @param S State 类型。
 */
abstract class BaseViewModel<S : Any> : ViewModel() {

    /** 通用的成功响应代码 */
    val SUCCESS = 1

    // region 状态管理
    protected val _uiState: MutableStateFlow<S> by lazy { MutableStateFlow(createUiState()) }
    /**
     * Reading _uiState here runs createUiState during base construction, so overrides must not
     * read subclass properties.
     */
    val uiState: StateFlow<S> = _uiState.asStateFlow()

    /**
     * 获取当前状态的快照。
     */
    val currentState: S
        get() = _uiState.value

    /**
     * 安全地更新 State。
     */
    fun updateState(reducer: S.(S) -> S) {
        // update retries the reducer if the state changes concurrently, so reducers must have no
        // side effects. The state is both receiver and argument: `{ copy() }` and `{ it.copy() }`.
        _uiState.update { it.reducer(it) }
    }

    fun setState(reducer: S.(S) -> S) = updateState(reducer)
    // endregion

    // region 事件流管理
    private val _events = MutableSharedFlow<Any>(replay = 0, extraBufferCapacity = 0)
    /**
     * With no replay and no buffer, events sent while nothing collects are dropped, and emit waits
     * for every active collector.
     */
    val events: SharedFlow<Any> = _events.asSharedFlow()

    fun sendEvent(event: Any) {
        // Launched so that callers that do not suspend can emit.
        viewModelScope.launch { _events.emit(event) }
    }

    fun emitEvent(event: Any) = sendEvent(event)

    fun sendEffect(effect: Any) = sendEvent(effect)

    internal fun sendGlobalEvent(event: ServiceEvent) {
        viewModelScope.launch { NetworkEventBus.emit(event) }
    }
    // endregion

    // region 协程封装
    protected fun launch(
        onError: ((Throwable) -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit
    ) {
        // Uncaught failures go to handleError and then to onError; cancellation does not reach
        // this handler.
        viewModelScope.launch(
            CoroutineExceptionHandler { _, e -> handleError(e); onError?.invoke(e) },
            block = block
        )
    }

    protected fun launchIo(
        onError: ((Throwable) -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit
    ) {
        viewModelScope.launch(
            Dispatchers.IO + CoroutineExceptionHandler { _, e -> handleError(e); onError?.invoke(e) },
            block = block
        )
    }

    protected fun launchMain(
        onError: ((Throwable) -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit
    ) {
        viewModelScope.launch(
            Dispatchers.Main + CoroutineExceptionHandler { _, e -> handleError(e); onError?.invoke(e) },
            block = block
        )
    }
    // endregion

    // region 通用错误处理
    fun handleError(throwable: Throwable) {
        // Uses a fixed text when the throwable has no message.
        val msg = throwable.message ?: "An unknown error occurred"
        sendGlobalEvent(ServiceEvent.ErrorMessage(msg))
    }
    // endregion

    // region 抽象方法
    abstract fun createUiState(): S
    // endregion
}
