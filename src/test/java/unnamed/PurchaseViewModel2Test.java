/*
 * Runs PurchaseViewModel2 against a CommandServer started in the test, whose handler does nothing
 * and whose platform refuses a tun, so an unparsable start leaves an error line in the core's log.
 * Once told the service started, the view model is walked through level filter, search, selection
 * and clearing, waiting through await.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import io.nekohasekai.libbox.CommandServer;
import io.nekohasekai.libbox.CommandServerHandler;
import io.nekohasekai.libbox.Notification;
import io.nekohasekai.libbox.PlatformInterface;
import io.nekohasekai.libbox.SystemProxyStatus;
import io.nekohasekai.libbox.TunOptions;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The log screen's view model: the core's log lines through the command client, filtered by level and search. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseViewModel2Test {
    /**
     * Polls up to 100 times, sleeping 50 ms and idling the main looper each round, about 5 s in
     * all; the final assert turns a timeout into a failure.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Each display text followed by a bar, one string for contains checks on the filtered list.
     */
    private static String texts(PurchaseViewModel2 vm) {
        StringBuilder b = new StringBuilder();
        for (ProcessedLogEntry e : vm.getUiState().getValue().getLogs()) b.append(e.getDisplayText()).append('|');
        return b.toString();
    }

    @Test
    public void showsTheCoreLogAndFiltersIt() throws Exception {
        CommandServer server = new CommandServer(new CommandServerHandler() {
            @Override public int connectSSHAgent() { return -1; }
            @Override public SystemProxyStatus getSystemProxyStatus() { return new SystemProxyStatus(); }
            @Override public void serviceReload() { }
            @Override public void serviceStop() { }
            @Override public void setSystemProxyEnabled(boolean enabled) { }
            @Override public void triggerNativeCrash() { }
            @Override public void writeDebugMessage(String message) { }
        }, new PlatformInterface() {
            // Every attempt to open a tun fails, so the service cannot really come up.
            @Override public int openTun(TunOptions options) { throw new IllegalStateException("no tun"); }
            @Override public void autoDetectInterfaceControl(int fd) { }
            @Override public void sendNotification(Notification notification) { }
            @Override public void cancelNotification(String identifier, int id) { }
        });
        server.start();
        try {
            // Unparsable config makes the start throw; the catch lets the test go on to the error
            // line.
            server.startOrReloadService("{ not json", null);
        } catch (Exception expected) {
            // logged by the core at error level
        }

        PurchaseViewModel2 vm = new PurchaseViewModel2();
        vm.updateServiceStatus(ServiceState.Started);
        // Both the server's own start line and the failed start must arrive before filtering.
        await(() -> texts(vm).contains("command server: started") && texts(vm).contains("start service:"));
        assertEquals(ServiceState.Started, vm.getUiState().getValue().getServiceStatus());

        // Error and worse only.
        vm.setLogLevel(LogLevel.ERROR);
        // Read without waiting: the level filter is expected in the ui state at once.
        List<ProcessedLogEntry> errors = vm.getUiState().getValue().getLogs();
        assertTrue(errors.size() >= 1);
        for (ProcessedLogEntry e : errors) assertEquals(LogLevel.ERROR, e.getEntry().getLevel());

        // Back to the core's level, then a search narrows the lines by text (any case).
        vm.setLogLevel(LogLevel.Default);
        vm.toggleSearch();
        vm.updateSearchQuery("COMMAND SERVER");
        // Unlike the level change, the search result is awaited before the failed start line is
        // checked gone.
        await(() -> !texts(vm).contains("start service:") && texts(vm).contains("command server: started"));

        // Closing the search clears the query.
        vm.toggleSearch();
        assertTrue(texts(vm).contains("start service:"));

        // Selection copies in list order; the core's clear empties the list.
        vm.toggleSelectionMode();
        vm.toggleLogSelection(0);
        // With one line selected, the copied text is that entry's bare message.
        assertEquals(vm.getUiState().getValue().getLogs().get(0).getEntry().getMessage(), vm.getSelectedLogsText());
        vm.requestClearLogs();
        // The clear goes through the core, so the empty list is awaited.
        await(() -> vm.getUiState().getValue().getLogs().isEmpty());
        vm.updateServiceStatus(ServiceState.Stopped);
    }
}
