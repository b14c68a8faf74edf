/*
 * Flow collector that, for each emitted count, smooth-scrolls the log list to its last row; the
 * generic emit unboxes the value to an int and hands it to the typed overload.
 */
package com.zalsavex.app.ui.log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class LogAutoScroller implements FlowCollector<Object> {
    public final LogActivity activity;

    public LogAutoScroller(LogActivity activity) {
        this.activity = activity;
    }

    public final Object emit(int size, Continuation continuation) {
        // Both checks are needed: with an empty adapter the target would be getItemCount() - 1 =
        // -1, so the scroll is skipped.
        if (size > 0 && activity.getLogAdapter().getItemCount() > 0) {
            activity.getBinding().recyclerView.smoothScrollToPosition(activity.getLogAdapter().getItemCount() - 1);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return emit(((Number) value).intValue(), continuation);
    }
}
