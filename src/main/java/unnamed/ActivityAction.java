package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;

import com.zalsavex.app.R;
import com.zalsavex.app.vendor.UpdateManager;

import java.lang.reflect.Method;

/**
 * action 0 recreates the activity, 1 and 2 show update dialogs, and any other value shows the
 * update-failed dialog.
 */
public final class ActivityAction implements Runnable {

    public final int action;
    public final Activity activity;

    public ActivityAction(Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                    // A finishing activity is left alone.
                    if (activity.isFinishing()) return;
                    Handler handler = RecreateReflection.mainHandler;
                    Method removeCountMethod = RecreateReflection.relaunchMethod;

                    // From API 28 the platform recreate is used directly; the reflective path runs
                    // only on older versions.
                    if (Build.VERSION.SDK_INT >= 28) {
                        activity.recreate();
                        return;
                    }

                    // On API 26 and 27 the reflective route needs the relaunch method, so plain
                    // recreate is used without it.
                    if ((Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) && removeCountMethod == null) {
                        activity.recreate();
                        return;
                    }

                    // The reflective path is skipped when neither performStop variant was found.
                    if (RecreateReflection.performStop3ParamsMethod == null && RecreateReflection.performStop2ParamsMethod == null) {
                        activity.recreate();
                        return;
                    }

                    // Any failure while reading fields or invoking reflectively falls back to
                    // recreate.
                    try {
                        Object token = RecreateReflection.tokenField.get(activity);
                        if (token == null) {
                            activity.recreate();
                            return;
                        }

                        Object thread = RecreateReflection.mainThreadField.get(activity);
                        if (thread == null) {
                            activity.recreate();
                            return;
                        }

                        Application app = activity.getApplication();
                        // The callbacks are registered before the relaunch. The second post sits
                        // in finally, so it is queued even when the invoke throws.
                        ActivityRecreateCallbacks callbacks = new ActivityRecreateCallbacks(activity);
                        app.registerActivityLifecycleCallbacks(callbacks);
                        handler.post(new DispatchRunnable(callbacks, token, 1, false));
                        boolean abort = false;
                        try {
                            // Only API 26 and 27 call the reflective relaunch with the thread and
                            // token. Other versions below 28 end in recreate here.
                            if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
                                abort = true;
                            }

                            if (abort) {
                                removeCountMethod.invoke(thread, token, null, null, 0, false, null, null, false, false);
                            } else {
                                activity.recreate();
                            }
                        } finally {
                            handler.post(new DispatchRunnable(app, callbacks, 2, false));
                        }
                    } catch (Throwable ignore) {
                        activity.recreate();
                    }
                break;
            case 1: {
                UpdateManager updateManager = UpdateManager.INSTANCE;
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
                UpdateManager updateManager = UpdateManager.INSTANCE;
                new GlassPanelDialog(activity)
                    .setTitle(R.string.check_update)
                        .setMessage(R.string.tv_update_check_failed)
                    .setPositiveButton(R.string.ok, null)
                    .show();
            }
        }
    }
}
