package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalsavex.app.receiver.MonitorReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * Hilt base of MonitorReceiver: the first onReceive injects its fields from the application's
 * component, once.
 */
public abstract class BaseReceiver extends BroadcastReceiver {
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
    }

    protected void inject(Context context) {
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    ((MonitorReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                            .injectMonitorReceiver((MonitorReceiver) this);
                    injected = true;
                }
            }
        }
    }
}
