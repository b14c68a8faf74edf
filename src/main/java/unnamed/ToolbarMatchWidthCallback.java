/*
 * A change listener that, when matchWidth was true at construction, resets the toolbar's width to
 * match its parent on every change event. The host argument is not stored.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarMatchWidthCallback implements ChangeListener {
    public final boolean matchWidth;
    public final Toolbar toolbar;

    public ToolbarMatchWidthCallback(ToolbarHost host, boolean matchWidth, Toolbar group) {
        this.matchWidth = matchWidth;
        this.toolbar = group;
    }

    @Override
    public final void onChanged(ChangeEvent event) {
        if (!matchWidth) {
            return;
        }
        View view = toolbar;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT; the toolbar must already have layout params
        // or this line throws.
        layoutParams.width = -1;
        // Setting the params again is what makes the view request a new layout with the new width.
        view.setLayoutParams(layoutParams);
    }
}
