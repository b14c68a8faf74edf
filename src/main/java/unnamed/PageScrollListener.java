/*
 * Click listener that moves a pager one item forward or back from what the owner's RecyclerView
 * currently shows. Direction 0 takes the item after the first visible one and sets pager.state to
 * 2. Any other direction takes the item before the last visible one and sets state to 1. The
 * position goes through pager.pageAt to the owner's onPageSelected.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class PageScrollListener implements View.OnClickListener {
    public final int direction;
    public final PagerOwner owner;
    public final Pager pager;

    public PageScrollListener(PagerOwner owner, Pager pager, int i) {
        this.direction = i;
        this.owner = owner;
        this.pager = pager;
    }

    @Override
    public final void onClick(View view) {
        int viewPosition;
        switch (this.direction) {
            case 0:
                RecyclerView.LayoutManager layoutManager = this.owner.recyclerView.getLayoutManager();
                // The layout manager must be a LinearLayoutManager or this cast throws; with items
                // 3 to 6 visible, direction 0 selects position 4 and any other direction selects
                // 5.
                viewPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() + 1;
                this.pager.state = 2;
                break;
            default:
                RecyclerView.LayoutManager layoutManager2 = this.owner.recyclerView.getLayoutManager();
                viewPosition = ((LinearLayoutManager) layoutManager2).findLastVisibleItemPosition() - 1;
                this.pager.state = 1;
                break;
        }
        this.owner.onPageSelected(this.pager.pageAt(viewPosition));
    }
}
