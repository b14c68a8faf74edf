/*
 * Screen that shows a crash or OOM report's metadata as key/value rows. initView reads the report
 * type, id, metadata flag and file kind from the extras and attaches metadataAdapter. requestData
 * starts showProgressCoroutine only once a type is known. The two load helpers find a report's
 * first METADATA file and pass its text to parseMetadata, whose pairs MetadataAdapter binds as
 * rows.
 */
package com.zalsavex.app.ui.log;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavex.app.R;
import com.zalsavex.app.databinding.ActivityReportContentBinding;
import com.zalsavex.app.databinding.ItemReportMetadataBinding;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import unnamed.ClickDismissListener;
import unnamed.CrashReport;
import unnamed.CrashReportFile;
import unnamed.CrashReportFileKind;
import unnamed.CrashReportStore;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.HiltInjectedActivity;
import unnamed.ItemViewHolder;
import unnamed.ListAdapterKt;
import unnamed.OomReport;
import unnamed.OomReportFile;
import unnamed.OomReportFileKind;
import unnamed.OomReportStore;
import unnamed.ReportType;
import unnamed.ShowProgressCoroutineKt;
import unnamed.ViewUtils2;

public final class ReportContentActivity extends HiltInjectedActivity {
    /**
     * Stays null unless initView received extras, and in that case requestData does nothing.
     */
    public ReportType reportType;
    public String reportId;
    public boolean isMetadata;
    public String fileKind;
    public final MetadataAdapter metadataAdapter = new MetadataAdapter();

    public static final ActivityReportContentBinding access$getBinding(ReportContentActivity activity) {
        return (ActivityReportContentBinding) activity.getBinding();
    }

    /**
     * Takes the first CRASH file whose kind is METADATA, reads all of it as UTF-8 and parses it;
     * with no such file the result is an empty list.
     */
    public static final List _access$loadCrashMetadata(ReportContentActivity activity, CrashReport report) {
        CrashReportFile metadataFile = null;
        for (CrashReportFile file : CrashReportStore.INSTANCE.availableFiles(report)) {
            if (file.getKind() == CrashReportFileKind.METADATA) {
                metadataFile = file;
                break;
            }
        }
        if (metadataFile == null) return java.util.Collections.emptyList();
        return parseMetadata(FilesKt.readText(metadataFile.getFile(), Charsets.UTF_8));
    }

    /**
     * Same steps as the crash variant, but searches OomReportStore's files for the OOM METADATA
     * kind.
     */
    public static final List _access$loadOomMetadata(ReportContentActivity activity, OomReport report) {
        OomReportFile metadataFile = null;
        for (OomReportFile file : OomReportStore.INSTANCE.availableFiles(report)) {
            if (file.getKind() == OomReportFileKind.METADATA) {
                metadataFile = file;
                break;
            }
        }
        if (metadataFile == null) return java.util.Collections.emptyList();
        return parseMetadata(FilesKt.readText(metadataFile.getFile(), Charsets.UTF_8));
    }

    @Override
    public void initViewBinding() {
        binding = ActivityReportContentBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle extras) {
        if (extras != null) {
            // Missing "type" falls back to "CRASH"; a name with no matching ReportType constant
            // makes valueOf throw IllegalArgumentException.
            reportType = ReportType.valueOf(extras.getString("type", "CRASH"));
            // A missing id becomes an empty string, not null.
            reportId = extras.getString("id", "");
            isMetadata = extras.getBoolean("is_metadata", false);
            // No default is given, so fileKind is null when the extra is absent.
            fileKind = extras.getString("file_kind");
        }
        access$getBinding(this).toolbar.setNavigationOnClickListener(new ClickDismissListener(23, this));
        ViewUtils2.disableNavigationLongClick(access$getBinding(this).toolbar);
        access$getBinding(this).recyclerViewMetadata.setLayoutManager(new LinearLayoutManager(this));
        access$getBinding(this).recyclerViewMetadata.setAdapter(metadataAdapter);
    }

    @Override
    public void observeCallback() {
    }

    @Override
    public void requestData() {
        if (reportType == null) return;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, continuation) -> ShowProgressCoroutineKt.showProgressCoroutine(this, (kotlin.coroutines.Continuation) continuation));
    }

    // Turns a JSON object into a list of key/value rows; invalid JSON yields an empty list.
    public static List parseMetadata(String content) {
        // Any Throwable from the constructor, not only a parse error, counts as invalid input.
        JSONObject json;
        try {
            json = new JSONObject(content);
        } catch (Throwable e) {
            json = null;
        }
        if (json == null) return java.util.Collections.emptyList();
        // Rows follow the JSONObject's key iteration order. optString turns non-string values into
        // text, e.g. {"pid":42} gives the row ("pid", "42").
        Iterator<String> iterator = json.keys();
        List<kotlin.Pair<String, String>> rows = new java.util.ArrayList<>();
        while (iterator.hasNext()) {
            String key = iterator.next();
            rows.add(new kotlin.Pair<>(key, json.optString(key)));
        }
        return rows;
    }

    public static final class MetadataAdapter extends ListAdapterKt {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
            return new ItemViewHolder(viewGroup, R.layout.item_report_metadata);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, Object obj) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            kotlin.Pair keyValuePair = (kotlin.Pair) obj;
            // A null item binds nothing and leaves the row's old text in place.
            if (keyValuePair == null) return;
            ItemReportMetadataBinding binding = ItemReportMetadataBinding.bind(itemViewHolder.itemView);
            binding.tvKey.setText((CharSequence) keyValuePair.getFirst());
            binding.tvValue.setText((CharSequence) keyValuePair.getSecond());
        }
    }
}
