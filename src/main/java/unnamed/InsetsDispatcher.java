/*
 * Hands window insets to a view's dispatchApplyWindowInsets, which applies them to the view and
 * its children, and returns the result.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class InsetsDispatcher {
    /**
     * Calls {@link View#dispatchApplyWindowInsets(WindowInsets)}.
     */
    public static WindowInsets dispatchWindowInsets(View view, WindowInsets insets) {
        int level = WindowInsetsSupport.level;
        return view.dispatchApplyWindowInsets(insets);
    }
}
