/*
 * Carries nullable attempt and profile ids together as one value.
 */
package unnamed

internal data class VpnStartContext(val attemptId: Long?, val profileId: Long?)
