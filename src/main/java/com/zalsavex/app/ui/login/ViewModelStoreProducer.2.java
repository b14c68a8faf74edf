package com.zalsavex.app.ui.login;

import unnamed.Function0;
import unnamed.Lambda;
import unnamed.ViewModelOwner;
import unnamed.ViewModelStore;

/**
 * Supplies the owner's store, which ties the view model's lifetime to that store.
 */
public final class ViewModelStoreProducer extends Lambda implements Function0 {

    final ViewModelOwner owner;

    public ViewModelStoreProducer(ViewModelOwner viewModelOwner) {
        super(0);
        this.owner = viewModelOwner;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.owner.getViewModelStore();
    }
}
