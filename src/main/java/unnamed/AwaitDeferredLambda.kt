/*
 * Suspends until the Deferred completes, then returns its result as Any?.
 */
package unnamed

import kotlinx.coroutines.Deferred

private suspend fun Deferred<*>.AwaitDeferredLambda(): Any? =
	this.await()
