/*
 * Runs a handed-over action on the next draw of the activity's decor view, and stays attached as a
 * draw listener until the activity's fully-drawn reporter has reported or a deadline passes.
 * register attaches the listener at most once and sets drawPending. execute stores the action,
 * then either forces a redraw (when attached) or posts a TaskRunnable3 for the next animation
 * frame. onDraw runs and clears the action, and detaches by posting run().
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

public final class FullyDrawnGate implements PostingExecutor, ViewTreeObserver.OnDrawListener, Runnable {
    public final androidx.activity.ComponentActivity host;
    public final long deadlineMillis;
    public Runnable pendingAction;
    public boolean drawPending;

    public FullyDrawnGate(androidx.activity.ComponentActivity host) {
        this.host = host;
        // Deadline is 10000 ms of uptime after construction. Uptime excludes deep sleep, so time
        // asleep does not use up the window.
        this.deadlineMillis = SystemClock.uptimeMillis() + 10000;
    }

    public final void register(View view) {
        // drawPending keeps the same listener from being added twice, until onDraw clears the flag
        // on detaching.
        if (!drawPending) {
            drawPending = true;
            view.getViewTreeObserver().addOnDrawListener(this);
        }
    }

    @Override
    public final void execute(Runnable action) {
        pendingAction = action;
        View decor = host.getWindow().getDecorView();
        if (drawPending) {
            // View.invalidate must be called on the UI thread. postInvalidate is the form that may
            // be called from any other thread.
            if (ObjectsUtils.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                decor.invalidate();
            } else {
                decor.postInvalidate();
            }
        } else {
            decor.postOnAnimation(new TaskRunnable3(7, this));
        }
    }

    @Override
    public final void onDraw() {
        Runnable action = pendingAction;
        if (action != null) {
            action.run();
            pendingAction = null;
            SyncGroup reporter = host.getFullyDrawnReporter();
            boolean reported;
            synchronized (reporter.lock) {
                reported = reporter.reportedFullyDrawn;
            }
            if (reported) {
                drawPending = false;
                // Removal is posted instead of done inline because ViewTreeObserver does not allow
                // removing a draw listener while onDraw is being dispatched.
                host.getWindow().getDecorView().post(this);
            }
        } else if (SystemClock.uptimeMillis() > deadlineMillis) {
            drawPending = false;
            host.getWindow().getDecorView().post(this);
        }
    }

    @Override
    public final void run() {
        host.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
