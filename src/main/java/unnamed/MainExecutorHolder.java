/*
 * Shared Executor that runs each task on the main thread by posting it to a Handler on the main
 * looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.ExecutorCompat;

import java.util.concurrent.Executor;

public abstract class MainExecutorHolder {
  public static final Executor mainExecutor = ExecutorCompat.create(new Handler(Looper.getMainLooper()));
}
