/*
 * LinearLayoutManager whose smooth scroll creates a new LinearSmoothScroller for each call, aimed
 * at the requested adapter position and started through startSmoothScroll.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SmoothScrollLinearLayoutManager extends LinearLayoutManager {
    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int i) {
        // A new scroller per call lets a later request replace an earlier one rather than reuse
        // its state.
        androidx.recyclerview.widget.LinearSmoothScroller positionSmoothScroller = new androidx.recyclerview.widget.LinearSmoothScroller(recyclerView.getContext());
        positionSmoothScroller.setTargetPosition(i);
        startSmoothScroll(positionSmoothScroller);
    }

    /**
     * The int and boolean are the orientation and reverse-layout arguments of LinearLayoutManager.
     */
    public SmoothScrollLinearLayoutManager(Context context, int i, boolean z) {
        super(context, i, z);
    }
}
