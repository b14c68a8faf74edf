/*
 * Supplies the ViewModelLazy in LoginActivity with the host's default view model factory. The
 * factory is read each time invoke() runs, not at construction.
 */
package com.zalsavex.app.ui.login;

import unnamed.Function0;
import unnamed.LambdaBase;
import unnamed.ActivityHost;
import unnamed.ViewModelFactory;

public final class DefaultViewModelFactoryProducer extends LambdaBase implements Function0<ViewModelFactory> {
    final ActivityHost activityHost;

    public DefaultViewModelFactoryProducer(ActivityHost activityHost) {
        super(0);
        this.activityHost = activityHost;
    }

    @Override
    public final ViewModelFactory invoke() {
        return this.activityHost.getDefaultViewModelProviderFactory();
    }
}
