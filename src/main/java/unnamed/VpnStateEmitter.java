/*
 * Flow collector that, on every emitted AccelerationAttempt, asks the controller to re-check VPN
 * ownership with the reason "manager_attempt_state"; the attempt itself is not read.
 */
package unnamed;

public final class VpnStateEmitter implements kotlinx.coroutines.flow.FlowCollector {
    public final VpnAccelerationController vpnManager;

    public VpnStateEmitter(final VpnAccelerationController vpnManager) {
        this.vpnManager = vpnManager;
    }

    @Override
    public Object emit(final Object o, final kotlin.coroutines.Continuation continuation) {
        // Bridge from the erased emit; a value that is not an AccelerationAttempt throws
        // ClassCastException.
        return this.emit((AccelerationAttempt) o, continuation);
    }

    public final Object emit(final AccelerationAttempt attempt, final kotlin.coroutines.Continuation continuation) {
        this.vpnManager.refreshVpnOwnership("manager_attempt_state");
        return kotlin.Unit.INSTANCE;
    }
}
