/*
 * Accepts a NetworkInfo or null and rejects any other object, so a missing active network still
 * passes.
 */
package unnamed;

import android.net.NetworkInfo;

public class NetworkInfoPredicate implements Predicate {
    @Override
    public final Boolean test( final Object activeNetworkInfo ) {
        return activeNetworkInfo instanceof NetworkInfo || activeNetworkInfo == null;
    }
}
