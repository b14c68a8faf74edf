/*
 * Connects an activity to lifecycle event reporting: injectReportFragment attaches a tagged
 * ReportFragment, plus activity callbacks on newer platforms, and attachObserver pushes a given
 * event into the activity's LifecycleRegistry.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;

public abstract class ActivityLifecycleHelper {

    public static void injectReportFragment(Activity activity) {
        // From API 29 the activity callbacks are registered as well, while the fragment is added
        // on every API level.
        if (Build.VERSION.SDK_INT >= 29) {
            ReportFragment.LifecycleCallbacks.Companion.getClass();
            activity.registerActivityLifecycleCallbacks(new ReportFragment.LifecycleCallbacks());
        }
        FragmentManager manager = activity.getFragmentManager();
        // Looking up the tag first keeps repeated calls from adding a second fragment, and
        // executePendingTransactions attaches it before the method returns.
        if (manager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            manager.beginTransaction().add(new ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            manager.executePendingTransactions();
        }
    }

    /**
     * Hands the value to the activity's lifecycle when that lifecycle is a {@link LifecycleRegistry}.
     */
    public static void attachObserver(Activity activity, androidx.lifecycle.Lifecycle.Event observer) {
        // getClass() throws NullPointerException on a null event; activities that aren't
        // LifecycleOwners, or whose lifecycle isn't a LifecycleRegistry, are ignored.
        observer.getClass();
        if (activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            if (lifecycle instanceof LifecycleRegistry) {
                ((LifecycleRegistry) lifecycle).handleLifecycleEvent(observer);
            }
        }
    }
}
