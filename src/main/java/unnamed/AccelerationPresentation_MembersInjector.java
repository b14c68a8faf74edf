/*
 * Dagger members injector that sets the accelerationPresentation field of a HomeFragment. Each
 * injectMembers call asks the stored provider for a NodeAccelerationController, so every injection
 * gets whatever instance the provider returns at that moment.
 */
package unnamed;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AccelerationPresentation_MembersInjector implements MembersInjector {
  public final Provider accelerationPresentationProvider;

  public AccelerationPresentation_MembersInjector(
      Provider accelerationPresentationProvider) {
    this.accelerationPresentationProvider = accelerationPresentationProvider;
  }

  public static MembersInjector create(
      Provider accelerationPresentationProvider) {
    return new AccelerationPresentation_MembersInjector(accelerationPresentationProvider);
  }

  public static void injectAccelerationPresentation(HomeFragment instance,
      NodeAccelerationController accelerationPresentation) {
    instance.accelerationPresentation = accelerationPresentation;
  }

  public void injectMembers(HomeFragment instance) {
    injectAccelerationPresentation(instance, (NodeAccelerationController) accelerationPresentationProvider.get());
  }

  /**
   * Casts without checking, so passing anything other than a HomeFragment throws
   * ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((HomeFragment) instance);
  }
}
