/*
 * Suspend extension returning the controller's isOtherAlwaysOnVpnConfigured result unchanged.
 */
package unnamed

suspend fun AccelerationController.otherVpnCheck(): Boolean =
        isOtherAlwaysOnVpnConfigured()
