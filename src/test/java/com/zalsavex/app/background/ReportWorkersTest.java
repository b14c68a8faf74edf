/*
 * Checks the two report workers end to end. It logs in, saves a node acceleration session in
 * AppPrefs and enqueues both workers through their Companion.enqueue. For each unique work name it
 * reads the queued WorkInfo back from WorkManager, builds matching WorkerParameters, creates the
 * worker through the app's worker factory and awaits doWork. The number of reports
 * StandIn.backend() holds for each path is taken before running and compared afterwards, so each
 * worker must add exactly one report; the newest report's fields are then checked against the
 * session and the account.
 */
package com.zalsavex.app.background;

import static com.zalsavex.app.Screens.await;
import static org.junit.Assert.assertEquals;

import androidx.work.CoroutineWorker;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.zalsavex.app.app.App;
import com.zalsavex.app.data.entity.NodeAccelerationSession;
import com.zalsavex.app.ui.node.BackendApp;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.Accounts;
import stubs.server.StandIn;
import unnamed.AppPrefs;

/**
 * Job 6: the two report workers the node page enqueues once an acceleration is up
 * (VpnAccelerationController.handleVpnProbeSuccess), run the way WorkManager runs them: the
 * enqueued work read back from WorkManager, each worker made by the app's Hilt worker factory.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApp.class, instrumentedPackages = "stubs.server")
public class ReportWorkersTest {
    @Test
    public void theEnqueuedReportWorkersReportTheSessionAndThePhoneState() throws Exception {
        // The cast holds because the Config makes BackendApp the application, and the test uses it
        // as an App.
        App app = (App) RuntimeEnvironment.getApplication();
        // The phone-state report later carries this account's guid, checked as 10002 below.
        Accounts.logIn("13800000002");
        // The session the node page saves for a running acceleration.
        AppPrefs.INSTANCE.saveNodeAccelerationSession(new NodeAccelerationSession("com.example.starfleet", "星海远征", null,
                "sh-shared-1", "sh-shared-1.node.accel.example", "上海 共享 1", 30L, "SS", "", System.currentTimeMillis(),
                "g-cn-starfleet", "国服", "app", null));
        // Counting first keeps the checks independent of reports already recorded for these paths.
        int nodeReports = StandIn.backend().reports("/api/user/report/nodeaccelerate").size();
        int phoneReports = StandIn.backend().reports("/api/user/report/phone-state").size();
        ReportStateWorker.Companion.enqueue(app);
        ReportNodeAccelerateWorker.Companion.enqueue(app);

        // The node report must carry status 1 with node_id and game_ref taken from the saved
        // session: "sh-shared-1" is its fourth argument and "g-cn-starfleet" its eleventh.
        run(app, "ReportNodeAccelerateWork", ReportNodeAccelerateWorker.class);
        assertEquals(nodeReports + 1, StandIn.backend().reports("/api/user/report/nodeaccelerate").size());
        Map<String, Object> node = last("/api/user/report/nodeaccelerate");
        assertEquals("1", String.valueOf(node.get("status")));
        assertEquals("sh-shared-1", node.get("node_id"));
        assertEquals("g-cn-starfleet", node.get("game_ref"));

        run(app, "ReportStateWork", ReportStateWorker.class);
        assertEquals(phoneReports + 1, StandIn.backend().reports("/api/user/report/phone-state").size());
        assertEquals("10002", String.valueOf(last("/api/user/report/phone-state").get("guid")));
    }

    /** Reads the unique work back from WorkManager and runs it through the app's worker factory. */
    private static void run(App app, String name, Class<? extends CoroutineWorker> type) throws Exception {
        // Blocks on the future for the work under this unique name; ENQUEUED on the first entry
        // shows that enqueue ran and that nothing has run the work yet.
        List<WorkInfo> enqueued = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get();
        assertEquals(WorkInfo.State.ENQUEUED, enqueued.get(0).getState());
        // The parameters reuse the queued work's id and tags with empty input data, and the direct
        // executors run any submitted task inline on the test thread.
        WorkerParameters params = new WorkerParameters(enqueued.get(0).getId(), Data.EMPTY, enqueued.get(0).getTags(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, Dispatchers.getDefault(),
                new WorkManagerTaskExecutor(Runnable::run), app.getWorkerFactory(), null, null);
        // The factory resolves the worker by class name, and the next check confirms it built
        // exactly the requested type.
        ListenableWorker worker = app.getWorkerFactory().createWorker(app, type.getName(), params);
        assertEquals(type, worker.getClass());
        // doWork is a suspend function, so it is called with the continuation that await supplies,
        // and the result it completes with must be success.
        ListenableWorker.Result result = await((scope, c) -> ((CoroutineWorker) worker).doWork(c));
        assertEquals(ListenableWorker.Result.success(), result);
    }

    /**
     * The most recent report for a path is the last entry in the backend's list.
     */
    private static Map<String, Object> last(String path) {
        List<Map<String, Object>> reports = StandIn.backend().reports(path);
        return reports.get(reports.size() - 1);
    }
}
