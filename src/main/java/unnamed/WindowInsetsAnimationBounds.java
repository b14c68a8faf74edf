/*
 * Holds lower and upper inset bounds for a window insets animation, taken from the platform Bounds
 * object or given directly.
 */
package unnamed;

import android.view.WindowInsetsAnimation;

/**
 * Compat implementation of {@link android.view.WindowInsetsAnimation.Bounds}.
 */
public final class WindowInsetsAnimationBounds {
    public final Insets2 lowerBound;
    public final Insets2 upperBound;

    public WindowInsetsAnimationBounds(WindowInsetsAnimation.Bounds bounds) {
        // Both platform insets are converted through Insets2.fromPlatform once, at construction.
        this.lowerBound = Insets2.fromPlatform(bounds.getLowerBound());
        this.upperBound = Insets2.fromPlatform(bounds.getUpperBound());
    }

    public WindowInsetsAnimationBounds(Insets2 lowerBound, Insets2 upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    @Override
    public String toString() {
        return "Bounds{"
                + "lower=" + lowerBound
                + " upper=" + upperBound
                + "}";
    }
}
