package unnamed;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Builds the application component on the first generatedComponent() call.
 */
public final class AppComponentSupplier implements ComponentSupplier {
    public final BaseApplication application;

    public AppComponentSupplier(BaseApplication application) {
        this.application = application;
    }

    @Override
    public Object get() {
        return new ApplicationComponentBuilder()
                .applicationContextModule(new ApplicationContextModule(application))
                .build();
    }
}
