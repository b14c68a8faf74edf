/*
 * Hands value updates to the main thread from any thread. postToMainLooper stores the value under
 * the lock and posts postRunnable to a main-looper handler only when no update was pending, so
 * rapid calls share one post.
 */
package unnamed;

import android.os.Looper;

public class MainThreadLiveData extends ObservableValue {

    public MainThreadLiveData(Object value) {
        super(value);
    }

    public MainThreadLiveData() {
        super();
    }

    public final void postToMainLooper(Object value) {
        boolean postTask;
        synchronized (lock) {
            // A post is needed only if the slot held NOT_SET. Otherwise a task is already queued
            // and only the stored value is replaced. For example, two calls before the task runs
            // produce one post, and the second value overwrites the first.
            postTask = this.value == ObservableValue.NOT_SET;
            this.value = value;
        }
        if (!postTask) {
            return;
        }
        ExecutorHolder executorHolder = ExecutorHolder.getInstance();
        PostValueTask task = postRunnable;
        MainThreadExecutor executor = executorHolder.mainExecutor;
        // Create the main thread handler lazily, once.
        if (executor.mainHandler == null) {
            synchronized (executor.lock) {
                if (executor.mainHandler == null) {
                    executor.mainHandler = MainThreadExecutor.createHandler(Looper.getMainLooper());
                }
            }
        }
        // Posting happens outside the value lock, so the lock is held only while the slot is
        // swapped.
        executor.mainHandler.post(task);
    }
}
