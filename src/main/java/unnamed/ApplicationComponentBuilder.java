/*
 * Collects the ApplicationContextModule and builds an AppComponent from it;
 * applicationContextModule must be called before build.
 */
package unnamed;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

public final class ApplicationComponentBuilder {
  public ApplicationContextModule contextModule;

  public ApplicationComponentBuilder applicationContextModule(ApplicationContextModule module) {
    // getClass() makes a null module fail here with a NullPointerException rather than later.
    module.getClass();
    this.contextModule = module;
    return this;
  }

  public AppComponent build() {
    // Throws if no module was set, so build fails fast.
    Preconditions.checkBuilderRequirement(this.contextModule, ApplicationContextModule.class);
    return new AppComponent(this.contextModule);
  }
}
