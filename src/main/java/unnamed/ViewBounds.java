/*
 * Sets a view's left, top, right and bottom in one call.
 */
package unnamed;

import android.view.View;

public abstract class ViewBounds {
    public static void setBounds(View receiver, int l, int t, int r, int b) {
        receiver.setLeftTopRightBottom(l, t, r, b);
    }
}
