/*
 * Supplies the CreationExtras for a ViewModelLazy by calling an optional producer and falling back
 * to the activity's default extras.
 */
package com.zalsavex.app.ui.setting;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 $extrasProducer;
    final ComponentActivity $this_viewModels;

    public CreationExtrasProvider(Function0 function0, ComponentActivity activity) {
        super(0);
        this.$extrasProducer = function0;
        this.$this_viewModels = activity;
    }

    public final CreationExtras invoke() {
        CreationExtras extras;
        Function0 function0 = this.$extrasProducer;
        // A null producer and a producer that returns null both lead to the default.
        // FeedBackActivity passes null, so it always gets getDefaultViewModelCreationExtras().
        if (function0 == null || (extras = (CreationExtras) function0.invoke()) == null) {
            return this.$this_viewModels.getDefaultViewModelCreationExtras();
        }
        return extras;
    }
}
