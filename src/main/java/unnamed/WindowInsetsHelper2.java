/*
 * Static wrappers around platform window-insets calls: building animation bounds and insets
 * animations, setting insets on a builder, and clearing system bar appearance flags. Each method
 * passes its arguments straight to the platform API.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class WindowInsetsHelper2 {

	public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
		return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
	}

	public static void placeholder() {
	}

	// Clears the appearance flags selected by the mask.
	public static void setSystemBarsAppearance(WindowInsetsController controller, int mask) {
		controller.setSystemBarsAppearance(0, mask);
	}

	/**
	 * The type argument selects which insets types the animation covers.
	 */
	public static WindowInsetsAnimation createInsetsAnimation(int type, Interpolator interpolator, long duration) {
		return new WindowInsetsAnimation(type, interpolator, duration);
	}

	public static void setInsets(WindowInsets.Builder builder, int type, Insets insets) {
		builder.setInsets(type, insets);
	}
}
