/*
 * Scroll listener that turns auto-scroll off as soon as the list moves upward and turns it back on
 * once the last adapter row is fully visible, storing the flag in the activity's view model.
 */
package com.zalsavex.app.ui.log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class LogScrollListener extends RecyclerView.OnScrollListener {
    public final LogActivity activity;

    public LogScrollListener(LogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy < 0) {
            activity.getViewModel().setAutoScrollEnabled(false);
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Requires a LinearLayoutManager; with 10 items, auto-scroll comes back only when position
        // 9 is completely on screen.
        if (((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == activity.getLogAdapter().getItemCount() - 1) {
            activity.getViewModel().setAutoScrollEnabled(true);
        }
    }
}
