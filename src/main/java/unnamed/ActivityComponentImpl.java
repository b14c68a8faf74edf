/*
 * Hands each app activity the members it needs and links activities to the view model and fragment
 * builders. Every repository and acceleration controller comes from a provider on the singleton
 * component. The singleton and retained components, and for fragments this component too, are
 * passed down to each builder it makes.
 */
package unnamed;

import android.app.Activity;

import com.zalsavex.app.data.repository.GameRepository;
import com.zalsavex.app.data.repository.PaymentRepository;
import com.zalsavex.app.data.repository.UserRepository;
import com.zalsavex.app.ui.MainActivity;
import com.zalsavex.app.ui.node.NodeActivity;
import com.zalsavex.app.ui.orderdetail.OrderDetailActivity;
import com.zalsavex.app.ui.payment.PaymentResultActivity;
import com.zalsavex.app.ui.profile.EditNicknameActivity;
import com.zalsavex.app.ui.profile.ProfileActivity;
import com.zalsavex.app.ui.setting.GeneralSettingsActivity;
import com.zalsavex.app.ui.setting.SettingActivity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * The activity component: injects the activities' members and gives them the Hilt view model
 * factory.
 */
public final class ActivityComponentImpl implements ActivityComponent, ActivityInjector, dagger.hilt.internal.GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    /**
     * These two parent components are shared with every builder this component creates.
     */
    public final AppComponent singletonComponent;
    public final RetainedComponentImpl retainedComponent;

    public ActivityComponentImpl(AppComponent singletonComponent, RetainedComponentImpl retainedComponent) {
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The factory gets the view model keys from ViewModelGraph and a new view model component
        // builder over the same parent components, and each call makes a new builder.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                ViewModelGraph.keySet(), new ViewModelCBuilder(singletonComponent, retainedComponent));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a new builder, and the fragment component gets this activity component
        // as its parent along with the two shared ones.
        return new FragmentComponentBuilderImpl(singletonComponent, retainedComponent, this);
    }

    @Override
    public void injectActivity(Activity activity) {
        // The activity's type is tested in turn and only the first match's members are set, so an
        // activity of no listed type gets nothing. Each provider value is cast to the type the
        // member takes. MainActivity and NodeActivity both get the accelerationPresentation
        // provider's value as a NodeAccelerationController, and SettingActivity and
        // GeneralSettingsActivity get the accelerationController provider's value. NodeActivity's
        // vpnAccelerationManager instead comes from the vpnAccelerationManager provider, cast to
        // AccelerationController2.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setAccelerationPresentation(
                    (NodeAccelerationController) singletonComponent.accelerationPresentationProvider.get());
        } else if (activity instanceof ProfileActivity) {
            ((ProfileActivity) activity).userRepository = (UserRepository) singletonComponent.userRepositoryProvider.get();
        } else if (activity instanceof OrderDetailActivity) {
            ((OrderDetailActivity) activity).paymentRepository = (PaymentRepository) singletonComponent.paymentRepositoryProvider.get();
        } else if (activity instanceof SettingActivity) {
            ((SettingActivity) activity).userRepository = (UserRepository) singletonComponent.userRepositoryProvider.get();
            ((SettingActivity) activity).vpnAccelerationManager = (AccelerationController) singletonComponent.accelerationControllerProvider.get();
        } else if (activity instanceof NodeActivity) {
            ((NodeActivity) activity).accelerationPresentation =
                    (NodeAccelerationController) singletonComponent.accelerationPresentationProvider.get();
            ((NodeActivity) activity).vpnAccelerationManager = (AccelerationController2) singletonComponent.vpnAccelerationManagerProvider.get();
        } else if (activity instanceof EditNicknameActivity) {
            ((EditNicknameActivity) activity).userRepository = (UserRepository) singletonComponent.userRepositoryProvider.get();
        } else if (activity instanceof PaymentResultActivity) {
            ((PaymentResultActivity) activity).paymentRepository = (PaymentRepository) singletonComponent.paymentRepositoryProvider.get();
        } else if (activity instanceof GeneralSettingsActivity) {
            ((GeneralSettingsActivity) activity).setGameRepository((GameRepository) singletonComponent.gameRepositoryProvider.get());
            ((GeneralSettingsActivity) activity).setVpnAccelerationManager((AccelerationController) singletonComponent.accelerationControllerProvider.get());
        }
    }
}
