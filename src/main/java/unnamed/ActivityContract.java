/*
 * Abstract contract that builds an Intent from an input and parses a returned Intent and int code
 * into a result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public abstract class ActivityContract {
    public abstract Intent createIntent(Context context, Object obj);

    public abstract Object parseResult(Intent intent, int i);

    /**
     * Returns null by default, so there is no synchronous result unless a subclass overrides this.
     */
    public SynchronousResult getFallbackResult(Context context, Object obj) {
        return null;
    }
}
