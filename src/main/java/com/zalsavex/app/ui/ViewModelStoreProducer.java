package com.zalsavex.app.ui;

import org.jetbrains.annotations.NotNull;

import unnamed.ActivityHost;
import unnamed.Function0;
import unnamed.Lambda;
import unnamed.ViewModelStore;

/**
 * Supplies the host's ViewModelStore, so the ViewModel lives as long as that store.
 */
public final class ViewModelStoreProducer extends Lambda implements Function0 {
   final ActivityHost host;

   public ViewModelStoreProducer(ActivityHost host) {
      super(0);
      this.host = host;
   }

   @Override
   @NotNull
   public final ViewModelStore invoke() {
      return this.host.getViewModelStore();
   }
}
