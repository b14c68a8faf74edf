/*
 * Snackbar subclass that passes its views to BaseSnackbar and keeps the parent context's
 * AccessibilityManager. It also exposes the Material snackbar button and text-view style
 * attributes as a static array.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.R;
import com.google.android.material.snackbar.SnackbarContentLayout;

public class CustomSnackbar extends BaseSnackbar {

    public final AccessibilityManager accessibilityManager;

    public static final int[] SNACKBAR_STYLE_ATTRS = {
            R.attr.snackbarButtonStyle,
            R.attr.snackbarTextViewStyle
    };

    public CustomSnackbar(
            Context context,
            ViewGroup parent,
            SnackbarContentLayout content,
            SnackbarContentLayout contentViewCallback
    ) {
        super(context, parent, content, contentViewCallback);
        // The service is looked up from the parent view's context, not from the context argument.
        accessibilityManager =
                (AccessibilityManager)
                        parent.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }


}
