/*
 * Keeps a GamePageCnAdapter's cached page width in step with a RecyclerView's content width. It
 * recomputes the width on each layout change and refreshes attached pages only when the width
 * actually changed.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PagerWidthListener implements View.OnLayoutChangeListener {
    public final GamePageCnAdapter pager;

    public PagerWidthListener(GamePageCnAdapter pager) {
        super();
        this.pager = pager;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Layout changes on views other than RecyclerView are ignored.
        RecyclerView recyclerView = view instanceof RecyclerView ? ((RecyclerView) view) : null;
        if (recyclerView != null) {
            // Content width is the full width minus start and end padding; 1080 px with 24 px on
            // each side gives 1032.
            int contentWidth = recyclerView.getWidth() - recyclerView.getPaddingStart() - recyclerView.getPaddingEnd();
            GamePageCnAdapter adapter = this.pager;
            // An unchanged width returns early, so repeated layouts do not redo the page update.
            if (contentWidth == adapter.cachedPageWidth) {
                return;
            }

            // The new width is cached before the update call, so the update sees the same value
            // that was cached.
            adapter.cachedPageWidth = contentWidth;
            GamePageCnAdapter._access$updateAttachedPageWidths(adapter, recyclerView);
        }
    }
}
