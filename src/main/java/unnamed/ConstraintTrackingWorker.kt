/*
 * Suspends on WorkManager's constraint tracking flow for one WorkSpec and logs each change until a
 * not-met state appears. That state's reason code is returned. first() cancels the tracking once
 * that happens, and it throws if the flow ends first.
 */
package unnamed

import androidx.work.Logger
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

object ConstraintTracking {
    /**
     * Logger.tagWithPrefix adds WorkManager's shared log-tag prefix to this short name.
     */
    val TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr")

    // Waits for the first "constraints not met" state of the spec and returns its reason.
    internal suspend fun countConstraints(workConstraintsTracker: WorkConstraintsTracker, spec: WorkSpec): Int =
        workConstraintsTracker.track(spec)
            .onEach { Logger.get().debug(TAG, "Constraints changed for $spec") }
            .filterIsInstance<ConstraintsState.ConstraintsNotMet>()
            .first()
            .reason
}
