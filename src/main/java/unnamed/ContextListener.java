/*
 * Injects a TeamLeaderActivity's members through its generated component once the activity's
 * context becomes available.
 */
package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zalsavex.app.ui.teamleader.TeamLeaderActivity;

public final class ContextListener implements OnContextAvailableListener {

    public ContextListener(TeamLeaderActivity activity) {
        this.activity = activity;
    }

    public final TeamLeaderActivity activity;

    @Override
    public void onContextAvailable(Context context) {
        // The injected flag turns repeat callbacks into no-ops, so each activity instance is
        // injected at most once.
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((ActivityInjector) this.activity.generatedComponent()).injectActivity(this.activity);
        }

    }
}
