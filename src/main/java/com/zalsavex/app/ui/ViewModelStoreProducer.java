/*
 * Returns the host activity's ViewModelStore when invoked. ViewModelLazy uses it to look up or
 * create the activity-scoped ViewModel.
 */
package com.zalsavex.app.ui;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStore;

public final class ViewModelStoreProducer extends Lambda implements Function0 {
   final androidx.activity.ComponentActivity host;

   public ViewModelStoreProducer(androidx.activity.ComponentActivity host) {
      super(0);
      this.host = host;
   }

   @Override
   @NotNull
   public final ViewModelStore invoke() {
      return this.host.getViewModelStore();
   }
}
