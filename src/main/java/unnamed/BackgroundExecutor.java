/*
 * Runs background tasks on one lazily created, shared thread pool.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

//noinspection All
public class BackgroundExecutor {
    public static ThreadPoolExecutor executor;

    static {
        try {
            ThreadPoolExecutor myExec = BackgroundExecutor.executor;
            if (myExec != null) {
                myExec.allowCoreThreadTimeOut(true);
            }
        } catch (Throwable e) {
        	LogUtil.logStackTrace(e);
        }
    }

	public static void execute(Runnable task) {
		// The pool is built only on first use, under the class lock. It has 4 core threads, at
		// most 32 threads, and an unbounded deque, and its idle threads, core ones included, end
		// after 2 seconds.
		if (executor == null) {
			synchronized (BackgroundExecutor.class) {
				if (executor == null) {
					executor = new ThreadPoolExecutor(4, 32, 2L, TimeUnit.SECONDS,
							new LinkedBlockingDeque(), new MspThreadFactory());
					executor.allowCoreThreadTimeOut(true);
				}
			}
		}
		executor.execute(task);
	}
}
