package com.zalsavex.app.ui.login;

import java.nio.file.Path;
import stubs.server.Backend;

/** The backend stand-in for the Kotlin tests here, which do not see stubs/server. */
final class StandIn {
    static Backend backend;

    static String start() {
        backend = Backend.start(0, Path.of("stubs/server/data"));
        return backend.baseUrl();
    }

    static String lastSmsCode(String phone) {
        return backend.lastSmsCode(phone);
    }

    static void stop() {
        backend.stop();
    }
}
