package unnamed;

import com.zalsavex.app.data.repository.GameRepository;
import com.zalsavex.app.data.repository.UserRepository;

/**
 * Injects fragments and dialogs from singleton providers. retainedComponent is not kept. The empty
 * inject methods mean those types receive nothing from this component.
 */
public final class FragmentComponentImpl extends AppFragmentComponent {
    public final SingletonComponentImpl singletonComponent;
    public final ActivityComponentImpl activityComponent;

    public FragmentComponentImpl(SingletonComponentImpl singletonComponent, RetainedComponentImpl retainedComponent,
                                 ActivityComponentImpl activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public ViewModelFactoryFactory getHiltInternalFactoryFactory() {
        return this.activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
        // Each injection calls get() on the provider, so whether instances are shared depends on
        // that provider's scope.
        HomeFragmentInjector.injectAccelerationPresentation(homeFragment,
                (AccelerationPresentation) this.singletonComponent.accelerationPresentationProvider.get());
    }

    @Override
    public void injectMeFragment(MeFragment meFragment) {
        // The three fields are injected independently. A failure in one provider leaves the
        // earlier fields set and the later ones unset.
        MeFragmentInjector.injectUserRepository(meFragment, (UserRepository) this.singletonComponent.userRepositoryProvider.get());
        MeFragmentInjector.injectGameRepository(meFragment, (GameRepository) this.singletonComponent.gameRepositoryProvider.get());
        MeFragmentInjector.injectVpnAccelerationManager(meFragment,
                (VpnAccelerationManager) this.singletonComponent.vpnManagerProvider.get());
    }

    @Override
    public void injectMemberFragment(MemberFragment memberFragment) {
    }

    @Override
    public void injectPurchaseRegionSelectDialog(PurchaseRegionSelectDialog purchaseRegionSelectDialog) {
    }

    @Override
    public ViewWithFragmentBuilder viewWithFragmentComponentBuilder() {
        return new ViewWithFragmentBuilderImpl();
    }

    @Override
    public void injectAccelerationDetailsDialog(AccelerationDetailsDialog accelerationDetailsDialog) {
        AccelerationDetailsDialogInjector.injectPresentation(accelerationDetailsDialog,
                (AccelerationPresentation) this.singletonComponent.accelerationPresentationProvider.get());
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
    public void injectOtherGameAccelerationDialog(OtherGameAccelerationDialog otherGameAccelerationDialog) {
        // Injected like the details dialog, plus the VPN manager.
        OtherGameAccelerationDialogInjector.injectPresentation(otherGameAccelerationDialog,
                (AccelerationPresentation) this.singletonComponent.accelerationPresentationProvider.get());
        OtherGameAccelerationDialogInjector.injectManager(otherGameAccelerationDialog,
                (VpnAccelerationManager) this.singletonComponent.vpnManagerProvider.get());
    }
}
