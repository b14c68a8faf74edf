package com.zalsavex.app.ui.node;

import android.os.SystemClock;

import com.zalsavex.app.TestApp;

import stubs.server.StandIn;

/**
 * The app, pointed at one backend stand-in before App.onCreate runs RxHttpConfig.init (which reads
 * program.backend once for the sandbox). Tests naming it take
 * {@code @Config(application = BackendApp.class, instrumentedPackages = "stubs.server")}: the extra
 * package gives them a sandbox of their own, where no earlier App read the property unset.
 */
public class BackendApp extends TestApp {
    @Override
    public void onCreate() {
        StandIn.backend();
        // Robolectric's wall clock starts at a fixed date; the stand-in checks signed timestamps
        // against the real one, as a backend does against a device's clock.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        super.onCreate();
    }
}
