package unnamed;

import com.zalsavex.app.app.App;
import com.zalsavex.app.data.repository.UserRepository;
import com.zalsavex.app.receiver.MonitorReceiver;

import java.util.Set;

/**
 * Root component. Each provider is an AppSwitchingProvider with a distinct index from 0 to 16, and
 * the indices do not follow field order.
 */
public final class AppComponent extends AppComponentBase {
    public final jf contextModule;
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

    public AppComponent(jf contextModule) {
        Object uninitialized = c93.c;
        this.contextModule = contextModule;
        // Indices are paired with fields by hand, e.g. user repository 1 and shared preferences 3.
        // Reordering these lines is harmless, but swapping an index changes what a field yields.
        this.sharedPreferencesProvider = eg0.a(new AppSwitchingProvider(this, 3));
        this.networkServiceProvider = eg0.a(new AppSwitchingProvider(this, 2));
        this.userRepositoryProvider = eg0.a(new AppSwitchingProvider(this, 1));
        this.vpnAccelerationManagerProvider = eg0.a(new AppSwitchingProvider(this, 4));
        // The two worker providers skip eg0.a. Each is a hand-built c93 whose b starts as the
        // c93.c value read above and whose a holds the AppSwitchingProvider.
        c93 reportNodeAccelerateWorker = new c93();
        reportNodeAccelerateWorker.b = uninitialized;
        reportNodeAccelerateWorker.a = new AppSwitchingProvider(this, 0);
        this.reportNodeAccelerateWorker = reportNodeAccelerateWorker;
        c93 reportStateWorker = new c93();
        reportStateWorker.b = uninitialized;
        reportStateWorker.a = new AppSwitchingProvider(this, 5);
        this.reportStateWorker = reportStateWorker;
        this.accelerationStopCoordinatorProvider = eg0.a(new AppSwitchingProvider(this, 6));
        this.vpnServiceProvider = eg0.a(new AppSwitchingProvider(this, 8));
        this.notificationProvider = eg0.a(new AppSwitchingProvider(this, 7));
        this.loggerProvider = eg0.a(new AppSwitchingProvider(this, 9));
        this.databaseProvider = eg0.a(new AppSwitchingProvider(this, 11));
        this.httpClientProvider = eg0.a(new AppSwitchingProvider(this, 12));
        this.apiServiceProvider = eg0.a(new AppSwitchingProvider(this, 10));
        this.settingsProvider = eg0.a(new AppSwitchingProvider(this, 13));
        this.connectionManagerProvider = eg0.a(new AppSwitchingProvider(this, 14));
        this.dispatcherProvider = eg0.a(new AppSwitchingProvider(this, 15));
        this.analyticsProvider = eg0.a(new AppSwitchingProvider(this, 16));
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return mu2.m;
    }

    @Override
    public r7 retainedComponentBuilder() {
        // self always refers to this component.
        return new RetainedComponentBuilderImpl(this.self);
    }

    @Override
    public t53 serviceComponentBuilder() {
        return new ServiceComponentBuilder();
    }

    @Override
    public void injectApp(App app) {
        // Alternating key/value pairs of worker class name and provider. There are two entries,
        // matching the 2 passed to lu2.a.
        Object[] workerEntries = new Object[]{"com.zalsavex.app.bg.ReportNodeAccelerateWorker", this.reportNodeAccelerateWorker, "com.zalsavex.app.bg.ReportStateWorker", this.reportStateWorker};
        // Each provider goes to qp3.g with the same class name used as its key below.
        qp3.g(this.reportNodeAccelerateWorker, "com.zalsavex.app.bg.ReportNodeAccelerateWorker");
        qp3.g(this.reportStateWorker, "com.zalsavex.app.bg.ReportStateWorker");
        AppInjector.injectWorkerFactory(app, new m61(lu2.a(2, workerEntries, null)));
        // App gets its manager from the same provider that vpnAccelerationManager() reads.
        AppInjector.injectVpnAccelerationManager(app, (AccelerationController2) this.vpnAccelerationManagerProvider.get());
    }

    @Override
    public void injectMonitorReceiver(MonitorReceiver receiver) {
        MonitorReceiverInjector.injectUserRepository(receiver, (UserRepository) this.userRepositoryProvider.get());
    }

    @Override
    public AccelerationController2 vpnAccelerationManager() {
        return (AccelerationController2) this.vpnAccelerationManagerProvider.get();
    }

    @Override
    public NotificationStopManager accelerationStopCoordinator() {
        return (NotificationStopManager) this.accelerationStopCoordinatorProvider.get();
    }
}
