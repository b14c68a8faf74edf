package unnamed;

import android.os.Bundle;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import com.zalsavex.app.ui.log.ReportContentActivity;

/**
 * 注入过Hilt的activity的父类
 */
public abstract class HiltInjectedActivity extends BaseImmersiveActivity<com.zalsavex.app.databinding.ActivityReportContentBinding> implements GeneratedComponentManagerHolder {

    // Lazily created dependency container for this activity.
    public volatile ActivityComponentManager componentManagerInstance;

    // Lock used to ensure thread safety while creating the component manager
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public HiltInjectedActivity() {
        // Casts this to ReportContentActivity, so any other subclass throws ClassCastException
        // while being constructed.
        ReportContentActivity activity = (ReportContentActivity) this;
        ReportContentContextListener listener = new ReportContentContextListener(activity);
        addOnContextAvailableListener(listener);
    }

    // Returns the component manager used to manage dependencies in this activity
    public final ActivityComponentManager componentManager() {
        // Double-checked locking. The volatile field lets other threads see a fully built instance
        // without taking the lock.
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new ActivityComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
    }

    // Provides a generated component instance for dependency injection
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Retrieves the ViewModel factory, wrapping the default factory
    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each create here is paired with release in onDestroy. Both methods are final, so
        // subclasses cannot skip either step.
        componentManager().create();
    }

    // Lifecycle method that releases resources when the activity is destroyed
    @Override
    public final void onDestroy() {
        super.onDestroy();
        componentManager().release();
    }

    // Returns the component manager as the ComponentManager interface
    public GeneratedComponentManager componentManagerAsInterface() {
        return componentManager();
    }

}
