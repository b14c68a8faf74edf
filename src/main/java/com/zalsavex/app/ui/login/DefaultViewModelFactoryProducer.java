/*
 * Supplies the ViewModelLazy in LoginActivity with the host's default view model factory. The
 * factory is read each time invoke() runs, not at construction.
 */
package com.zalsavex.app.ui.login;

import kotlin.jvm.functions.Function0;

public final class DefaultViewModelFactoryProducer extends kotlin.jvm.internal.Lambda<androidx.lifecycle.ViewModelProvider.Factory> implements Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    final androidx.activity.ComponentActivity activityHost;

    public DefaultViewModelFactoryProducer(androidx.activity.ComponentActivity activityHost) {
        super(0);
        this.activityHost = activityHost;
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory invoke() {
        return this.activityHost.getDefaultViewModelProviderFactory();
    }
}
