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
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * MVI view model that starts from a given state: S the UI state, A the actions it handles, E the
 * one-shot effects it emits.
 */
abstract class ScopedViewModel<S : Any, A, E>(initialState: S) : ViewModel() {

    protected val _uiState: MutableStateFlow<S> = MutableStateFlow(initialState)
    val uiState: StateFlow<S> = _uiState.asStateFlow()

    val currentState: S
        get() = _uiState.value

    /** The state is both receiver and argument: `{ copy() }` and `{ it.copy() }` both work. */
    fun updateState(reducer: S.(S) -> S) {
        _uiState.update { it.reducer(it) }
    }

    private val _events = MutableSharedFlow<E>()
    val events: SharedFlow<E> = _events.asSharedFlow()

    fun emitEvent(event: E) {
        viewModelScope.launch { _events.emit(event) }
    }

    protected fun launch(onError: ((Throwable) -> Unit)? = null, block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(errorHandler(onError), block = block)
    }

    protected fun launchIo(onError: ((Throwable) -> Unit)? = null, block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(Dispatchers.IO + errorHandler(onError), block = block)
    }

    protected fun launchMain(onError: ((Throwable) -> Unit)? = null, block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(Dispatchers.Main + errorHandler(onError), block = block)
    }

    /** Without onError, failures are left uncaught, as in a plain viewModelScope.launch. */
    private fun errorHandler(onError: ((Throwable) -> Unit)?): CoroutineContext =
        onError?.let { handle -> CoroutineExceptionHandler { _, e -> handle(e) } } ?: EmptyCoroutineContext
}
