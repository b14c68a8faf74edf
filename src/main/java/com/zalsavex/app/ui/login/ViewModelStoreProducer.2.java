package com.zalsavex.app.ui.login;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStore;

/**
 * Supplies the owner's store, which ties the view model's lifetime to that store.
 */
public final class ViewModelStoreProducer extends Lambda implements Function0 {

    final androidx.lifecycle.ViewModelStoreOwner owner;

    public ViewModelStoreProducer(androidx.lifecycle.ViewModelStoreOwner viewModelOwner) {
        super(0);
        this.owner = viewModelOwner;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.owner.getViewModelStore();
    }
}
