/*
 * Supplies the ViewModelLazy in LoginActivity with the host's ViewModelStore, which is read from
 * the host on each invoke().
 */
package com.zalsavex.app.ui.login;

import unnamed.Function0;
import unnamed.LambdaBase;
import unnamed.ActivityHost;
import unnamed.ViewModelStore;

public final class ViewModelStoreProducer extends LambdaBase implements Function0<ViewModelStore> {
    final ActivityHost activityHost;

    public ViewModelStoreProducer(ActivityHost activityHost) {
        super(0);
        this.activityHost = activityHost;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.activityHost.getViewModelStore();
    }
}
