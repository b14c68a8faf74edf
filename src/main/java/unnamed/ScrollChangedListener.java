package unnamed;

import android.view.ViewTreeObserver;

import com.zalsavex.app.ui.widget.MeLeaderBorderView;

/**
 * Re-checks the leader border's spin whenever the window scrolls, since scrolling can move the
 * border on or off screen.
 */
public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    public final MeLeaderBorderView view;
    public final int kind;

    public ScrollChangedListener(MeLeaderBorderView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onScrollChanged() {
        view.updateAnimationState();
    }
}
