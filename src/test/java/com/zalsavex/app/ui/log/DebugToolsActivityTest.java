package com.zalsavex.app.ui.log;

import static com.zalsavex.app.Screens.await;
import static com.zalsavex.app.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import io.nekohasekai.libbox.Libbox;
import io.nekohasekai.libbox.SetupOptions;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import androidx.core.content.FileProvider;
import java.lang.reflect.Field;
import java.util.Map;
import org.junit.Before;
import org.junit.After;
import com.zalsavex.app.Screens;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/** Job 12: a crash report the core wrote, reached from the debug tools: list, detail, content, share, delete. */
@RunWith(RobolectricTestRunner.class)
public class DebugToolsActivityTest {
    @Rule
    public final Screens screens = new Screens();

    /** Clicks a row of the list once it is laid out and returns the activity it opens. */
    static Intent clickRow(Activity activity, RecyclerView list, int row) throws InterruptedException {
        idleUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > row;
        });
        list.getChildAt(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the view as a user can: once it is shown, with a size, on the laid-out screen. */
    static void tap(View view) throws InterruptedException {
        idleUntil(() -> view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }

    /** Picks the item from the menu of the screen's action bar. */
    static void pick(Activity screen, int item) throws InterruptedException {
        androidx.appcompat.widget.Toolbar bar = screen.findViewById(androidx.appcompat.R.id.action_bar);
        idleUntil(() -> bar.getMenu().findItem(item) != null);
        bar.getMenu().performIdentifierAction(item, 0);
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    @Test
    public void aCrashReportIsListedOpenedReadAndShared() throws Exception {
        SetupOptions options = new SetupOptions();
        options.setWorkingPath(RuntimeEnvironment.getApplication().getExternalFilesDir(null).getPath());
        Libbox.setup(options);
        Libbox.triggerGoPanic();

        DebugToolsActivity tools = start(DebugToolsActivity.class, null);
        tap(tools.getBinding().crashReportLayout);
        Intent toList = shadowOf(tools).getNextStartedActivity();
        assertEquals(CrashReportActivity.class.getName(), toList.getComponent().getClassName());

        CrashReportActivity list = start(CrashReportActivity.class, toList);
        idleUntil(() -> list.reportAdapter.getItemCount() == 1);
        Intent toDetail = clickRow(list, list.getBinding().recyclerView, 0);
        assertEquals(ReportDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals("CRASH", toDetail.getStringExtra("type"));

        ReportDetailActivity detail = start(ReportDetailActivity.class, toDetail);
        idleUntil(() -> !detail.fileAdapter.getItems().isEmpty());
        // The Go log comes first; it opens as text.
        Intent toContent = clickRow(detail, ReportDetailActivity.access$getBinding(detail).recyclerView, 0);
        ReportContentActivity content = start(ReportContentActivity.class, toContent);
        idleUntil(() -> ReportContentActivity.access$getBinding(content).tvContent.getText().toString()
                .startsWith("panic: triggered by Libbox.triggerGoPanic"));

        // Share, from the screen's action bar, hands the report to a chooser as a stream.
        pick(detail, 1);
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.hasExtra(Intent.EXTRA_STREAM));

        // Delete removes the report's folder, closes the detail and empties the list.
        pick(detail, 3);
        idleUntil(() -> detail.isFinishing() && list.reportAdapter.getItemCount() == 0);
        java.io.File[] left = new java.io.File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "crash_reports").listFiles();
        assertEquals(0, left == null ? 0 : left.length);
    }

    @Test
    public void anOomReportIsListedAndOpened() throws Exception {
        // An OOM report as the core writes it, under <working dir>/oom_reports/<time>.
        java.io.File report = new java.io.File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "oom_reports/2026-01-02T03-04-05.678");
        assertTrue(report.mkdirs());
        java.nio.file.Files.writeString(new java.io.File(report, "oom_report.txt").toPath(), "memory limit exceeded: 52428800 bytes");

        DebugToolsActivity tools = start(DebugToolsActivity.class, null);
        tap(tools.getBinding().oomReportLayout);
        Intent toList = shadowOf(tools).getNextStartedActivity();
        assertEquals(OomReportActivity.class.getName(), toList.getComponent().getClassName());

        OomReportActivity list = start(OomReportActivity.class, toList);
        idleUntil(() -> list.adapter.getItemCount() == 1);
        Intent toDetail = clickRow(list, OomReportActivity.access$getBinding(list).recyclerView, 0);
        assertEquals(ReportDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals("OOM", toDetail.getStringExtra("type"));
        assertEquals("2026-01-02T03-04-05.678", toDetail.getStringExtra("id"));

        ReportDetailActivity detail = start(ReportDetailActivity.class, toDetail);
        idleUntil(() -> detail.fileAdapter.getItems().size() == 1);

        // The limit's switch shows the limit settings, whose memory row offers the limits.
        com.zalsavex.app.databinding.ActivityOomReportBinding settings = OomReportActivity.access$getBinding(list);
        settings.switchEnableLimit.setChecked(true);
        tap(settings.layoutMemoryLimit);
        idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        settings.switchEnableLimit.setChecked(false);
        idleUntil(() -> !settings.tvMemoryLimitValue.isShown());
    }

    @Test
    public void theLogScreenShowsTheCoreLogAndFiltersIt() throws Exception {
        // The core runs (its command server logs a start and a failed config) ...
        io.nekohasekai.libbox.CommandServer core = new io.nekohasekai.libbox.CommandServer(new io.nekohasekai.libbox.CommandServerHandler() {
            @Override public int connectSSHAgent() { return -1; }
            @Override public io.nekohasekai.libbox.SystemProxyStatus getSystemProxyStatus() { return new io.nekohasekai.libbox.SystemProxyStatus(); }
            @Override public void serviceReload() { }
            @Override public void serviceStop() { }
            @Override public void setSystemProxyEnabled(boolean enabled) { }
            @Override public void triggerNativeCrash() { }
            @Override public void writeDebugMessage(String message) { }
        }, null);
        core.start();
        try {
            core.startOrReloadService("{ not json", null);
        } catch (Exception expected) {
            // logged at error level
        }
        // ... and the acceleration service answers the screen's binding as started.
        Intent service = com.zalsavex.app.background.ServiceIntentCoroutineKt.serviceIntent();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(service, service.getComponent(),
                new unnamed.ServiceStatusBroadcaster(new androidx.lifecycle.MutableLiveData<>(unnamed.ServiceState.Started)));

        DebugToolsActivity tools = start(DebugToolsActivity.class, null);
        tap(tools.getBinding().logEntryLayout);
        LogActivity log = start(LogActivity.class, shadowOf(tools).getNextStartedActivity());
        idleUntil(() -> shown(log).contains("command server: started") && shown(log).contains("start service:"));

        // Error level and worse only, picked from the screen's action bar: the filter bar names it until cleared.
        pick(log, com.zalsavex.app.R.id.level_error);
        idleUntil(() -> !shown(log).contains("command server: started") && shown(log).contains("start service:"));
        assertTrue(log.getBinding().filterTextView.isShown());
        tap(log.getBinding().clearFilterButton);
        idleUntil(() -> shown(log).contains("command server: started") && !log.getBinding().filterTextView.isShown());

        // A tap on a line does nothing yet; a long press selects it: the selection bar counts it until closed.
        clickRow(log, log.getBinding().recyclerView, 0);
        log.getBinding().recyclerView.getChildAt(0).performLongClick();
        idleUntil(() -> log.getBinding().selectionCountText.isShown());
        tap(log.getBinding().closeSelectionButton);
        idleUntil(() -> !log.getBinding().selectionCountText.isShown());
    }

    /** The lines the log screen's list holds. */
    private static String shown(LogActivity log) {
        StringBuilder b = new StringBuilder();
        for (Object line : log.getLogAdapter().getItems()) b.append(((unnamed.ProcessedLogEntry) line).getDisplayText()).append('\n');
        return b.toString();
    }
}
