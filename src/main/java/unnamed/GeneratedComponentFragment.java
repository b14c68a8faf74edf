/*
 * Base fragment that lazily creates one FragmentComponentManager, wraps the host context with it,
 * and injects itself once on attach. getContext and onGetLayoutInflater hand out wrapped contexts,
 * so lookups through them go through the component. Both onAttach overloads ensure the wrapper,
 * then cast the generated component to GameFragmentInjector and inject this, which requires the
 * instance to be a GameFragment. The injected flag keeps that to one injection per fragment.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class GeneratedComponentFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManagerHolder {
   public ContextWrapper contextWrapper;
   public boolean contextInjected = false;
   public volatile FragmentComponentManager componentManagerInstance;
   public final Object componentLock = new Object();
   public boolean injected = false;

   /**
    * Double-checked locking. The volatile field publishes the instance, and the lock ensures the
    * FragmentComponentManager is created at most once.
    */
   public final FragmentComponentManager componentManager() {
      if (this.componentManagerInstance == null) {
         Object lock = this.componentLock;
         synchronized (lock) {
            if (this.componentManagerInstance == null) {
               this.componentManagerInstance = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManagerInstance;
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // Returns null only while the base context is null and the flag read from
      // FragmentGetContextFix is false; otherwise the wrapper is built if needed and returned.
      if (super.getContext() == null && !this.contextInjected) {
         return null;
      } else {
         this.ensureContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's factory wraps the default one, so view models created here can be injected.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void ensureContextWrapper() {
      // The wrapper is built once and reused, and contextInjected records whether
      // FragmentGetContextFix is disabled for that context.
      if (this.contextWrapper == null) {
         Context context = super.getContext();
         this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
         this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      boolean sameContext;
      // A first attach (no wrapper yet) or the same activity passes; a different activity fails
      // the check with the message below.
      if (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
         sameContext = true;
      } else {
         sameContext = false;
      }

      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      // Both onAttach overloads can run for one attach, so the flag limits injection to the first.
      if (!this.injected) {
         this.injected = true;
         Object component = this.generatedComponent();
         ((GameFragmentInjector)component).injectGameFragment((GameFragment)this);
      }

   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The inflater is cloned onto a wrapped context, so inflated views see the component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public GeneratedComponentManager componentManagerCompat() {
      return this.componentManager();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;
         Object component = this.generatedComponent();
         ((GameFragmentInjector)component).injectGameFragment((GameFragment)this);
      }

   }
}
