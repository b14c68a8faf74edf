package unnamed;

import com.zalsavex.app.app.App;

/**
 * Injection entry point of App (called once from BaseApplication.onCreate), with the setters of
 * its two injected fields.
 */
public interface AppInjector {
    void injectApp(App app);

    static void injectWorkerFactory(App app, androidx.hilt.work.HiltWorkerFactory workerFactory) {
        app.workerFactory = workerFactory;
    }

    static void injectVpnAccelerationManager(App app, AccelerationController2 vpnAccelerationManager) {
        app.vpnAccelerationManager = vpnAccelerationManager;
    }
}
