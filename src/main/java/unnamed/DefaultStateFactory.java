/*
 * Job subclass whose state machine is built on InitialState.INSTANCE and FinalState.INSTANCE, each
 * first passed to TypeChecks.checkFunctionArity(3, ...).
 */
package unnamed;

public final class DefaultStateFactory extends Job2 implements DeferredResult {
    public DefaultStateFactory(boolean autoStart) {
        super(autoStart);
    }

    @Override
    public final StateMachine createStateMachine() {
        InitialState INITIAL = InitialState.INSTANCE;
        TypeChecks.checkFunctionArity(3, INITIAL);
        FinalState FINAL = FinalState.INSTANCE;
        TypeChecks.checkFunctionArity(3, FINAL);
        return new StateMachine(this, INITIAL, FINAL, null);
    }
}
