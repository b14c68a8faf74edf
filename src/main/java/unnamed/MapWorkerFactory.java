/*
 * Worker factory that looks up a provider by the worker's class name and asks the factory it
 * supplies to create the worker from the context and parameters.
 */
package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class MapWorkerFactory extends b54 {

    public final lu2 factories;

    public MapWorkerFactory(lu2 factories) {
        this.factories = factories;
    }

    @Override public final wn1 a(
        Context context, String className, WorkerParameters params) {
        javax.inject.Provider provider =
                (javax.inject.Provider) factories.get(className);
        // An unknown class name yields null.
        return (provider == null) ? null : ((a54) provider.get()).create(context, params);
    }
}
