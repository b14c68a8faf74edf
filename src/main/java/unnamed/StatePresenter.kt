/*
 * Maps VPN ownership and two flags to the accelerate button's enabled state and label. Per the
 * existing comments, false keeps the button disabled. The two other-game states are checked before
 * advanced, so advanced cannot change their result. Otherwise advanced forces an enabled Start.
 */
package unnamed

object StatePresenter {

    fun present(
        ownership: VpnOwnership,
        isReady: Boolean,
        advanced: Boolean = false,
        suppressOfflineRecovering: Boolean = false
    ): AccelerateButtonPresentation {
        return when {
            // OwnOtherGame gives an enabled Start whatever the flags are.
            ownership == VpnOwnership.OwnOtherGame -> {
                AccelerateButtonPresentation(true, ButtonLabel.Start)
            }

            // Starting another game always disables the button and shows the OtherGame label, even
            // when advanced is set.
            ownership == VpnOwnership.StartingOtherGame -> {
                AccelerateButtonPresentation(false, ButtonLabel.OtherGame)
            }

            // Advanced enables Start for every remaining ownership, including Starting, Stopping,
            // ForeignOffline and Unknown, which would otherwise be disabled.
            advanced -> {
                AccelerateButtonPresentation(true, ButtonLabel.Start)
            }

            else -> when (ownership) {
                // Reached only when advanced is false. These states give an enabled Start.
                VpnOwnership.Idle,
                VpnOwnership.OwnCurrentGame,
                VpnOwnership.OwnOtherGame,
                VpnOwnership.ActiveForeignCurrentGame,
                VpnOwnership.SelfHealing -> {
                    AccelerateButtonPresentation(true, ButtonLabel.Start)
                }

                // Ready and OwnOrphaned (this app's VPN up without a session for this page) offer a
                // start like Idle.
                VpnOwnership.Ready,
                VpnOwnership.OwnOrphaned -> {
                    AccelerateButtonPresentation(true, ButtonLabel.Start)
                }

                // A start of this game or a stop still running keeps the button disabled.
                VpnOwnership.Starting,
                VpnOwnership.StartingCurrentGame,
                VpnOwnership.Stopping -> {
                    AccelerateButtonPresentation(false, ButtonLabel.Start)
                }

                VpnOwnership.StartingOtherGame -> {
                    AccelerateButtonPresentation(false, ButtonLabel.OtherGame)
                }

                VpnOwnership.ForeignOffline,
                VpnOwnership.Unknown -> {
                    // For example, Unknown with suppressOfflineRecovering false gives (false,
                    // Recovering), while the same state with true gives an enabled Start.
                    if (suppressOfflineRecovering) {
                        AccelerateButtonPresentation(true, ButtonLabel.Start)
                    } else {
                        AccelerateButtonPresentation(false, ButtonLabel.Recovering)
                    }
                }
            }
        }
    }
}
