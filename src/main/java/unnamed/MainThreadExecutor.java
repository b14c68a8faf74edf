/*
 * Runs tasks by posting them to a Handler; the no-arg constructor targets the main looper with
 * kind 0. Kinds 1 and 2 reject null tasks and throw when the post fails. Kind 0 ignores whether
 * the post succeeded. Any other kind reads the handler from a HandlerHolder target.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class MainThreadExecutor implements Executor {
    public final int kind;
    public final Object target;

    public MainThreadExecutor() {
        this.kind = 0;
        Looper mainLooper = Looper.getMainLooper();
        this.target = new Handler(mainLooper);
    }

    @Override 
    public final void execute(Runnable object) {
        var kind = this.kind;
        var item = this.target;
        switch (kind) {
            case 0: {
                Handler handler = (Handler) item;
                handler.post(object);
                break;
            }
            case 1: {
                Handler handler2 = (Handler) item;
                Objects.requireNonNull(object);
                // Handler.post returns false when its looper is exiting. That case is reported as
                // a RejectedExecutionException naming the handler.
                if (handler2.post(object)) {
                    return;
                }
                RejectedExecutionException rejectedExecutionException = new RejectedExecutionException(handler2 + " is shutting down");
                throw rejectedExecutionException;
            }
            case 2: {
                Handler handler3 = (Handler) item;
                Objects.requireNonNull(object);
                if (handler3.post(object)) {
                    return;
                }
                RejectedExecutionException rejectedExecutionException2 = new RejectedExecutionException(handler3 + " is shutting down");
                throw rejectedExecutionException2;
            }
            default: {
                // The holder's handler is read on each call, so the task goes to whatever handler
                // the holder has at that moment.
                Handler handler4 = (Handler) ((HandlerHolder) item).handler;
                handler4.post(object);
            }
        }
    }

    public MainThreadExecutor(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
