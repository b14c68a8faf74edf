/*
 * Immutable value holding a resume id, an optional attempt id and three boolean flags.
 */
package unnamed

data class ForegroundReconcileGuardState(
  val latestResumeId: Long,
  val activeAttemptId: Long?,
  val flowActive: Boolean,
  val waiting: Boolean,
  val stopping: Boolean
)
