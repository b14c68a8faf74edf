package unnamed;

import android.view.View;

/**
 * Receives window insets for a view together with its initial padding.
 */
public interface InsetsPaddingListener {
    /**
     * @param v              The view the insets have been dispatched to.
     * @param insets         The insets to apply.
     * @param initialPadding The view's initial padding.
     */
    WindowInsetsWrapper onApplyWindowInsets(
            View v, WindowInsetsWrapper insets, InitialPadding initialPadding);
}
