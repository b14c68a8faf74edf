/*
 * Holds a PooledConnections built on TaskRunner.h with an idle-count limit and a keep-alive time.
 * The no-argument constructor uses 5 and 5 minutes.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.concurrent.TaskRunner;

public final class TaskRunnerHolder {
    public final PooledConnections taskRunner;

    public TaskRunnerHolder(int maxIdleThreads, long keepAliveDuration, TimeUnit keepAliveUnit) {
        // getClass() makes a null unit fail with NullPointerException before anything is built.
        keepAliveUnit.getClass();
        this.taskRunner = new PooledConnections(TaskRunner.h, maxIdleThreads, keepAliveDuration, keepAliveUnit);
    }

    public TaskRunnerHolder() {
        this(5, 5L, TimeUnit.MINUTES);
    }
}
