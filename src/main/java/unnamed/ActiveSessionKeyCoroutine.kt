/*
 * Reports whether the key matches the active session's presentation key; no session gives false.
 */
package unnamed

private fun NodeAccelerationController.isActiveSessionKey(key: String): Boolean =
    activeSession()?.let(::presentationKey) == key
