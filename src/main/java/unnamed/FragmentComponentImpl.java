/*
 * Fragment-level Hilt component that injects fragments and dialogs with instances taken from the
 * singleton component's providers. It hands view-model factory lookup to the activity component.
 * Each inject method sets the members of the object it is given; several do nothing, so those
 * types get no injected members from here. Every injected value comes from get() on a provider, so
 * that provider decides whether a value is shared or new per call.
 */
package unnamed;

import com.zalsavex.app.data.repository.GameRepository;
import com.zalsavex.app.data.repository.UserRepository;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentComponentImpl extends AppFragmentComponent {
    public final AppComponent singletonComponent;
    public final ActivityComponentImpl activityComponent;

    /**
     * The retained component is accepted but not stored; only the singleton and activity
     * components are kept.
     */
    public FragmentComponentImpl(AppComponent singletonComponent, RetainedComponentImpl retainedComponent,
                                 ActivityComponentImpl activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    /**
     * Returns the activity component's factory rather than building one for the fragment.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return this.activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
        // The home fragment and the acceleration details dialog both receive their object from
        // accelerationPresentationProvider.
        AccelerationPresentation_MembersInjector.injectAccelerationPresentation(homeFragment,
                (NodeAccelerationController) this.singletonComponent.accelerationPresentationProvider.get());
    }

    @Override
    public void injectMeFragment(MeFragment meFragment) {
        // The user repository, game repository and acceleration manager each come from their own
        // singleton provider.
        AppMembersInjector.injectUserRepository(meFragment, (UserRepository) this.singletonComponent.userRepositoryProvider.get());
        AppMembersInjector.injectGameRepository(meFragment, (GameRepository) this.singletonComponent.gameRepositoryProvider.get());
        AppMembersInjector.injectVpnAccelerationManager(meFragment,
                (AccelerationController2) this.singletonComponent.vpnAccelerationManagerProvider.get());
    }

    @Override
    public void injectMemberFragment(MemberPurchaseFragment memberFragment) {
    }

    @Override
    public void injectPurchaseRegionSelectDialog(PurchaseRegionSelectDialog purchaseRegionSelectDialog) {
    }

    @Override
    public ViewWithFragmentBuilderImpl viewWithFragmentComponentBuilder() {
        // Returns a new builder on each call, built without any reference to this component.
        return new ViewWithFragmentBuilderImpl();
    }

    @Override
    public void injectAccelerationDetailsDialog(AccelerationDetailsDialog accelerationDetailsDialog) {
        PresenterMembersInjector.injectPresentation(accelerationDetailsDialog,
                (NodeAccelerationController) this.singletonComponent.accelerationPresentationProvider.get());
    }

    @Override
    public void injectGameFragment(GameFragment gameFragment) {
    }

    @Override
    public void injectGamePageFragment(GamePageFragment gamePageFragment) {
    }

    @Override
    public void injectGameRequestDialog(GameRequestDialog gameRequestDialog) {
    }

    @Override
    public void injectOtherGameAccelerationDialog(GameAccelerationSwitchDialog otherGameAccelerationDialog) {
        // Injected like the details dialog, plus the acceleration controller.
        otherGameAccelerationDialog.setPresentation(
                (NodeAccelerationController) this.singletonComponent.accelerationPresentationProvider.get());
        otherGameAccelerationDialog.setManager(
                (AccelerationController) this.singletonComponent.accelerationControllerProvider.get());
    }
}
