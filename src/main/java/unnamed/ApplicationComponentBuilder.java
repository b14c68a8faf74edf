package unnamed;

public final class ApplicationComponentBuilder {
  public ApplicationContextModule contextModule;

  public ApplicationComponentBuilder applicationContextModule(ApplicationContextModule module) {
    // A null module fails here, at the setter, rather than later.
    module.getClass();
    this.contextModule = module;
    return this;
  }

  public ApplicationComponent build() {
    // applicationContextModule must be called first. The requirement is checked before the
    // component is created.
    ObjectEquality.checkBuilderRequirement(ApplicationContextModule.class, this.contextModule);
    return new AppComponent(this.contextModule);
  }
}
