package com.zalsavex.app.ui;

import org.jetbrains.annotations.NotNull;

import unnamed.ActivityHost;
import unnamed.Function0;
import unnamed.Lambda;
import unnamed.ViewModelFactory;

/**
 * Supplies the host's default ViewModel factory, read at each invoke.
 */
public final class ViewModelFactoryProducer extends Lambda implements Function0 {
   final ActivityHost host;

   public ViewModelFactoryProducer(ActivityHost host) {
      super(0);
      this.host = host;
   }

   @Override
   @NotNull
   public final ViewModelFactory invoke() {
      return this.host.getDefaultViewModelProviderFactory();
   }
}
