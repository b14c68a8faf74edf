/*
 * Finds or creates the image request manager to use for a Context. On the main thread an activity
 * gets its own lifecycle-bound manager from LifecycleRetriever, and a ContextWrapper is unwrapped
 * until one is found. An Application context, or any call off the main thread, gets one
 * application-wide manager that is created lazily. Each activity served is also registered with
 * the connectivityMonitor chosen at construction.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;
import java.util.Map;

public final class RequestManagerRetriever implements Handler.Callback {
    /**
     * Application-wide manager, created at most once by getRequestManager. It is volatile so other
     * threads see it fully built.
     */
    public volatile ImageRequestManager requestManager;
    public final FragmentViewMap targetTracker;
    public final FrameDrawWaiter connectivityMonitor;
    public final LifecycleRetriever requestManagerFactory;
    public final ViewUtils pool;

    /**
     * One static instance is shared by every retriever and its LifecycleRetriever.
     */
    public static final ViewUtils sharedPool;

    static {
        sharedPool = new ViewUtils(15);
    }

    public RequestManagerRetriever() {
        super();
        this.targetTracker = new FragmentViewMap();
        ViewUtils factory = RequestManagerRetriever.sharedPool;
        this.pool = factory;
        this.requestManagerFactory = new LifecycleRetriever(factory);
        // FirstDrawWaiter is used only when both BitmapConfigState flags are set; otherwise an
        // IndexedStub(4) is used.
        this.connectivityMonitor = BitmapConfigState.hardwareEnabled && BitmapConfigState.frameWaitEnabled ? new FirstDrawWaiter() : new IndexedStub(4);
    }

    /**
     * Unwraps ContextWrapper base contexts recursively until an Activity turns up, and returns
     * null at the first context that is neither.
     */
    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return context instanceof ContextWrapper ? RequestManagerRetriever.findActivity(((ContextWrapper) context).getBaseContext()) : null;
    }

    // Maps each fragment's view to the fragment, descending into child fragments
    public static void collectFragments(List list, Map map) {
        // A null fragment list ends this branch of the recursion.
        if (list == null) {
            return;
        }
        for (BaseFragment fragment : (List<BaseFragment>) list) {
            // Null fragments and fragments without a view are skipped, and their child fragments
            // are not visited.
            if (fragment == null || fragment.getView() == null) {
                continue;
            }
            map.put(fragment.getView(), fragment);
            // Recurses through the child fragment manager, so nested fragments are mapped under
            // their own views as well.
            RequestManagerRetriever.collectFragments(fragment.getChildFragmentManager().fragmentStore.getFragments(), map);
        }
    }

    public final ImageRequestManager getRequestManagerForActivity(FragmentActivity activity) {
        boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
        // Off the main thread, an activity gets the application-wide manager through its
        // application context.
        if (!onMainThread) {
            return this.getRequestManager(activity.getApplicationContext());
        }
        if (!activity.isDestroyed()) {
            this.connectivityMonitor.register(activity);
            Activity hostActivity = RequestManagerRetriever.findActivity(activity);
            // Visible is true when no host activity is found or the host is not finishing.
            boolean visible = hostActivity == null || !hostActivity.isFinishing();
            com.bumptech.glide.Glide glide = com.bumptech.glide.Glide.get(activity.getApplicationContext());
            ComponentLifecycle lifecycle = activity.getLifecycle();
            FragmentRegistry fragmentManager = activity.getSupportFragmentManager();
            return this.requestManagerFactory.getOrCreate(activity, glide, lifecycle, fragmentManager, visible);
        }
        // A destroyed activity is reported through ThrowHelper2.throwIllegalArgument; the null
        // return after it is the method's only other result.
        ThrowHelper2.throwIllegalArgument("You cannot start a load for a destroyed activity");
        return null;
    }

    public final ImageRequestManager getRequestManager(Context context) {
        // A null context is reported through ThrowHelper2 and yields no manager.
        if (context == null) {
            ThrowHelper2.throwIllegalArgument("You cannot start a load on a null Context");
            return null;
        }
        // Per-activity lookup happens only on the main thread for non-Application contexts;
        // everything else falls to the shared manager below.
        if (Looper.myLooper() == Looper.getMainLooper() && !(context instanceof Application)) {
            if (context instanceof FragmentActivity) {
                return this.getRequestManagerForActivity((FragmentActivity) context);
            }
            // A wrapper is unwrapped only when its base context has a non-null application
            // context; otherwise the shared manager is used.
            if (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext().getApplicationContext() != null) {
                return this.getRequestManager(((ContextWrapper) context).getBaseContext());
            }
        }

        // Application-wide manager, created once under double-checked locking
        if (this.requestManager == null) {
            // The second null check inside the lock ensures that two threads racing here create
            // only one manager.
            synchronized (this) {
                if (this.requestManager == null) {
                    com.bumptech.glide.Glide glide = com.bumptech.glide.Glide.get(context.getApplicationContext());
                    this.requestManager = new ImageRequestManager(glide, new IndexedLifecycle(22), new IndexedStub(8), context.getApplicationContext());
                }
            }
        }
        return this.requestManager;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Returns false for every message, so this callback never consumes one.
        return false;
    }
}
