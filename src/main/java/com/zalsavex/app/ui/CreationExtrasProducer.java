/*
 * Supplies the CreationExtras for a lazily created ViewModel. It returns the result of the wrapped
 * producer when that result is non-null. Otherwise it returns the host activity's default creation
 * extras.
 */
package com.zalsavex.app.ui;

import org.jetbrains.annotations.NotNull;

import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProducer extends Lambda implements Function0 {
   final Function0 extrasProducer;
   final androidx.activity.ComponentActivity host;

   public CreationExtrasProducer(Function0 extrasProducer, androidx.activity.ComponentActivity host) {
      super(0);
      this.extrasProducer = extrasProducer;
      this.host = host;
   }

   @Override
   @NotNull
   public final CreationExtras invoke() {
      Function0 producer = this.extrasProducer;
      // A null producer (which is what MainActivity passes) and a producer that returns null both
      // lead to the host's defaults.
      if (producer != null) {
         CreationExtras extras = (CreationExtras)producer.invoke();
         if (extras != null) {
            return extras;
         }
      }

      // fall back to the host's default extras
      return this.host.getDefaultViewModelCreationExtras();
   }
}
