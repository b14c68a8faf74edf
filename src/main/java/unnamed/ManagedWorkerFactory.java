/*
 * Worker factory contract narrowed so that create returns an AppWorker for the given context and
 * parameters.
 */
package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;

public interface ManagedWorkerFactory extends AssistedWorkerFactory {

    @Override // unnamed.AssistedWorkerFactory
    AppWorker create(Context context, WorkerParameters workerParameters);
}
