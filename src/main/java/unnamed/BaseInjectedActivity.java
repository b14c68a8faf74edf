/*
 * Base activity that ties Hilt injection to the activity lifecycle. It lazily creates one
 * component manager and hands out that manager's generated component. The manager is created after
 * super.onCreate and released after super.onDestroy. The constructor registers a context-available
 * listener built from this activity. The default view-model factory is wrapped in Hilt's activity
 * factory so view models can receive injected values.
 */
package unnamed;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import com.zalsavex.app.ui.search.SearchActivity;

//noinspection All
public abstract class BaseInjectedActivity<VB extends ViewBinding> extends BaseImmersiveActivity<VB> implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;
  public final Object lock = new Object();
  public boolean injected = false;

  public BaseInjectedActivity() {
    super();
    addOnContextAvailableListener(new SearchActivityContextListener((SearchActivity) this));
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking on the volatile field, with the lock object, means all callers get
    // the same manager instance even under concurrent first use.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The manager is created only after the superclass has finished its own onCreate work.
    componentManager().create();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // The manager is released only after the superclass has run its own onDestroy.
    componentManager().release();
  }
}
