/*
 * StateFlow subtype that redeclares getValue with an Object result.
 */
package unnamed;

public interface ValueHolder extends kotlinx.coroutines.flow.StateFlow {
    Object getValue();
}
