/*
 * Supplies the factory for a lazily created view model by asking the owner for its default factory
 * each time it is invoked.
 */
package com.zalsavex.app.ui.login;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProducer extends Lambda implements Function0 {

    final androidx.lifecycle.ViewModelStoreOwner owner;

    public ViewModelFactoryProducer(androidx.lifecycle.ViewModelStoreOwner viewModelOwner) {
        super(0);
        this.owner = viewModelOwner;
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory invoke() {
        // The owner is cast on every call, so one that does not implement
        // HasDefaultViewModelProviderFactory fails here with a ClassCastException rather than at
        // construction.
        return ((androidx.lifecycle.HasDefaultViewModelProviderFactory) this.owner).getDefaultViewModelProviderFactory();
    }
}
