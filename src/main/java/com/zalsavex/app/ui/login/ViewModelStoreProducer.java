/*
 * Supplies the ViewModelLazy in LoginActivity with the host's ViewModelStore, which is read from
 * the host on each invoke().
 */
package com.zalsavex.app.ui.login;

import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelStore;

public final class ViewModelStoreProducer extends kotlin.jvm.internal.Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final androidx.activity.ComponentActivity activityHost;

    public ViewModelStoreProducer(androidx.activity.ComponentActivity activityHost) {
        super(0);
        this.activityHost = activityHost;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.activityHost.getViewModelStore();
    }
}
