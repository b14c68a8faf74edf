package unnamed

/** One-off effects of the home screen, handled by HomeFragment's effect collector. */
sealed class HomeEffect {
    /** A message shown as a toast. */
    data class ShowMessage(val msg: String) : HomeEffect()

    /** The VPN permission has to be asked for before an acceleration can start. */
    object RequestVpnPermission : HomeEffect()

    /** The running session's traffic changed. */
    class TrafficUpdate : HomeEffect()
}
