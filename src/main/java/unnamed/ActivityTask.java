package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.zalsavex.app.ui.MainActivity;

/**
 * Launch screen's hand-off: kind 0 opens MainActivity and closes the launcher.
 */
public final class ActivityTask implements Runnable {
    public final Activity activity;
    public final int kind;

    public ActivityTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
