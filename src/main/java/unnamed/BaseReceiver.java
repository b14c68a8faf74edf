/*
 * Injects MonitorReceiver's members on the first broadcast it handles, through the injector of the
 * receiver's generated component. Later broadcasts skip the lock. A subclass's onReceive has its
 * members only after calling this one.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalsavex.app.receiver.MonitorReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * Hilt base of MonitorReceiver: the first onReceive injects the receiver's members from the
 * application component.
 */
public abstract class BaseReceiver extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object injectedLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (injectedLock) {
                // Checked again inside the lock, so two broadcasts that both pass the first check
                // inject only once.
                if (!injected) {
                    ((MonitorReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                            .injectMonitorReceiver((MonitorReceiver) this);
                    injected = true;
                }
            }
        }
    }
}
