package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume

private suspend fun Lifecycle.repeatOnLifecycle(
    state: Lifecycle.State,
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit
) {
    // Once the lifecycle is destroyed, block never runs and the call returns at once.
    if (currentState === Lifecycle.State.DESTROYED) return

    // Instance holder for the `LifecycleObserver` which will be added to this `Lifecycle` object
    // in order to launch the work in the repeating fashion. This also allows to remove the
    // observer using the same instance that was added to the `Lifecycle`.
    var launchedJob: Job? = null
    var observer: LifecycleObserver? = null
    try {
        // Suspend the coroutine until the lifecycle is destroyed or the block is completed
        // running due to cancellation. The left-over work will inherit the parent context
        // in such a case.
        suspendCancellableCoroutine<Unit> { cont ->
            // Lifecycle observers that execute `block` when the lifecycle state is in the desired state.
            val startWorkEvent = Lifecycle.Event.upTo(state)
            // For STARTED, work starts on ON_START and is cancelled on ON_STOP.
            val cancelWorkEvent = Lifecycle.Event.downFrom(state)
            // Mutex makes invocations run serially,
            // coroutineScope ensures all child coroutines finish
            val mutex = Mutex()
            observer = LifecycleEventObserver { _, event ->
                if (event == startWorkEvent) {
                    launchedJob = scope.launch {
                        // The lock makes a relaunch wait until the previous, cancelled run of
                        // block has fully finished.
                        mutex.withLock {
                            coroutineScope {
                                try {
                                    block()
                                } catch(e: CancellationException) {
                                    // Cancelled correctly by cancelWorkEvent. Don't propagate
                                    // cancellation to parent.
                                }
                            }
                        }
                    }
                    // Returning here keeps a start event from also being checked as a cancel or
                    // destroy event.
                    return@LifecycleEventObserver
                }
                if (event == cancelWorkEvent) {
                    launchedJob?.cancel()
                    launchedJob = null
                }
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Resuming ends the suspension, and the finally block then cancels any running
                    // job and detaches the observer.
                    cont.resume(Unit)
                }
            }
            // When it is added, the observer is brought up to the current state, so a start event
            // can fire right away.
            this@repeatOnLifecycle.addObserver(observer!!)
        }
    } finally {
        // This also runs when the caller is cancelled, so no launched work outlives this call.
        launchedJob?.cancel()
        observer?.let { this@repeatOnLifecycle.removeObserver(it) }
    }
}
