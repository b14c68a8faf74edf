/*
 * Hooks to handle a state with a continuation, decide on a retry from an error, and map a state.
 */
package unnamed;

public interface RecoveryHandler {
    Object handle(kotlin.coroutines.Continuation continuation, Object state);

    boolean shouldRetry(Throwable error);

    Object mapResult(Object state);
}
