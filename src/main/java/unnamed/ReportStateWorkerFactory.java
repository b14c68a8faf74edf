/*
 * A Hilt assisted factory that builds ReportStateWorker. WorkManager supplies the Context and
 * WorkerParameters, and the worker's UserRepository and AccelerationController come from the app
 * component's providers.
 */
package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.zalsavex.app.background.ReportStateWorker;
import com.zalsavex.app.data.repository.UserRepository;

public final class ReportStateWorkerFactory implements androidx.hilt.work.WorkerAssistedFactory<ReportStateWorker> {
    public final AppSwitchingProvider container;

    public ReportStateWorkerFactory(AppSwitchingProvider container) {
        this.container = container;
    }

    @Override
    public ReportStateWorker create(Context context, WorkerParameters workerParams) {
        AppComponent component = container.component;
        // The providers are queried on every create, so whether workers share these objects
        // depends on how the component scopes them.
        return new ReportStateWorker(context, workerParams, (UserRepository) component.userRepositoryProvider.get(), (AccelerationController) component.accelerationControllerProvider.get());
    }
}
