/*
 * On every configuration change, passes the activity and a(activity) from the window layout
 * component to its consumer e; low-memory callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;

/**
 * Forwards configuration changes to the registered consumer.
 */
public final class WindowLayoutConfigListener implements ComponentCallbacks {
    public final androidx.window.layout.a windowLayoutComponent;
    public final Activity activity;

    public WindowLayoutConfigListener(androidx.window.layout.a windowLayoutComponent, Activity activity) {
        this.windowLayoutComponent = windowLayoutComponent;
        this.activity = activity;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // e is read on each change, so setting or clearing it takes effect at the next one; the
        // value passed on is recomputed from the activity, not taken from newConfig.
        ce consumer = this.windowLayoutComponent.e;

        if (consumer == null) {
            return;
        }
        consumer.D(activity, windowLayoutComponent.a(activity));
    }

    @Override
    public final void onLowMemory() {
        // Do nothing
    }
}
