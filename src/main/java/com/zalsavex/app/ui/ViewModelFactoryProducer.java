/*
 * Returns the host activity's default ViewModelProvider.Factory on each invoke. MainActivity hands
 * it to ViewModelLazy as the factory source.
 */
package com.zalsavex.app.ui;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProducer extends Lambda implements Function0 {
   final androidx.activity.ComponentActivity host;

   public ViewModelFactoryProducer(androidx.activity.ComponentActivity host) {
      super(0);
      this.host = host;
   }

   @Override
   @NotNull
   public final androidx.lifecycle.ViewModelProvider.Factory invoke() {
      return this.host.getDefaultViewModelProviderFactory();
   }
}
