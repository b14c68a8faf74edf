/*
 * Gives ViewModelLazy the activity's default ViewModelProvider.Factory, looked up each time
 * invoke() runs. super(0) declares the function's arity as zero.
 */
package com.zalsavex.app.ui.setting;

import androidx.activity.ComponentActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda<androidx.lifecycle.ViewModelProvider.Factory> implements Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    final ComponentActivity $this_viewModels;

    public ViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.$this_viewModels = activity;
    }

    public final androidx.lifecycle.ViewModelProvider.Factory invoke() {
        return this.$this_viewModels.getDefaultViewModelProviderFactory();
    }
}
