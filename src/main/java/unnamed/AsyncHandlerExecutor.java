/*
 * Executor that runs work on a fixed pool of four threads made by ExecutorThreadFactory. It also
 * supplies a helper that creates a Handler whose messages are asynchronous. On API 28 and later
 * the helper uses HandlerCompat.createAsync. Earlier versions call the hidden (Looper, Callback,
 * boolean) constructor through reflection and fall back to a plain Handler if that fails.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncHandlerExecutor extends BaseExecutor {
    public final ExecutorService executor;
    public volatile Handler handler;
    public final Object lock = new Object();

    public AsyncHandlerExecutor() {
        ExecutorThreadFactory executorThreadFactory = new ExecutorThreadFactory();
        this.executor = Executors.newFixedThreadPool(4, executorThreadFactory);
    }

    public static Handler createHandler(Looper looper) {
        // Below API 28 there is no public async factory, hence the reflective path.
        if (Build.VERSION.SDK_INT >= 28) {
            return HandlerCompat.createAsync(looper);
        }
        try {
            return (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(looper, null, Boolean.TRUE);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            // Any reflection failure yields a normal synchronous Handler on the same looper.
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }
}
