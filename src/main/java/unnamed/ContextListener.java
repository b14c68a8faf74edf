package unnamed;

import android.content.Context;

import com.zalsavex.app.ui.teamleader.TeamLeaderActivity;

public final class ContextListener implements ye2 {

    public ContextListener(TeamLeaderActivity activity) {
        this.activity = activity;
    }

    public final TeamLeaderActivity activity;

    @Override
    public void onContextAvailable(Context context) {
        // The flag keeps injection to once per activity instance, even if the context becomes
        // available again.
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((TeamLeaderActivity_GeneratedInjector) this.activity.generatedComponent()).injectTeamLeaderActivity(this.activity);
        }

    }
}
