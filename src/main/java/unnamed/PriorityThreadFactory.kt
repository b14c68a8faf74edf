package unnamed

import android.os.Process
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Daemon worker threads named after the pool, run at the given thread priority offset (1: background). */
class PriorityThreadFactory(private val priority: Int) : ThreadFactory {
    private val count = AtomicInteger(1)

    override fun newThread(runnable: Runnable): Thread =
        Thread({
            Process.setThreadPriority(if (priority > 0) Process.THREAD_PRIORITY_BACKGROUND else Process.THREAD_PRIORITY_DEFAULT)
            runnable.run()
        }, "snapshot-blur-" + count.getAndIncrement()).apply { isDaemon = true }
}
