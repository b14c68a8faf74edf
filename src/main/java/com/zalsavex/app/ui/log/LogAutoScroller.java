package com.zalsavex.app.ui.log;

import unnamed.FlowValueCollector;
import unnamed.SuspendContinuation;
import unnamed.UnitResult;

public final class LogAutoScroller implements FlowValueCollector {
    public final LogActivity activity;

    public LogAutoScroller(LogActivity activity) {
        this.activity = activity;
    }

    /**
     * Scrolls only for a positive emitted size and a non-empty adapter, so position -1 is never
     * requested.
     */
    public final Object emit(int size, SuspendContinuation continuation) {
        if (size > 0 && activity.logAdapter.getItemCount() > 0) {
            LogActivity.access$getBinding(activity).recyclerView.smoothScrollToPosition(activity.logAdapter.getItemCount() - 1);
        }
        return UnitResult.INSTANCE;
    }

    @Override
    public Object emit(Object value, SuspendContinuation continuation) {
        // Unboxes the emitted Number to an int.
        return emit(((Number) value).intValue(), continuation);
    }
}
