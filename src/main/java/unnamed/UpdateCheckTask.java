/*
 * Zero-argument function that carries out one of two update actions, chosen by the action value,
 * and always returns Unit. Action 0 launches a download-and-install coroutine in UpdateManager's
 * scope and stores the returned Job in UpdateManager.downloadJob. The active check here reads that
 * field, which prevents a second download from starting while one is running. Any other action
 * records the offered version code and the current time in Settings.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import com.zalsavex.app.database.Settings;
import com.zalsavex.app.vendor.UpdateManager;

/**
 * 更新相关的动作:action 为 0 时在没有进行中的任务时重置下载状态并启动下载安装,
 * 其它值时记录本次展示的版本号和延后时间。
 */
public final class UpdateCheckTask implements Function0 {

    public final int action;

    public final UpdateInfo updateInfo;

    public UpdateCheckTask(UpdateInfo updateInfo, int i) {
        this.action = i;
        this.updateInfo = updateInfo;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        UpdateInfo updateInfo = this.updateInfo;
        switch (i) {
            case 0:
                Job job = UpdateManager.downloadJob;
                // A download starts only when there is no job or it is no longer active; otherwise
                // action 0 does nothing.
                if (job == null || !job.isActive()) {
                    UpdateState updateState = UpdateState.INSTANCE;
                    // The reset happens before the launch, so the new coroutine starts with
                    // cleared download state and an idle install status.
                    updateState.resetDownload();
                    updateState.setInstallStatus(IdleState.INSTANCE);
                    UpdateManager.downloadJob = BuildersKt.launch(UpdateManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> DownloadAndInstallContinuationKt.DownloadAndInstallContinuation(updateInfo, (Continuation) continuation));
                }
                break;
            default:
                Settings settings = Settings.INSTANCE;
                settings.setLastShownUpdateVersion(updateInfo.getVersionCode());
                // Wall-clock time in milliseconds.
                settings.setLastDeferredUpdateAt(System.currentTimeMillis());
                break;
        }
        return unit;
    }
}
