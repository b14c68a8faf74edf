package stubs.server;

import java.nio.file.Path;

/**
 * One backend stand-in for the tests of a run. RxHttpConfig reads program.backend once, so every
 * test class sharing a Robolectric sandbox must talk to the same server.
 */
public final class StandIn {
    /**
     * For {@code @Config(instrumentedPackages = StandIn.SANDBOX)}: a package with no classes, so
     * nothing more is instrumented, but the tests that name it get a sandbox of their own, where
     * StandIn sets program.backend before App first starts. In the shared sandbox a test that boots
     * App without the stand-in may run first and leave RxHttpConfig without a backend.
     */
    public static final String SANDBOX = "stubs.server.sandbox";

    private static Backend backend;

    private StandIn() {
    }

    public static synchronized Backend backend() {
        if (backend == null) {
            backend = Backend.start(0, Path.of("stubs/server/data"));
            System.setProperty("program.backend", backend.baseUrl());
        }
        return backend;
    }

    public static String baseUrl() {
        return backend().baseUrl();
    }

    public static String lastSmsCode(String phone) {
        return backend().lastSmsCode(phone);
    }
}
