package unnamed;

import android.content.Context;

import com.zalsavex.app.ui.log.OomReportActivity;

public final class OomReportContextListener implements ContextReadyListener {
    public final OomReportActivity activity;

    public OomReportContextListener(OomReportActivity oomReportActivity) {
        this.activity = oomReportActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        OomReportActivity oomReportActivity = this.activity;
        // The flag limits injection to a single run, even if the context becomes available again.
        if (oomReportActivity.injected) {
            return;
        }
        oomReportActivity.injected = true;
        ((OomReportActivityInjector) oomReportActivity.generatedComponent()).injectOomReportActivity(oomReportActivity);
    }
}
