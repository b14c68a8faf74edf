/*
 * Context-available callback that injects ReportContentActivity's dependencies, through its
 * component cast to ActivityInjector, at most once. The activity's injected flag is set before
 * injecting, so later context callbacks skip the call.
 */
package unnamed;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.zalsavex.app.ui.log.ReportContentActivity;

public final class ReportContentContextListener implements OnContextAvailableListener {
    public final ReportContentActivity activity;

    public ReportContentContextListener(ReportContentActivity reportContentActivity) {
        this.activity = reportContentActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        ReportContentActivity reportContentActivity = this.activity;
        if (!reportContentActivity.injected) {
            reportContentActivity.injected = true;
            ((ActivityInjector) reportContentActivity.generatedComponent()).injectActivity(reportContentActivity);
        }
    }
}
