package com.zalsavex.app.ui.login;

import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies creation extras for the lazy view model, falling back to the owner's defaults.
 */
public final class CreationExtrasProducer extends Lambda implements Function0 {

    final Function0 extrasProducer;
    final androidx.lifecycle.ViewModelStoreOwner owner;

    public CreationExtrasProducer(Function0 creationExtras, androidx.lifecycle.ViewModelStoreOwner viewModelOwner) {
        super(0);
        this.extrasProducer = creationExtras;
        this.owner = viewModelOwner;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        Function0 function0 = this.extrasProducer;
        // The owner's defaults apply when there is no producer or when it returns null.
        // RegisterActivity passes no producer, so it always gets the defaults.
        return (function0 == null || (creationExtras = (CreationExtras) function0.invoke()) == null) ? this.owner.getDefaultViewModelCreationExtras() : creationExtras;
    }
}
