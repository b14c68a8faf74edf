/*
 * Screen that lists OOM reports and edits the OOM memory-limit settings. initView wires the
 * toolbar, the list and its adapter, the two switches and the limit row, filling each from
 * Settings. requestData, observeCallback, restartEmit and the menu actions each launch a coroutine
 * in the activity's lifecycleScope, so that work is cancelled when the activity is destroyed. The
 * options menu always offers a fetch action and adds delete-all only while the adapter holds
 * reports. The limit dialog is built from memoryLimitsMb, with the stored limit preselected.
 */
package com.zalsavex.app.ui.log;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavex.app.R;
import com.zalsavex.app.database.Settings;
import com.zalsavex.app.databinding.ActivityOomReportBinding;
import com.zalsavex.app.databinding.ItemReportBinding;

import io.nekohasekai.libbox.Libbox;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.ClickDismissListener;
import kotlin.collections.CollectionsKt;
import unnamed.ReportListActionsKt;
import unnamed.DelegatingCallback;
import unnamed.DialogChoiceListener;
import unnamed.GlassPanelDialog;
import unnamed.ItemViewHolder;
import unnamed.ListAdapterKt;
import unnamed.OomReport;
import unnamed.OomReportBaseActivity;
import unnamed.OomReportRefreshLambdaKt;
import unnamed.OomReportStartedCollector;
import unnamed.RefreshLambda;
import unnamed.ReportCardStyles;
import unnamed.RestartEmitCoroutineKt;
import unnamed.SwitchChangeListener;
import unnamed.ViewUtils2;

public final class OomReportActivity extends OomReportBaseActivity {
    /**
     * Backs the RecyclerView, and onCreateOptionsMenu reads its items to decide whether delete-all
     * is offered.
     */
    public final ReportListAdapter adapter = new ReportListAdapter();
    /**
     * Memory limit choices in megabytes, shown in the dialog in this order; the dialog's checked
     * row is this list's index of the stored setting.
     */
    public final List<Integer> memoryLimitsMb = CollectionsKt.listOf(new Integer[]{50, 100, 200, 300, 500, 750, 1024});

    /**
     * Casts the base class's generic binding to this screen's binding type.
     */
    public static final ActivityOomReportBinding access$getBinding(OomReportActivity activity) {
        return (ActivityOomReportBinding) activity.getBinding();
    }

    /**
     * Builds one label per megabyte value by converting it to bytes and formatting it with Libbox,
     * e.g. 1024 → 1024 * 1024 * 1024 = 1073741824 bytes. If the stored limit is not one of these
     * values, indexOf returns -1 and that index is passed to the dialog as the checked row.
     */
    public static final void _access$showMemoryLimitDialog(OomReportActivity activity) {
        List<String> values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(activity.memoryLimitsMb, 10));
        for (Integer item : activity.memoryLimitsMb) {
            // The 1024L operands make the multiplication run in long arithmetic rather than int.
            values.add(Libbox.formatMemoryBytes(item * 1024L * 1024L));
        }
        String[] items = (String[]) values.toArray(new String[0]);
        int index = activity.memoryLimitsMb.indexOf(Settings.INSTANCE.getOomMemoryLimitMB());
        new GlassPanelDialog(activity)
                .setTitle(R.string.oom_report_memory_limit)
                .setSingleChoiceItems((CharSequence[]) items, index, new DialogChoiceListener(1, activity))
                .show();
    }

    /**
     * Runs emitRestart in lifecycleScope, so the coroutine stops if the activity is destroyed
     * first.
     */
    public final void restartEmit() {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, continuation) -> RestartEmitCoroutineKt.emitRestart((kotlin.coroutines.Continuation) continuation));
    }

    @Override
    public void initViewBinding() {
        // initView and the adapter code reach views through access$getBinding, so this inflation
        // has to happen before them.
        binding = ActivityOomReportBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle extras) {
        access$getBinding(this).toolbar.setNavigationOnClickListener(new ClickDismissListener(17, this));
        ViewUtils2.disableNavigationLongClick(access$getBinding(this).toolbar);
        access$getBinding(this).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        access$getBinding(this).recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DelegatingCallback(19, this));
        // The switch state and the visibility of the expandable settings panel both come from
        // getOomKillerEnabled, so the panel is visible only while the switch starts checked.
        access$getBinding(this).switchEnableLimit.setChecked(Settings.INSTANCE.getOomKillerEnabled());
        ViewUtils2.visibleGone(access$getBinding(this).layoutSettingsExpand, Settings.INSTANCE.getOomKillerEnabled());
        access$getBinding(this).switchEnableLimit.setOnCheckedChangeListener(new SwitchChangeListener(this, 0));
        // The stored limit is in megabytes and is converted to bytes before formatting, the same
        // way as the dialog labels.
        access$getBinding(this).tvMemoryLimitValue.setText(Libbox.formatMemoryBytes(Settings.INSTANCE.getOomMemoryLimitMB() * 1024L * 1024L));
        View layoutMemoryLimit = access$getBinding(this).layoutMemoryLimit;
        layoutMemoryLimit.setOnClickListener(v -> {
            if (ViewUtils2.acceptClick(layoutMemoryLimit, 300L)) {
                _access$showMemoryLimitDialog(this);
            }
        });
        // This switch is the inverse of getOomKillerDisabled: checked means the stored flag is
        // false.
        access$getBinding(this).switchKillConnections.setChecked(!Settings.INSTANCE.getOomKillerDisabled());
        access$getBinding(this).switchKillConnections.setOnCheckedChangeListener(new SwitchChangeListener(this, 1));
    }

    @Override
    public void requestData() {
        // Loads the report list through RefreshLambda in lifecycleScope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, continuation) -> new RefreshLambda().invoke((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation));
    }

    @Override
    public void observeCallback() {
        // Starts OomReportStartedCollector in lifecycleScope, bound to this activity.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, continuation) -> new OomReportStartedCollector(this).invoke((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 1 and 2 are the values onOptionsItemSelected dispatches on. Delete-all depends
        // on the adapter contents at the moment the menu is built.
        menu.add(Menu.NONE, 1, Menu.NONE, R.string.oom_report_fetch).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        if (!adapter.getItems().isEmpty()) {
            menu.add(Menu.NONE, 2, Menu.NONE + 1, R.string.report_delete_all).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Fetch re-runs refreshReports and delete-all runs deleteAllOomReports, each in its own
        // coroutine. super is still called for every item, including the toolbar's own items.
        if (id == 1) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, continuation) -> OomReportRefreshLambdaKt.refreshReports(this, (kotlin.coroutines.Continuation) continuation));
        } else if (id == 2) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, continuation) -> ReportListActionsKt.deleteAllOomReports((kotlin.coroutines.Continuation) continuation));
        }
        return super.onOptionsItemSelected(item);
    }

    public static final class ReportListAdapter extends ListAdapterKt {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, Object obj) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            OomReport oomReport = (OomReport) obj;
            // The row background is set from position and item count before the null check, so
            // rows with a null item are still styled.
            ReportCardStyles.applyReportCardRowBackground(holder.itemView, position, getItemCount());
            if (oomReport == null) return;
            ItemReportBinding binding = ItemReportBinding.bind(holder.itemView);
            // DateFormat style 2 is MEDIUM for the date and 3 is SHORT for the time.
            binding.tvDate.setText(DateFormat.getDateTimeInstance(2, 3).format(oomReport.getDate()));
            // An unread report shows the badge and a bold date; a read one hides the badge and
            // clears the bold.
            ViewUtils2.visibleGone(binding.unreadBadge, !oomReport.isRead());
            binding.tvDate.getPaint().setFakeBoldText(!oomReport.isRead());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
            return new ItemViewHolder(viewGroup, R.layout.item_report);
        }
    }
}
