/*
 * Holds the application's dependency graph as one provider field per binding, each wrapping an
 * AppSwitchingProvider that is given this component and a binding index. The wrappers call an
 * AppSwitchingProvider only on get(), and no constructor step calls get(). The inject and accessor
 * methods read these fields: injectApp gives the App a worker factory and the acceleration
 * manager, and injectMonitorReceiver gives the receiver the user repository. The retained and
 * service builders start child scopes. accelerationStopCoordinatorProvider and
 * vpnAccelerationManagerProvider are the same object, so both accessors yield one instance.
 */
package unnamed;

import com.zalsavex.app.app.App;
import com.zalsavex.app.data.repository.UserRepository;
import com.zalsavex.app.receiver.MonitorReceiver;

import java.util.Collections;
import java.util.Set;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.SingleCheck;

/**
 * Root component. Each provider is an AppSwitchingProvider with a distinct index from 0 to 25, and
 * the indices do not follow field order.
 */
public final class AppComponent extends AppComponentBase {
    public final ApplicationContextModule contextModule;
    public final AppComponent self = this;
    public final javax.inject.Provider sharedPreferencesProvider;
    public final javax.inject.Provider networkServiceProvider;
    public final javax.inject.Provider userRepositoryProvider;
    public final javax.inject.Provider vpnAccelerationManagerProvider;
    public final javax.inject.Provider reportNodeAccelerateWorker;
    public final javax.inject.Provider reportStateWorker;
    public final javax.inject.Provider accelerationStopCoordinatorProvider;
    public final javax.inject.Provider vpnServiceProvider;
    public final javax.inject.Provider notificationProvider;
    public final javax.inject.Provider loggerProvider;
    public final javax.inject.Provider databaseProvider;
    public final javax.inject.Provider httpClientProvider;
    public final javax.inject.Provider apiServiceProvider;
    public final javax.inject.Provider settingsProvider;
    public final javax.inject.Provider connectionManagerProvider;
    public final javax.inject.Provider dispatcherProvider;
    public final javax.inject.Provider analyticsProvider;
    public final javax.inject.Provider accelerationControllerProvider;
    public final javax.inject.Provider gameRepositoryProvider;
    public final javax.inject.Provider nodeRepositoryProvider;
    public final javax.inject.Provider purchaseRepositoryProvider;
    public final javax.inject.Provider paymentRepositoryProvider;
    public final javax.inject.Provider purchaseRecordRepositoryProvider;
    public final javax.inject.Provider teamLeaderRepositoryProvider;
    public final javax.inject.Provider gameRequestRepositoryProvider;
    public final javax.inject.Provider accelerationPresentationProvider;

    public AppComponent(ApplicationContextModule contextModule) {
        this.contextModule = contextModule;
        // DoubleCheck makes this a lazy singleton within the component: the first get() calls the
        // switching provider under a lock, and every later call returns that same instance.
        this.sharedPreferencesProvider = DoubleCheck.provider(new AppSwitchingProvider(this, 3));
        this.networkServiceProvider = DoubleCheck.provider(new AppSwitchingProvider(this, 2));
        this.userRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider(this, 1));
        // Must be assigned before accelerationStopCoordinatorProvider copies this field below.
        // Moving that copy above this line would store null, because an unassigned final field
        // read through this is still null.
        this.vpnAccelerationManagerProvider = DoubleCheck.provider(new AppSwitchingProvider(this, 4));
        // The two worker factory providers are single-checked rather than double-checked.
        this.reportNodeAccelerateWorker = SingleCheck.provider(new AppSwitchingProvider(this, 0));
        // SingleCheck caches the first result without locking, so threads racing on the first
        // get() may each build a factory before one cached instance is kept.
        this.reportStateWorker = SingleCheck.provider(new AppSwitchingProvider(this, 5));
        // The stop coordinator is the one acceleration manager (id 4): AppSwitchingProvider has no binding 6.
        this.accelerationStopCoordinatorProvider = this.vpnAccelerationManagerProvider;
        this.vpnServiceProvider = DoubleCheck.provider(new AppSwitchingProvider(this, 8));
        this.notificationProvider = DoubleCheck.provider(new AppSwitchingProvider(this, 7));
        this.loggerProvider = DoubleCheck.provider(new AppSwitchingProvider(this, 9));
        this.databaseProvider = DoubleCheck.provider(new AppSwitchingProvider(this, 11));
        this.httpClientProvider = DoubleCheck.provider(new AppSwitchingProvider(this, 12));
        this.apiServiceProvider = DoubleCheck.provider(new AppSwitchingProvider(this, 10));
        this.settingsProvider = DoubleCheck.provider(new AppSwitchingProvider(this, 13));
        this.connectionManagerProvider = DoubleCheck.provider(new AppSwitchingProvider(this, 14));
        this.dispatcherProvider = DoubleCheck.provider(new AppSwitchingProvider(this, 15));
        this.analyticsProvider = DoubleCheck.provider(new AppSwitchingProvider(this, 16));
        this.accelerationControllerProvider = DoubleCheck.provider(new AppSwitchingProvider(this, 17));
        this.gameRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider(this, 18));
        this.nodeRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider(this, 19));
        this.purchaseRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider(this, 20));
        this.paymentRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider(this, 21));
        this.purchaseRecordRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider(this, 22));
        this.teamLeaderRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider(this, 23));
        this.gameRequestRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider(this, 24));
        this.accelerationPresentationProvider = DoubleCheck.provider(new AppSwitchingProvider(this, 25));
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        // Nothing contributes to this set, so every call returns the same immutable empty set.
        return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call makes a new builder that is handed this component.
        return new RetainedComponentBuilderImpl(this.self);
    }

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
        // Unlike the retained builder, this one is built without a reference to this component,
        // and each call returns a new one.
        return new ServiceComponentBuilder();
    }

    @Override
    public void injectApp(App app) {
        // Worker class name to the provider of its factory; two entries, each checked for null.
        AppInjector.injectWorkerFactory(app, androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory.provideFactory((java.util.Map) MapBuilder.<String, javax.inject.Provider>newMapBuilder(2)
                .put("com.zalsavex.app.background.ReportNodeAccelerateWorker", this.reportNodeAccelerateWorker)
                .put("com.zalsavex.app.background.ReportStateWorker", this.reportStateWorker).build()));
        // Goes through the DoubleCheck provider, so the App receives the same manager instance
        // that vpnAccelerationManager() and accelerationStopCoordinator() return. The worker
        // factory is injected first.
        AppInjector.injectVpnAccelerationManager(app, (AccelerationController2) this.vpnAccelerationManagerProvider.get());
    }

    @Override
    public void injectMonitorReceiver(MonitorReceiver receiver) {
        // The receiver gets the double-checked user repository, the same instance every other user
        // of userRepositoryProvider gets.
        MonitorReceiverInjector.injectUserRepository(receiver, (UserRepository) this.userRepositoryProvider.get());
    }

    @Override
    public AccelerationController2 vpnAccelerationManager() {
        // This accessor and accelerationStopCoordinator() read the same provider object, so they
        // return one shared instance.
        return (AccelerationController2) this.vpnAccelerationManagerProvider.get();
    }

    @Override
    public AccelerationController2 accelerationStopCoordinator() {
        return (AccelerationController2) this.accelerationStopCoordinatorProvider.get();
    }
}
