/*
 * Builds the main-thread HandlerDispatcher once, at class load, backed by an asynchronous Handler
 * where the platform allows it. Any failure while creating it is caught and leaves mainDispatcher
 * null instead of failing class initialization.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public abstract class MainHandlerFactory {
  public static final HandlerDispatcher mainDispatcher;

  static {
    Object dispatcher;
    try {
      dispatcher = new HandlerDispatcher(createMainHandler(Looper.getMainLooper()), false);
    } catch (Throwable e) {
      dispatcher = new ResultFailure(e);
    }
    // A ResultFailure marks the failed branch and maps to null.
    mainDispatcher = (HandlerDispatcher) (dispatcher instanceof ResultFailure ? null : dispatcher);
  }

  public static final Handler createMainHandler(Looper looper) {
    try {
      // From API 28 on, Handler.createAsync is looked up and called through reflection.
      if (Build.VERSION.SDK_INT >= 28) {
        Method createHandler = Handler.class.getDeclaredMethod("createAsync", Looper.class);
        Object roper = createHandler.invoke(null, looper);
        roper.getClass();
        return (Handler) roper;
      } else {
        try {
          // On older versions the (Looper, Callback, boolean) constructor is tried with async set
          // to true; if it does not exist, a plain Handler without async messages is used.
          Constructor constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
          return (Handler) constructor.newInstance(looper, null, true);
        } catch (NoSuchMethodException e) {
          return new Handler(looper);
        }
      }
    } catch (Throwable t) {
      // Reflection errors and any other throwable reach the caller unchanged; the static
      // initializer catches them.
      throw sneakyThrow(t);
    }
  }

  // Rethrows any throwable, checked ones included, without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static volatile Choreographer choreographer;
}
