/*
 * Hilt base for the OOM report activity. It builds one ActivityComponentManager lazily per
 * activity and shares it across create, release, generatedComponent and componentManagerInterface.
 * The ViewModel factory is wrapped by Hilt's activity factory. The constructor registers a context
 * listener so injection work can run once a context is available.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import com.zalsavex.app.ui.log.OomReportActivity;

public abstract class OomReportBaseActivity extends BaseImmersiveActivity<com.zalsavex.app.databinding.ActivityOomReportBinding> implements GeneratedComponentManagerHolder {
   /**
    * Volatile so that a manager assigned inside the lock is fully visible to threads that read it
    * in the unlocked first check.
    */
   public volatile ActivityComponentManager cachedComponentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   /**
    * create() runs after super.onCreate, and release() runs after super.onDestroy, on the same manager.
    */
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.componentManager().create();
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      this.componentManager().release();
   }

   /**
    * Returns the same cached manager as componentManager, typed as the Hilt interface.
    */
   public GeneratedComponentManager componentManagerInterface() {
      return this.componentManager();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's activity factory wraps the factory that the superclass would otherwise supply.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final ActivityComponentManager componentManager() {
      // Created lazily with double-checked locking.
      if (this.cachedComponentManager == null) {
         Object lock = this.componentLock;
         synchronized(lock) {
            // The second null check inside the lock stops two threads that both saw null outside
            // it from creating two managers.
            if (this.cachedComponentManager == null) {
               this.cachedComponentManager = new ActivityComponentManager(this);
            }
         }
      }

      return this.cachedComponentManager;
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   public OomReportBaseActivity() {
      // The cast requires the runtime instance to be an OomReportActivity; any other subclass
      // throws ClassCastException during construction.
      this.addOnContextAvailableListener(new OomReportContextListener((OomReportActivity)this));
   }
}
