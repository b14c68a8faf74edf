/*
 * Runnable that performs one of several fixed responses on an Activity, chosen by an integer code
 * given at construction. Code 0 recreates the activity. Every other code shows a dialog under the
 * check-update title, with a single OK button whose listener is null.
 */
package unnamed;

import android.app.Activity;

import com.zalsavex.app.R;

public final class ActivityAction implements Runnable {

    public final int action;
    public final Activity activity;

    public ActivityAction(Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Codes 1 and 2 each pick a fixed message. Any value outside 0 to 2, negative ones
        // included, falls to the default branch and shows the check-failed message.
        switch (this.action) {
            case 0:
                activity.recreate();
                break;
            case 1: {
                new GlassPanelDialog(activity)
                    .setTitle(R.string.check_update)
                        .setMessage(R.string.tv_update_latest)
                    .setPositiveButton(R.string.ok, null)
                    .show();
                break;
            }
            case 2:
                    new GlassPanelDialog(activity)
                    .setTitle(R.string.check_update)
                        .setMessage(R.string.update_track_not_supported)
                    .setPositiveButton(R.string.ok, null)
                    .show();
                break;
            default: {
                new GlassPanelDialog(activity)
                    .setTitle(R.string.check_update)
                        .setMessage(R.string.tv_update_check_failed)
                    .setPositiveButton(R.string.ok, null)
                    .show();
            }
        }
    }
}
