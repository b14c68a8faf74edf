/*
 * Closeable launcher that runs a two-argument block as a suspending call.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ScopeLauncher extends AutoCloseable {
   Object launch(boolean flag, BiInvoker block, Continuation continuation);
}
