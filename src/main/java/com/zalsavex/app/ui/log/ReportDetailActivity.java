/*
 * Screen that lists the files of one crash or OOM report and offers share, share-with-config and
 * delete actions. initView reads the type and id from the extras and attaches fileAdapter, and
 * requestData loads the files through a coroutine in lifecycleScope. The menu offers actions only
 * while the adapter has files, and the share-with-config item appears only when
 * showShareWithConfig is set. FileAdapter picks each row's name and icon from the file object's
 * type and kind.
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
import com.zalsavex.app.databinding.ActivityReportDetailBinding;
import com.zalsavex.app.databinding.ItemReportFileBinding;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.ClickDismissListener;
import unnamed.CrashReportFile;
import unnamed.DelegatingCallback;
import unnamed.ItemViewHolder;
import unnamed.ListAdapterKt;
import unnamed.ReportDetailLoadCoroutineKt;
import unnamed.OomReportFile;
import unnamed.ReportBaseActivity;
import unnamed.ReportCardStyles;
import unnamed.ReportDetailLoaderKt;
import unnamed.ReportType;
import unnamed.ShareReportCoroutineKt;
import unnamed.ViewUtils2;

public final class ReportDetailActivity extends ReportBaseActivity {
    /**
     * Null unless initView received extras; requestData returns early while it is null.
     */
    public ReportType reportType;
    public String reportId;
    /**
     * When true, onCreateOptionsMenu adds the share-with-config item with id 2.
     */
    public boolean showShareWithConfig;
    public final FileAdapter fileAdapter = new FileAdapter();

    public static final ActivityReportDetailBinding access$getBinding(ReportDetailActivity activity) {
        // getBinding already has this screen's binding type here, so no cast is needed.
        return activity.getBinding();
    }

    @Override
    public void initViewBinding() {
        binding = ActivityReportDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle extras) {
        if (extras != null) {
            // Same extras rules as the content screen: "type" defaults to "CRASH" and must name a
            // ReportType constant, and "id" defaults to "".
            reportType = ReportType.valueOf(extras.getString("type", "CRASH"));
            reportId = extras.getString("id", "");
        }
        getBinding().toolbar.setNavigationOnClickListener(new ClickDismissListener(24, this));
        ViewUtils2.disableNavigationLongClick(getBinding().toolbar);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerView.setAdapter(fileAdapter);
        // Row taps go to the DelegatingCallback built with 20 and this activity.
        fileAdapter.setOnItemClickListener(new DelegatingCallback(20, this));
    }

    @Override
    public void observeCallback() {
    }

    @Override
    public void requestData() {
        if (reportType == null) return;
        // Loads the report's files via ReportDetailLoadCoroutine in lifecycleScope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, continuation) -> ReportDetailLoadCoroutineKt.ReportDetailLoadCoroutine(this, (kotlin.coroutines.Continuation) continuation));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // With no files the menu stays empty. The offsets from Menu.NONE keep the order share,
        // share-with-config, delete, and ids 1 to 3 match the branches in onOptionsItemSelected.
        if (!fileAdapter.getItems().isEmpty()) {
            menu.add(Menu.NONE, 1, Menu.NONE, R.string.report_share).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            if (showShareWithConfig) {
                menu.add(Menu.NONE, 2, Menu.NONE + 1, R.string.report_share_with_config).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            }
            menu.add(Menu.NONE, 3, Menu.NONE + 2, R.string.menu_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Ids 1 and 2 both call shareReport and differ only in the boolean, which is true for the
        // with-config item. Id 3, labelled delete, runs ReportDetailLoader.
        if (id == 1) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, continuation) -> ShareReportCoroutineKt.shareReport(this, false, (kotlin.coroutines.Continuation) continuation));
        } else if (id == 2) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, continuation) -> ShareReportCoroutineKt.shareReport(this, true, (kotlin.coroutines.Continuation) continuation));
        } else if (id == 3) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, continuation) -> ReportDetailLoaderKt.ReportDetailLoader(this, (kotlin.coroutines.Continuation) continuation));
        }
        return super.onOptionsItemSelected(item);
    }

    public static final class FileAdapter extends ListAdapterKt {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
            return new ItemViewHolder(viewGroup, R.layout.item_report_file);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, Object obj) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            // The background is applied before the type checks, so every row is styled even when
            // its item is neither file type.
            ReportCardStyles.applyReportCardRowBackground(itemViewHolder.itemView, i, getItemCount());
            ItemReportFileBinding binding = ItemReportFileBinding.bind(itemViewHolder.itemView);
            if (obj instanceof CrashReportFile crashFile) {
                binding.tvFileName.setText(crashFile.getDisplayName());
                // Icon by file kind position; the launcher icon is shown from mipmap
                int iconRes;
                // The icon is chosen by the kind's ordinal, e.g. ordinal 1 gives the search icon.
                // An ordinal outside 0 to 3 returns early and leaves the row's previous icon in
                // place.
                switch (crashFile.getKind().ordinal()) {
                    case 0 -> iconRes = R.drawable.ic_crash_report;
                    case 1 -> iconRes = R.drawable.ic_search;
                    case 2 -> iconRes = R.drawable.ic_launcher;
                    case 3 -> iconRes = R.drawable.ic_launcher;
                    default -> {
                        return;
                    }
                }
                if (iconRes == R.drawable.ic_launcher) {
                    binding.ivIcon.setImageResource(R.mipmap.ic_launcher);
                } else {
                    binding.ivIcon.setImageResource(iconRes);
                }
            } else if (obj instanceof OomReportFile oomFile) {
                binding.tvFileName.setText(oomFile.getDisplayName());
                int iconRes;
                // OOM kinds use a different order from crash kinds: ordinal 1 is the launcher and
                // ordinal 2 is search.
                switch (oomFile.getKind().ordinal()) {
                    case 0 -> iconRes = R.drawable.ic_crash_report;
                    case 1 -> iconRes = R.drawable.ic_launcher;
                    case 2 -> iconRes = R.drawable.ic_search;
                    default -> {
                        return;
                    }
                }
                if (iconRes == R.drawable.ic_launcher) {
                    binding.ivIcon.setImageResource(R.mipmap.ic_launcher);
                } else {
                    binding.ivIcon.setImageResource(iconRes);
                }
            }
        }
    }
}
