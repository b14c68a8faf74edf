package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.zalsavex.app.background.ReportNodeAccelerateWorker;
import com.zalsavex.app.data.repository.UserRepository;

/**
 * Assisted factory of ReportNodeAccelerateWorker: context and parameters come from WorkManager,
 * the repository and the status monitor from the application component.
 */
public final class ReportNodeAccelerateWorkerFactory implements androidx.hilt.work.WorkerAssistedFactory<ReportNodeAccelerateWorker> {
    public final AppSwitchingProvider container;

    public ReportNodeAccelerateWorkerFactory(AppSwitchingProvider container) {
        this.container = container;
    }

    @Override
    public ReportNodeAccelerateWorker create(Context context, WorkerParameters workerParams) {
        AppComponent component = container.component;
        return new ReportNodeAccelerateWorker(context, workerParams, (UserRepository) component.userRepositoryProvider.get(),
                (AccelerationController) component.accelerationControllerProvider.get());
    }
}
