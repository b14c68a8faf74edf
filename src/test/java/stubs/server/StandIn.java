package stubs.server;

import java.nio.file.Path;

/**
 * One backend stand-in for the tests of a run. RxHttpConfig reads program.backend once, so every
 * test class sharing a Robolectric sandbox must talk to the same server.
 */
public final class StandIn {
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
