/*
 * Drives CrashReportStore against a real core crash. Libbox.setup points the core's working path
 * at the app's external files directory, and triggerGoPanic makes the core write a report there.
 * refresh then loads the report into the store. The test checks the report's directory, its unread
 * state, the files offered once a metadata.json is added, a read mark that survives a rescan, and
 * deletion. Deletion must remove the directory and leave both the reports value and a fresh scan
 * empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import io.nekohasekai.libbox.Libbox;
import io.nekohasekai.libbox.SetupOptions;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A crash report the core writes into the working directory is listed, read, marked read and deleted. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportStoreTest {
    @Test
    public void listsOpensAndDeletesACrashReport() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SetupOptions options = new SetupOptions();
        // The store looks for reports under this same directory, as the later path check against
        // getExternalFilesDir shows.
        options.setWorkingPath(app.getExternalFilesDir(null).getPath());
        Libbox.setup(options);
        Libbox.triggerGoPanic();

        CrashReportStore.INSTANCE.refresh();
        List<CrashReport> reports = CrashReportStore.INSTANCE.getReports().getValue();
        // A single panic yields a single report, and the report's id names its directory under
        // crash_reports.
        assertEquals(1, reports.size());
        CrashReport report = reports.get(0);
        assertEquals(new File(app.getExternalFilesDir(null), "crash_reports/" + report.getId()), report.getDirectory());
        assertFalse(report.isRead());
        assertEquals(1, (int) CrashReportStore.INSTANCE.getUnreadCount().getValue());

        // The core wrote no config here: only the Go log is offered, and no "share with config".
        Files.write(new File(report.getDirectory(), "metadata.json").toPath(), "{\"version\":\"1.0.0\"}".getBytes(StandardCharsets.UTF_8));
        // The Go log from the panic plus the metadata.json written above make exactly two files,
        // with the Go log listed first.
        List<CrashReportFile> files = CrashReportStore.INSTANCE.availableFiles(report);
        assertEquals(2, files.size());
        assertEquals(CrashReportFileKind.GO_LOG, files.get(0).getKind());
        assertEquals(CrashReportFileKind.METADATA, files.get(1).getKind());
        assertFalse(CrashReportStore.INSTANCE.hasConfigFile(report));
        assertTrue(CrashReportStore.INSTANCE.loadFileContent(files.get(0)).startsWith("panic: triggered by Libbox.triggerGoPanic"));

        // Opening it marks it read, and a new scan still sees it read.
        CrashReportStore.INSTANCE.markAsRead(report);
        assertEquals(0, (int) CrashReportStore.INSTANCE.getUnreadCount().getValue());
        // scanCrashReports reads the disk again, so the read mark has to be stored with the report
        // rather than held only in memory.
        assertTrue(CrashReportStore.INSTANCE.scanCrashReports().get(0).isRead());

        // delete is a suspend function, so runBlocking with an empty context runs it to completion
        // on the test thread before the file checks.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> CrashReportStore.INSTANCE.delete(report, c));
        assertFalse(report.getDirectory().exists());
        assertTrue(CrashReportStore.INSTANCE.getReports().getValue().isEmpty());
        assertTrue(CrashReportStore.INSTANCE.scanCrashReports().isEmpty());
    }
}
