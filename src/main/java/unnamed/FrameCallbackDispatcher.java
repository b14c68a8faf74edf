/*
 * A Choreographer frame callback whose behavior depends on which constructor built it. Kind 0 runs
 * a wrapped Runnable on the next frame. Kind 1 schedules an xb task for a stored Context on the
 * main thread after a randomized delay.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

public final class FrameCallbackDispatcher implements Choreographer.FrameCallback {
    public final int kind;
    public final Object target;

    public FrameCallbackDispatcher(ProfileInstallerInitializer profileInstallerInitializer, Context context) {
        this.kind = 1;
        this.target = context;
    }
    public FrameCallbackDispatcher(Runnable runnable) {
        this.kind = 0;
        this.target = runnable;
    }

    @Override
    public final void doFrame(long j) {
        switch (this.kind) {
            case 0:
                ((Runnable) this.target).run();
                return;
            default:
                Context context = (Context) this.target;
                Handler createAsync;
                // From API 28 an asynchronous Handler is used, whose messages are not held back by
                // sync barriers; older releases use an ordinary main-looper Handler.
                if (Build.VERSION.SDK_INT >= 28) {
                    createAsync = Handler.createAsync(Looper.getMainLooper());
                } else {
                    createAsync = new Handler(Looper.getMainLooper());
                }
                // max is 1000, so nextInt returns 0 to 999 and the delay lands between 5000 and
                // 5999 ms, for example 5000 + 437 = 5437.
                int max = Math.max(1000, 1);
                Random random = new Random();
                createAsync.postDelayed(new xb(context, 2), random.nextInt(max) + 5000);
        }
    }
}
