/*
 * Hilt activity base for the feedback screen. The constructor registers a context-available
 * listener that injects the activity's members through the activity component, guarded by the
 * injected flag. componentManager() builds the component manager lazily, and generatedComponent(),
 * onCreate and onDestroy all go through it, so injection and the lifecycle calls reach the same
 * manager. onCreate calls create() only after super.onCreate, and onDestroy calls release() only
 * after super.onDestroy.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import com.zalsavex.app.databinding.ActivityFeedbackBinding;

/**
 * Hilt base of FeedBackActivity: builds the activity component, injects once the context is available and
 * gives the activity the Hilt view model factory.
 */
public abstract class FeedBackBaseActivity extends BaseImmersiveActivity<ActivityFeedbackBinding> implements GeneratedComponentManagerHolder {
   /**
    * Written only while holding componentLock; volatile so a thread reading it outside the lock
    * sees a fully built manager.
    */
   public volatile ActivityComponentManager cachedComponentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public FeedBackBaseActivity() {
      this.addOnContextAvailableListener(context -> {
         // The flag keeps injection to a single pass even if the listener runs again.
         if (!this.injected) {
            this.injected = true;
            ((ActivityInjector) this.generatedComponent()).injectActivity(this);
         }
      });
   }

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

   public GeneratedComponentManager componentManagerInterface() {
      return this.componentManager();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final ActivityComponentManager componentManager() {
      if (this.cachedComponentManager == null) {
         synchronized (this.componentLock) {
            // Second check under the lock: another thread may have built the manager while this
            // one waited, and a second manager would split the component.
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
}
