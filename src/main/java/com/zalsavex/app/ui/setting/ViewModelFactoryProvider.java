package com.zalsavex.app.ui.setting;

import unnamed.ComponentActivity;
import unnamed.Function0;
import unnamed.Lambda;
import unnamed.ViewModelProviderFactory;

/**
 * Returns the activity's default ViewModel factory when the view model lazy asks for it.
 */
public final class ViewModelFactoryProvider extends Lambda implements Function0<ViewModelProviderFactory> {
    final ComponentActivity $this_viewModels;

    public ViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.$this_viewModels = activity;
    }

    public final ViewModelProviderFactory invoke() {
        return this.$this_viewModels.getDefaultViewModelProviderFactory();
    }
}
