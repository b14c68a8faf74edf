/*
 * A close handle that undoes listener registrations on a view. Kind 0 removes a pre-draw listener
 * and, if one was set, a frame commit callback from the view's tree observer. Any other kind
 * removes a draw listener and takes it out of the ActivitySnapshotOverlay registry for its
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.List;
import java.util.WeakHashMap;

public final class ViewListenerRemover implements AutoCloseable {
    public final int kind;
    public final View view;
    /**
     * The stored objects are cast on close according to kind: kind 0 expects a
     * FrameCommitPreDrawListener and an ObjectRef; other kinds expect a ViewVersion and an
     * Activity.
     */
    public final Object listener;
    public final Object extra;

    public ViewListenerRemover(View view, Object listener, Object extra, int kind) {
        this.kind = kind;
        this.view = view;
        this.listener = listener;
        this.extra = extra;
    }

    @Override
    public final void close() {
        if (kind == 0) {
            final FrameCommitPreDrawListener listener = (FrameCommitPreDrawListener) this.listener;
            final kotlin.jvm.internal.Ref.ObjectRef callbackRunnable = (kotlin.jvm.internal.Ref.ObjectRef) this.extra;
            final View rootView = view;
            ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
            // A ViewTreeObserver that is no longer alive throws IllegalStateException on removal
            // calls, so a dead observer is treated as absent.
            if (!viewTreeObserver.isAlive()) {
                viewTreeObserver = null;
            }
            if (viewTreeObserver == null) {
                // In kind 0 a dead observer ends close with nothing removed.
                return;
            }
            viewTreeObserver.removeOnPreDrawListener(listener);
            // The runnable is read from the ref at close time, so a callback stored after
            // construction is still unregistered; a ref holding null means no callback was set.
            Runnable runnable = (Runnable) callbackRunnable.element;
            if (runnable != null) {
                viewTreeObserver.unregisterFrameCommitCallback(runnable);
            }
        } else {
            View view = this.view;
            ViewVersion listener = (ViewVersion) this.listener;
            final Activity activity = (Activity) this.extra;
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            if (!viewTreeObserver.isAlive()) {
                viewTreeObserver = null;
            }
            // Unlike kind 0, a dead observer here skips only the listener removal; registry
            // cleanup below still runs.
            if (viewTreeObserver != null) {
                viewTreeObserver.removeOnDrawListener(listener);
            }
            WeakHashMap overlays = ActivitySnapshotOverlay.overlayRegistry;
            List views = (List) overlays.get(activity);
            if (views != null) {
                views.remove(listener);
                // The activity's entry is dropped once its list is empty, so the registry holds no
                // empty lists.
                if (views.isEmpty()) {
                    overlays.remove(activity);
                }
            }
        }
    }
}
