/*
 * Picks the CreationExtras used to build the view model. It uses the custom producer's result when
 * that result exists and otherwise falls back to the host's defaults.
 */
package com.zalsavex.app.ui.login;

import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.functions.Function0;

public final class CreationExtrasProducer extends kotlin.jvm.internal.Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0<CreationExtras> extrasProducer;
    final androidx.activity.ComponentActivity activityHost;

    public CreationExtrasProducer(Function0<CreationExtras> extrasProducer, androidx.activity.ComponentActivity activityHost) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activityHost = activityHost;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        Function0<CreationExtras> function0 = this.extrasProducer;
        // LoginActivity passes null, so the condition fails and the host defaults are returned. A
        // producer that returns null falls through the same way, and only a non-null result is
        // returned here.
        if (!(function0 == null || (creationExtras = (CreationExtras) function0.invoke()) == null)) {
            return creationExtras;
        }
        CreationExtras defaultViewModelCreationExtras = this.activityHost.getDefaultViewModelCreationExtras();
        return defaultViewModelCreationExtras;
    }
}
