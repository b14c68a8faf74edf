/*
 * Creates named threads: a chosen prefix followed by a shared counter that starts at 1.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkThreadFactory implements ThreadFactory {
    public final boolean useWmPrefix;
    /**
     * The atomic increment gives concurrent callers distinct numbers, such as "WM.task-1" and then
     * "WM.task-2".
     */
    public final AtomicInteger threadCount = new AtomicInteger(0);

    public WorkThreadFactory(boolean useWmPrefix) {
        this.useWmPrefix = useWmPrefix;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        String str;
        runnable.getClass();
        if (this.useWmPrefix) {
            str = "WM.task-";
        } else {
            str = "androidx.work-";
        }
        return new Thread(runnable, str + this.threadCount.incrementAndGet());
    }
}
