package unnamed;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * The fragment component's interface: the injection entry points of the Hilt fragments and
 * dialogs, the Hilt view model factory and the builder of view components.
 */
public abstract class AppFragmentComponent implements FragmentComponent, FragmentInjector, dagger.hilt.internal.GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
        HomeFragmentInjector, GameFragmentInjector, HiltFragment_GeneratedInjector {

    public abstract void injectMeFragment(MeFragment meFragment);

    public abstract void injectPurchaseRegionSelectDialog(PurchaseRegionSelectDialog purchaseRegionSelectDialog);

    public abstract void injectAccelerationDetailsDialog(AccelerationDetailsDialog accelerationDetailsDialog);

    public abstract void injectGamePageFragment(GamePageFragment gamePageFragment);

    public abstract void injectGameRequestDialog(GameRequestDialog gameRequestDialog);

    public abstract void injectOtherGameAccelerationDialog(GameAccelerationSwitchDialog otherGameAccelerationDialog);

    @Override
    public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

    /** Entry of the shared fragment base (BindingFragment). */
    @Override
    public void injectFragment(Fragment fragment) {
        if (fragment instanceof MeFragment) {
            injectMeFragment((MeFragment) fragment);
        }
    }
}
