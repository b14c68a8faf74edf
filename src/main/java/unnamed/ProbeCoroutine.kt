package unnamed

import kotlinx.coroutines.CoroutineScope

// Runs the given probe as a coroutine block and hands back its result.
private fun <T> probeCoroutine(probe: suspend () -> T): suspend CoroutineScope.() -> T = { probe() }
