/*
 * Dagger members injector for AccelerationDetailsDialog: each injectMembers call gets a
 * NodeAccelerationController from the provider and stores it in the dialog's presentation field.
 */
package unnamed;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PresenterMembersInjector implements MembersInjector {
    public final Provider provider;

    public PresenterMembersInjector(Provider provider) {
        this.provider = provider;
    }

    public static MembersInjector create(Provider provider) {
        return new PresenterMembersInjector(provider);
    }

    public static void injectPresentation(AccelerationDetailsDialog accelerationDetailsDialog, NodeAccelerationController nodeAccelerationController) {
        accelerationDetailsDialog.presentation = nodeAccelerationController;
    }

    public void injectMembers(AccelerationDetailsDialog accelerationDetailsDialog) {
        injectPresentation(accelerationDetailsDialog, (NodeAccelerationController) this.provider.get());
    }

    @Override
    public void injectMembers(Object instance) {
        // The untyped MembersInjector entry point casts and forwards, so an instance that is not
        // the dialog fails with ClassCastException.
        injectMembers((AccelerationDetailsDialog) instance);
    }
}
