/*
 * Injects OomReportActivity's dependencies through its generated component the first time a
 * context becomes available. The activity's injected flag is set before injecting, so later
 * callbacks return early.
 */
package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zalsavex.app.ui.log.OomReportActivity;

public final class OomReportContextListener implements OnContextAvailableListener {
    public final OomReportActivity activity;

    public OomReportContextListener(OomReportActivity oomReportActivity) {
        this.activity = oomReportActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        OomReportActivity oomReportActivity = this.activity;
        if (oomReportActivity.injected) {
            return;
        }
        oomReportActivity.injected = true;
        ((ActivityInjector) oomReportActivity.generatedComponent()).injectActivity(oomReportActivity);
    }
}
