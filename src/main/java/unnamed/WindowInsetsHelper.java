/*
 * Static helpers that route window insets through listeners stored as view tags.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.R;

public abstract class WindowInsetsHelper {
    public static void dispatchApplyWindowInsets(WindowInsets insets, View view) {
        // Forwards insets only to a listener kept under the animation-callback tag; without that
        // tag nothing happens.
        View.OnApplyWindowInsetsListener onApplyWindowInsetsListener = (View.OnApplyWindowInsetsListener) view.getTag(R.id.tag_window_insets_animation_callback);
        if (onApplyWindowInsetsListener != null) {
            onApplyWindowInsetsListener.onApplyWindowInsets(view, insets);
        }
    }

    public static WindowInsetsCompat consumeInsetsWithRect(View view, WindowInsetsCompat insets, Rect rect) {
        WindowInsets windowInsets = insets.toWindowInsets();
        // When there are no platform insets, the rect is emptied and the input is returned
        // unchanged. Otherwise computeSystemWindowInsets fills the rect with the consumed part and
        // returns the remainder.
        if (windowInsets != null) {
            return WindowInsetsCompat.fromWindowInsets(view, view.computeSystemWindowInsets(windowInsets, rect));
        }
        rect.setEmpty();
        return insets;
    }

    public static void setWindowInsetsListener(View view, InsetsApplyListener insetsListener) {
        InsetsListenerWrapper listenerWrapper = insetsListener != null ? new InsetsListenerWrapper(view, insetsListener) : null;
        // Below API 30 the wrapper is also stored in a tag; a null listener clears that tag.
        if (Build.VERSION.SDK_INT < 30) {
            view.setTag(R.id.tag_on_apply_window_listener, listenerWrapper);
        }
        // When the compat-dispatch tag is set, the framework listener is left as it is. Otherwise
        // a null listener restores the animation-callback listener instead of clearing it.
        if (view.getTag(R.id.tag_compat_insets_dispatch) == null) {
            if (listenerWrapper != null) {
                view.setOnApplyWindowInsetsListener(listenerWrapper);
            } else {
                view.setOnApplyWindowInsetsListener((View.OnApplyWindowInsetsListener) view.getTag(R.id.tag_window_insets_animation_callback));
            }
        }
    }
}
