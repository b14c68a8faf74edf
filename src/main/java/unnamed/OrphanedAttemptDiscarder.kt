/*
 * Passes both package names, either of which may be null, to the controller's pre-service discard
 * step.
 */
package unnamed

internal suspend fun AccelerationController.discardOrphanedAttempt(
    targetPackage: String?,
    startedPackage: String?
) {
    discardOrphanedPreServiceAttempt(
        targetPackage = targetPackage,
        startedPackage = startedPackage
    )
}
