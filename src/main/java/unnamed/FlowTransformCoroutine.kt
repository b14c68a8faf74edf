/*
 * Applies a suspending transform to one value, then emits the result downstream.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

private suspend fun <T, R> FlowCollector<R>.flowTransformCoroutine(value: T, transform: suspend (T) -> R) {
    emit(transform(value))
}
