package unnamed;

import android.app.Application;

import com.zalsavex.app.app.App;

public abstract class BaseApplication extends Application implements ComponentManagerHolder {
    public final AppComponentManager componentManager = new AppComponentManager(new AppComponentSupplier(this));
    public boolean injected = false;

    public final AppComponentManager applicationComponentManager() {
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return applicationComponentManager().generatedComponent();
    }

    public ComponentManager componentManager() {
        return applicationComponentManager();
    }

    @Override
    public void onCreate() {
        // The flag keeps injection to a single run. Injection happens before super.onCreate, so
        // fields are set before the base class code runs.
        if (!this.injected) {
            this.injected = true;
            ((AppInjector) generatedComponent()).injectApp((App) this);
        }
        super.onCreate();
    }
}
