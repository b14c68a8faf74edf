/*
 * Base Android application that wires up Hilt dependency injection. The component manager is built
 * as soon as the instance exists, from a supplier bound to this object. generatedComponent()
 * obtains the app component through that manager, and onCreate() uses it to inject the subclass
 * before the platform's own onCreate runs.
 */
package unnamed;

import android.app.Application;

import com.zalsavex.app.app.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new AppComponentSupplier(this));
    public boolean injected = false;

    public final ApplicationComponentManager applicationComponentManager() {
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return applicationComponentManager().generatedComponent();
    }

    @Override
    public GeneratedComponentManager componentManager() {
        return applicationComponentManager();
    }

    @Override
    public void onCreate() {
        // The flag limits injection to once per instance. The cast to App means the concrete
        // subclass must be App, or the cast fails.
        if (!this.injected) {
            this.injected = true;
            ((AppInjector) generatedComponent()).injectApp((App) this);
        }
        super.onCreate();
    }
}
