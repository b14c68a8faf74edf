/*
 * Shows a debug menu with three rows that open the log, crash report and OOM report screens. Each
 * row has its own click listener, built with that row view, a 300 ms interval and this activity.
 * observeCallback runs an ActivityStartedCollector for this activity, and requestData runs
 * refreshReportLists. Both run as coroutines in the lifecycle scope and end when that scope is
 * cancelled.
 */
package com.zalsavex.app.ui.log;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.zalsavex.app.databinding.ActivityDebugToolsBinding;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.ActivityStartedCollector;
import unnamed.BaseToolsActivity;
import unnamed.ClickDismissListener;
import unnamed.ReportListActionsKt;
import unnamed.ViewUtils2;

public final class DebugToolsActivity extends BaseToolsActivity<ActivityDebugToolsBinding> {

    @Override
    public void initViewBinding() {
        binding = ActivityDebugToolsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle extras) {
        // The navigation button uses ClickDismissListener built with 6 and this activity, and its
        // long press is disabled.
        getBinding().toolbar.setNavigationOnClickListener(new ClickDismissListener(6, this));
        ViewUtils2.disableNavigationLongClick(getBinding().toolbar);

        View logEntryLayout = getBinding().logEntryLayout;
        // Each listener is given the same view it is set on, so acceptClick is checked against the
        // row that was tapped, with 300L as the interval.
        logEntryLayout.setOnClickListener(new LogEntryClickListener(logEntryLayout, 300L, this));
        View crashReportLayout = getBinding().crashReportLayout;
        crashReportLayout.setOnClickListener(new CrashReportClickListener(crashReportLayout, 300L, this));
        View oomReportLayout = getBinding().oomReportLayout;
        oomReportLayout.setOnClickListener(new OomReportClickListener(oomReportLayout, 300L, this));
    }

    @Override
    public void observeCallback() {
        // The collector is created inside the coroutine, so a new ActivityStartedCollector is made
        // each time observeCallback launches one.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, continuation) -> new ActivityStartedCollector(this).run((kotlin.coroutines.Continuation) continuation));
    }

    @Override
    public void requestData() {
        // The refresh runs asynchronously, so requestData returns before the report lists are
        // updated.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, continuation) -> ReportListActionsKt.refreshReportLists((kotlin.coroutines.Continuation) continuation));
    }
}
