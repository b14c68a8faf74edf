package unnamed;

import android.os.Bundle;

import com.zalsavex.app.ui.log.OomReportActivity;

public abstract class OomReportBaseActivity extends BaseImmersiveActivity implements a21 {
   public volatile r6 cachedComponentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   /**
    * c() runs after super.onCreate, and a() runs after super.onDestroy, on the same manager.
    */
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.componentManager().c();
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      this.componentManager().a();
   }

   public z11 componentManagerInterface() {
      return this.componentManager();
   }

   @Override
   public zv3 getDefaultViewModelProviderFactory() {
      return m94.n(this, super.getDefaultViewModelProviderFactory());
   }

   public final r6 componentManager() {
      // Created lazily with double-checked locking.
      if (this.cachedComponentManager == null) {
         Object lock = this.componentLock;
         synchronized(lock) {
            if (this.cachedComponentManager == null) {
               this.cachedComponentManager = new r6(this);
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
      // The cast requires every instance to be an OomReportActivity; any other subclass throws
      // during construction.
      this.addOnContextAvailableListener(new OomReportContextListener((OomReportActivity)this));
   }
}
