/*
 * Waits 200 ms and then throws a RuntimeException with the message "debug native crash" on
 * whichever thread runs it, whatever the value of kind. The catch block rethrows every throwable
 * unchanged through sneakyThrow.
 */
package unnamed;

import com.zalsavex.app.background.VpnServiceController;
import com.zalsavex.app.ui.log.CrashReportActivity;

/**
 * Deliberately crashes after a short delay, for debugging.
 */
public final class NativeCrashRunnable implements Runnable {
  public final int kind;


  public NativeCrashRunnable(int kind) {
    this.kind = kind;
  }

  @Override
  public final void run() {
    try {
      switch (kind) {
        case 0:
          {
            VpnServiceController.Companion companion = VpnServiceController.launcher;
            Thread.sleep(200L);
            throw new RuntimeException(
                "debug native crash"
            );
          }
        default:
          {
            Class<?> marker = CrashReportActivity.class;
            Thread.sleep(200L);
            throw new RuntimeException(
                "debug native crash"
            );
          }
      }
    } catch (Throwable thrown) {
      // sneakyThrow never returns; its RuntimeException return type only lets this line use throw,
      // and an InterruptedException from sleep passes through as is.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable, checked or not, without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so it cannot fail at runtime.
    throw (T) thrown;
  }
}
