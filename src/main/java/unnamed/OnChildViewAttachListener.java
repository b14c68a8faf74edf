/*
 * Pair of callbacks for child views attaching to or detaching from a window.
 */
package unnamed;

import android.view.View;

/**
 * 子 View attach/detach 到窗口时的回调接口。
 */
public interface OnChildViewAttachListener {
    void onChildViewAttachedToWindow(View v);

    void onChildViewDetachedFromWindow(View v);
}
