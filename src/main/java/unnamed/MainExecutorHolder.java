package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class MainExecutorHolder {
  /**
   * One shared executor that runs submitted tasks on the main thread's looper.
   */
  public static final HandlerExecutor mainExecutor = new HandlerExecutor(new Handler(Looper.getMainLooper()));
}
