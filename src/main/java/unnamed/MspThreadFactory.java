/*
 * Thread factory that logs each creation and names its threads "MspTaskHelper NEW #n", with n
 * counting up from 1 for each factory instance.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class MspThreadFactory implements ThreadFactory {

    public final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable runnable) {
        LogUtil.report("TaskHelper", "newThread create coreSize=4 kat=2");
        // getAndIncrement keeps the numbers unique even when several threads ask at the same
        // moment.
        return new Thread(runnable, "MspTaskHelper NEW #" + threadCounter.getAndIncrement());
    }
}
