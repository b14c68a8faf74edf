/*
 * Context element contract: look up by key, fold with an operator, remove a key, and combine with
 * another element.
 */
package unnamed;

public interface CoroutineContextElement {

    public abstract Outcome get(ContextKey key);

    public abstract Object fold(Object initial, BiInvoker operator);

    public abstract CoroutineContextElement minusKey(ContextKey key);

    public abstract CoroutineContextElement plus(CoroutineContextElement context);
}
