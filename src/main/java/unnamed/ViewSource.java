/*
 * Supplies a View for an int argument and reports whether it is attached.
 */
package unnamed;

import android.view.View;

public abstract class ViewSource {
    public abstract View getView(int i);

    public abstract boolean isAttached();
}
