/*
 * Suspending extension that passes the worker and its three arguments to
 * ConstraintTrackingWorker.a and returns that result as is.
 */
package unnamed

import androidx.work.impl.workers.ConstraintTrackingWorker

private suspend fun androidx.work.impl.workers.ConstraintTrackingWorker.trackConstraints(delegate: wn1, constraintTracker: i34, spec: s44): Any? {
    return ConstraintTrackingWorker.a(this, delegate, constraintTracker, spec)
}
