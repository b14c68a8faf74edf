package com.zalsavex.app.ui.login;

import unnamed.Function0;
import unnamed.Lambda;
import unnamed.ViewModelFactory;
import unnamed.ViewModelOwner;

/**
 * Supplies the owner's default view model factory when the lazy view model is created.
 */
public final class ViewModelFactoryProducer extends Lambda implements Function0 {

    final ViewModelOwner owner;

    public ViewModelFactoryProducer(ViewModelOwner viewModelOwner) {
        super(0);
        this.owner = viewModelOwner;
    }

    @Override
    public final ViewModelFactory invoke() {
        return this.owner.getDefaultViewModelProviderFactory();
    }
}
