/*
 * Supplies Hilt with view models. keySet names the view model classes this component serves, and
 * getHiltViewModelMap maps each of them to a provider that builds a fresh instance from the
 * application component's repository providers, the application context and, for some, this
 * component's SavedStateHandle. Each component is built with one handle, so every provider that
 * takes it gets the handle of the view model this component was created for. No assisted view
 * models exist, so the assisted map stays empty.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.zalsavex.app.data.repository.GameRepository;
import com.zalsavex.app.data.repository.GameRequestRepository;
import com.zalsavex.app.data.repository.NodeRepository;
import com.zalsavex.app.data.repository.PaymentRepository;
import com.zalsavex.app.data.repository.PurchaseRepository;
import com.zalsavex.app.data.repository.TeamLeaderRepository;
import com.zalsavex.app.data.repository.UserRepository;
import com.zalsavex.app.ui.login.LoginViewModel;
import com.zalsavex.app.ui.login.LoginViewModel2;
import com.zalsavex.app.ui.setting.FeedbackViewModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

/**
 * The view model component: one per Hilt view model, holding its SavedStateHandle, and the map
 * from each Hilt view model class to the provider that builds it from the application bindings.
 */
public final class ViewModelGraph implements ViewModelComponent, dagger.hilt.internal.GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    public final AppComponent singletonComponent;
    public final RetainedComponentImpl retainedComponent;
    /**
     * The handle passed to the three view models built with one: the ui.teamleader
     * TeamLeaderViewModel, PurchaseViewModel and PurchaseRegionViewModel.
     */
    public final SavedStateHandle savedStateHandle;

    public ViewModelGraph(AppComponent singletonComponent, RetainedComponentImpl retainedComponent, SavedStateHandle savedStateHandle) {
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
        this.savedStateHandle = savedStateHandle;
    }

    /** The Hilt view model classes: the default factory hands these to this component. */
    public static Map<Class<?>, Boolean> keySet() {
        Map<Class<?>, Boolean> keys = new HashMap<>();
        for (Class<?> c : new Class<?>[]{LoginViewModel.class, LoginViewModel2.class, FeedbackViewModel.class,
                ReportViewModel.class, SearchViewModel.class, GameListViewModel.class, GameRequestViewModel.class,
                GameScanViewModel.class, com.zalsavex.app.ui.teamleader.TeamLeaderViewModel.class,
                TeamLeaderViewModel.class, PurchaseViewModel.class}) {
            keys.put(c, Boolean.TRUE);
        }
        keys.put(PurchaseRegionViewModel.class, Boolean.TRUE);
        keys.put(com.zalsavex.app.ui.purchaserecord.PurchaseRecordViewModel.class, Boolean.TRUE);
        keys.put(VpnAccelerationController.class, Boolean.TRUE);
        return Collections.unmodifiableMap(keys);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        AppComponent s = singletonComponent;
        // The context is resolved once per map call and shared by the FeedbackViewModel,
        // GameRequestViewModel and VpnAccelerationController providers, while each repository is
        // fetched inside its lambda only when that view model is created.
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(s.contextModule);
        Map<Class<?>, javax.inject.Provider<ViewModel>> map = new HashMap<>();
        // Each provider builds a new view model on get(), and nothing is cached here. Example:
        // get() on the LoginViewModel entry calls userRepositoryProvider.get() and passes that
        // repository in.
        map.put(LoginViewModel.class, () -> new LoginViewModel((UserRepository) s.userRepositoryProvider.get()));
        map.put(LoginViewModel2.class, () -> new LoginViewModel2((UserRepository) s.userRepositoryProvider.get()));
        map.put(FeedbackViewModel.class, () -> new FeedbackViewModel((UserRepository) s.userRepositoryProvider.get(), context));
        map.put(ReportViewModel.class, () -> new ReportViewModel((UserRepository) s.userRepositoryProvider.get()));
        map.put(SearchViewModel.class, () -> new SearchViewModel((GameRepository) s.gameRepositoryProvider.get()));
        map.put(GameListViewModel.class, () -> new GameListViewModel((GameRepository) s.gameRepositoryProvider.get()));
        map.put(GameRequestViewModel.class, () -> new GameRequestViewModel((GameRequestRepository) s.gameRequestRepositoryProvider.get(), context));
        map.put(GameScanViewModel.class, () -> new GameScanViewModel((UserRepository) s.userRepositoryProvider.get(),
                (GameRepository) s.gameRepositoryProvider.get()));
        // Two distinct classes named TeamLeaderViewModel have separate keys: the ui.teamleader one
        // also takes the SavedStateHandle, while the one in this package takes only the
        // repository.
        map.put(com.zalsavex.app.ui.teamleader.TeamLeaderViewModel.class, () -> new com.zalsavex.app.ui.teamleader.TeamLeaderViewModel(
                (TeamLeaderRepository) s.teamLeaderRepositoryProvider.get(), savedStateHandle));
        map.put(TeamLeaderViewModel.class, () -> new TeamLeaderViewModel((TeamLeaderRepository) s.teamLeaderRepositoryProvider.get()));
        map.put(PurchaseViewModel.class, () -> new PurchaseViewModel((PurchaseRepository) s.purchaseRepositoryProvider.get(),
                (PaymentRepository) s.paymentRepositoryProvider.get(), savedStateHandle));
        map.put(PurchaseRegionViewModel.class, () -> new PurchaseRegionViewModel(savedStateHandle,
                (PurchaseRepository) s.purchaseRepositoryProvider.get(), (TeamLeaderRepository) s.teamLeaderRepositoryProvider.get()));
        map.put(com.zalsavex.app.ui.purchaserecord.PurchaseRecordViewModel.class, () -> new com.zalsavex.app.ui.purchaserecord.PurchaseRecordViewModel(
                (com.zalsavex.app.data.repository.PurchaseRecordRepository) s.purchaseRecordRepositoryProvider.get(),
                (PaymentRepository) s.paymentRepositoryProvider.get()));
        // The manager provider's value is cast to AccelerationController2, and the controller gets
        // five dependencies plus the context.
        map.put(VpnAccelerationController.class, () -> new VpnAccelerationController((NodeRepository) s.nodeRepositoryProvider.get(),
                (GameRepository) s.gameRepositoryProvider.get(), (UserRepository) s.userRepositoryProvider.get(),
                (AccelerationController) s.accelerationControllerProvider.get(),
                (AccelerationController2) s.vpnAccelerationManagerProvider.get(), context));
        // Unmodifiable, so callers cannot add or replace a provider.
        return Collections.unmodifiableMap(map);
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // No view model here uses assisted injection, so this map is always empty.
        return Collections.emptyMap();
    }
}
