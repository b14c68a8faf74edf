/*
 * Acquires the presentation for the dialog, collects its state until cancelled, and releases it in
 * finally, even on failure.
 */
package unnamed

import unnamed.AccelerationSessionCollector as StateCollector
import unnamed.GameAccelerationSwitchDialog as ProxyDialog

private suspend fun ProxyDialog.PresentationCollectLambda() {
	presentation.acquire(this)
	try {
		presentation.state.collect(StateCollector(this@PresentationCollectLambda))
	} finally {
		presentation.release(this)
	}
}
