/*
 * Lists crash reports and offers a menu entry that deletes all of them. onOptionsItemSelected also
 * handles id 101, which calls Libbox.triggerGoPanic, and id 102, which runs a NativeCrashRunnable
 * on a new thread. initView wires the toolbar and the RecyclerView to a LogReportAdapter.
 * observeCallback starts CrashReportStartLambda with this activity and requestData starts
 * RefreshCoroutine, both as coroutines in the lifecycle scope. The adapter binds each report's
 * date and read state and styles each row by its position.
 */
package com.zalsavex.app.ui.log;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavex.app.R;
import com.zalsavex.app.databinding.ActivityCrashReportBinding;
import com.zalsavex.app.databinding.ItemReportBinding;

import io.nekohasekai.libbox.Libbox;

import java.text.DateFormat;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.BaseMenuActivity;
import unnamed.ClickDismissListener;
import unnamed.CrashReport;
import unnamed.CrashReportStartLambdaKt;
import unnamed.ReportListActionsKt;
import unnamed.DelegatingCallback;
import unnamed.ItemViewHolder;
import unnamed.ListAdapterKt;
import unnamed.NativeCrashRunnable;
import unnamed.RefreshCoroutineKt;
import unnamed.ReportCardStyles;
import unnamed.ViewUtils2;

public final class CrashReportActivity extends BaseMenuActivity<ActivityCrashReportBinding> {

    /**
     * Created together with the activity, so onCreateOptionsMenu can read its items even before
     * initView sets it on the list.
     */
    public final LogReportAdapter reportAdapter = new LogReportAdapter();

    @Override
    public void initViewBinding() {
        binding = ActivityCrashReportBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle extras) {
        getBinding().toolbar.setNavigationOnClickListener(new ClickDismissListener(5, this));
        ViewUtils2.disableNavigationLongClick(getBinding().toolbar);

        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerView.setAdapter(reportAdapter);
        // Row clicks go through a DelegatingCallback built with 6 and this activity.
        reportAdapter.setOnItemClickListener(new DelegatingCallback(6, this));
    }

    @Override
    public void observeCallback() {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, continuation) -> CrashReportStartLambdaKt.CrashReportStartLambda(this, (kotlin.coroutines.Continuation) continuation));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This check runs when the menu is built, so reports that arrive later show the delete
        // entry only after the menu is rebuilt.
        if (!reportAdapter.getItems().isEmpty()) {
            // Id 1 is the value onOptionsItemSelected matches to launch deleteAllCrashReports.
            menu.add(Menu.NONE, 1, Menu.NONE, R.string.report_delete_all)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == 1) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, continuation) -> ReportListActionsKt.deleteAllCrashReports((kotlin.coroutines.Continuation) continuation));
        } else if (itemId == 101) {
            Libbox.triggerGoPanic();
        } else if (itemId == 102) {
            // Id 102 runs NativeCrashRunnable on a new thread instead of the main thread.
            Thread t = new Thread(new NativeCrashRunnable(1));
            t.start();
        } else {
            // Other ids, such as the home button, go to the base class, which decides the return
            // value.
            return super.onOptionsItemSelected(item);
        }

        // Ids 1, 101 and 102 are reported as handled at once, even though the coroutine or thread
        // they start finishes later.
        return true;
    }

    @Override
    public void requestData() {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, continuation) -> RefreshCoroutineKt.RefreshCoroutine((kotlin.coroutines.Continuation) continuation));
    }

    public static final class LogReportAdapter extends ListAdapterKt {
        public LogReportAdapter() {
            super();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, Object obj) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            CrashReport report = (CrashReport) obj;
            // The row background depends on position and item count, so it is applied before the
            // null check and a null report still gets styled.
            ReportCardStyles.applyReportCardRowBackground(holder.itemView, i, getItemCount());
            if (report == null) return;

            ItemReportBinding binding = ItemReportBinding.bind(holder.itemView);
            // Formats the report date as a medium date with a short time in the default locale.
            binding.tvDate.setText(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(report.getDate()));
            // Unread reports show the badge and a fake-bold date. Read ones hide the badge and
            // turn the bold off, which clears state a recycled row may still carry.
            ViewUtils2.visibleGone(binding.unreadBadge, !report.isRead());
            binding.tvDate.getPaint().setFakeBoldText(!report.isRead());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
            // Each row inflates item_report, and every bind wraps it again with
            // ItemReportBinding.bind.
            return new ItemViewHolder(viewGroup, R.layout.item_report);
        }
    }
}
