/*
 * Swaps visibility when a transition ends. At the end it sets the single view to GONE and every
 * view in the list to VISIBLE, then unregisters itself. At start it only re-registers itself;
 * cancel, pause and resume do nothing.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class GroupVisibilityListener implements AnimatedTransitionListener {
    public final View views;
    public final ArrayList viewList;

    public GroupVisibilityListener(View views, ArrayList viewList) {
        super();
        this.views = views;
        this.viewList = viewList;
    }

    @Override
    public final void onTransitionStart(AnimatedTransition transition) {
        // Removes this listener and adds it back on the same transition.
        transition.removeListener(this);
        transition.addListener(this);
    }

    @Override
    public final void onTransitionCancel() {
    }

    @Override
    public final void onTransitionPause() {
    }

    @Override
    public final void onTransitionEnd(AnimatedTransition transition) {
        transition.removeListener(this);
        // Visibility 8 is View.GONE and 0 below is View.VISIBLE; the list may be empty, leaving
        // only the hide.
        this.views.setVisibility(8);
        ArrayList list = this.viewList;
        int count = list.size();
        for (int i = 0; i < count; ++i) {
            ((View) list.get(i)).setVisibility(0);
        }
    }

    @Override
    public final void onTransitionResume(AnimatedTransition transition) {
    }
}
