/*
 * A shared CoroutineScope whose context is EmptyCoroutineContext. The scope adds no Job and no
 * dispatcher, so coroutine builders fall back to their own defaults (Dispatchers.Default for
 * launch), and the scope cannot be cancelled as a whole.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class DefaultDispatcherHolder2 implements CoroutineScope {
    public static final DefaultDispatcherHolder2 INSTANCE = new DefaultDispatcherHolder2();

    @Override
    public final CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
