package unnamed;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in for tests that boot the app. RxHttpConfig reads program.backend once per
 * Robolectric sandbox, so one server serves the whole test run: the first caller starts it and names
 * it in program.backend; its instance is kept in the system properties, where every sandbox finds it.
 */
public final class BrowseBackend {
    private static final String INSTANCE = "program.backend.instance";

    private BrowseBackend() {
    }

    /** Called by TestApp before App.onCreate, whose RxHttpConfig.init reads program.backend. */
    public static synchronized void ensureStarted() {
        if (System.getProperty("program.backend") == null) {
            stubs.server.Backend backend = stubs.server.Backend.start(0, Path.of("stubs/server/data"));
            System.getProperties().put(INSTANCE, backend);
            System.setProperty("program.backend", backend.baseUrl());
        }
    }

    /** What the backend recorded for the path (the instance may come from another sandbox's class loader). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> reports(String path) throws Exception {
        Object backend = System.getProperties().get(INSTANCE);
        Method reports = backend.getClass().getMethod("reports", String.class);
        return (List<Map<String, Object>>) reports.invoke(backend, path);
    }
}
