/*
 * Stateless singleton that decides what the acceleration surface shows. The stop-button hold
 * policy, the remaining time and the VPN ownership together choose between a wrap surface, the
 * accelerate button with its label, and a separate stop button flag. A remaining time that counts
 * takes over the accelerate button.
 */
package unnamed;

public final class StopButtonPresenter {
    public static final StopButtonPresenter INSTANCE = new StopButtonPresenter();

    public final AccelerationSurfacePresentation present(
            VpnOwnership ownership,
            boolean isWorking,
            boolean isCountingUp,
            boolean isCountingDown,
            boolean fighterWrapEnabled,
            boolean requestInFlight,
            boolean busy,
            long stopStartedAtMs,
            StopUiPhase stopUiPhase,
            AnimatedStopState animatedStopState,
            long nowMs,
            long remainingMs
    ) {
        // Whether the stop button is held is decided entirely by StopUiButtonPolicy; busy and
        // stopStartedAtMs are used only there and, for the latter, in the stop flag below.
        boolean holdsStopButton = StopUiButtonPolicy.shouldHoldStopUiButton(
                stopUiPhase,
                animatedStopState,
                busy,
                isCountingDown,
                stopStartedAtMs,
                nowMs
        );
        // Remaining time counts only when positive and not tied to another game. For example, 5000
        // ms with OwnCurrentGame counts; the same with OwnOtherGame does not.
        boolean hasRemainingTime = remainingMs > 0L &&
                ownership != VpnOwnership.OwnOtherGame &&
                ownership != VpnOwnership.StartingOtherGame;
        // The wrap surface needs every one of six conditions: no hold, no counted remaining time,
        // ownership of the current game, not working, fighter wrap disabled, and no request in
        // flight.
        boolean isWrapSurface = !holdsStopButton &&
                !hasRemainingTime &&
                ownership == VpnOwnership.OwnCurrentGame &&
                !isWorking &&
                !fighterWrapEnabled &&
                !requestInFlight;
        AccelerateButtonPresentation accelerateButton;
        if (hasRemainingTime) {
            // With remaining time, the button is fixed at the Start label with a true flag,
            // whatever the ownership or counting state.
            accelerateButton = new AccelerateButtonPresentation(true, ButtonLabel.Start);
        } else {
            // isCountingUp reaches only this presenter; the button content depends on ownership
            // and the working and counting flags.
            accelerateButton = StatePresenter.INSTANCE.present(
                    ownership,
                    isWorking,
                    isCountingUp,
                    isCountingDown
            );
        }
        // Holding the stop button or showing the wrap surface hides the accelerate button.
        boolean showAccelerateButton = !holdsStopButton && !isWrapSurface;
        // The stop flag does not depend on the hold or the wrap surface: it needs the AnimatedStop
        // state and a positive start time, so it can be true together with the accelerate button.
        boolean showStopButton = animatedStopState == AnimatedStopState.AnimatedStop &&
                stopStartedAtMs > 0L;
        return new AccelerationSurfacePresentation(
                isWrapSurface,
                showAccelerateButton,
                accelerateButton,
                showStopButton
        );
    }
}
