package unnamed

internal suspend fun AccelerationController.discardOrphanedAttempt(
    packageName: String,
    reason: String
) {
    // Passes both arguments unchanged to discardOrphanedPreServiceAttempt.
    discardOrphanedPreServiceAttempt(
        packageName = packageName,
        reason = reason
    )
}
