/*
 * Supports a view's back-progress animation on top of BackAnimationHelper, which supplies the
 * animated view. Two dimensions are read once in the constructor and kept as final fields for
 * callers. createResetAnimator returns the view to its resting scale and translation.
 * getCornerRadii works out, once per instance, which of the view's corners should follow the
 * display's rounded corners.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Property;
import android.view.RoundedCorner;
import android.view.View;
import android.view.WindowInsets;

import com.google.android.material.R;

public final class BackProgressAnimator extends BackAnimationHelper {
    /**
     * Cached result of getCornerRadii; null until its first call, then never recomputed by this
     * class.
     */
    public float[] cornerRadii;
    public Rect endRect;

    public final float minEdgeGap;

    public final float maxTranslationY;

    public float progress;

    public Rect startRect;

    public BackProgressAnimator(View view) {
        super(view);
        Resources resources = view.getResources();
        // getDimension converts both resource values to pixels, so they scale with screen density.
        this.minEdgeGap = resources.getDimension(R.dimen.m3_back_progress_main_container_min_edge_gap);
        this.maxTranslationY = resources.getDimension(R.dimen.m3_back_progress_main_container_max_translation_y);
    }

    /**
     * Builds, but does not start, a set that moves the helper's view back to scale 1 and zero
     * translation on both axes at once. The listener gets the view passed in, which may differ
     * from the animated view.
     */
    public final AnimatorSet createResetAnimator(final View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        Property property = View.SCALE_X;
        float[] scaleValues = {1f};
        View target = this.view;
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(target, property, scaleValues);
        Property scaleYProperty = View.SCALE_Y;
        animatorSet.playTogether(scaleXAnimator, ObjectAnimator.ofFloat(target, scaleYProperty, 1f), ObjectAnimator.ofFloat(target, View.TRANSLATION_X, 0f), ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, 0f));
        animatorSet.addListener(new MultiAnimatorListener(12, view));
        return animatorSet;
    }

    // A corner gets the screen's rounded radius only where the view touches that screen corner.
    public final float[] getCornerRadii() {
        int topLeft;
        int topRight;
        int bottomRight;
        int bottomLeft;
        float[] radii;
        // Computed only once, so later calls return the same array, including the all-zero result
        // from a call made while getRootWindowInsets still returned null.
        if (this.cornerRadii == null) {
            // RoundedCorner and WindowInsets.getRoundedCorner exist only from API 31; older
            // devices get square corners.
            if (Build.VERSION.SDK_INT >= 31) {
                View target = this.view;
                WindowInsets rootWindowInsets = target.getRootWindowInsets();
                if (rootWindowInsets != null) {
                    DisplayMetrics displayMetrics = target.getResources().getDisplayMetrics();
                    int screenWidth = displayMetrics.widthPixels;
                    int screenHeight = displayMetrics.heightPixels;
                    int[] location = new int[2];
                    // Screen position plus size gives the view's edges in screen pixels, which are
                    // compared below against the display size.
                    target.getLocationOnScreen(location);
                    int left = location[0];
                    int top = location[1];
                    int right = target.getWidth() + left;
                    int bottom = target.getHeight() + top;
                    // A corner counts only if both of its edges touch the screen. Left and top
                    // must be exactly 0, while right and bottom count once they reach or pass the
                    // display width or height. Example: on a 1080 x 2400 display, a view at (0, 0)
                    // sized 1080 x 1200 gets top-left and top-right radii, but its bottom is 1200
                    // < 2400, so both bottom corners stay 0.
                    if (left != 0 || top != 0) {
                        topLeft = 0;
                    } else {
                        // Positions 0 to 3 are RoundedCorner's top-left, top-right, bottom-right
                        // and bottom-left. A display with no rounded corner there returns null,
                        // which maps to 0.
                        RoundedCorner topLeftCorner = rootWindowInsets.getRoundedCorner(0);
                        topLeft = topLeftCorner != null ? topLeftCorner.getRadius() : 0;
                    }
                    if (right < screenWidth || top != 0) {
                        topRight = 0;
                    } else {
                        RoundedCorner topRightCorner = rootWindowInsets.getRoundedCorner(1);
                        topRight = topRightCorner != null ? topRightCorner.getRadius() : 0;
                    }
                    if (right < screenWidth || bottom < screenHeight) {
                        bottomRight = 0;
                    } else {
                        RoundedCorner bottomRightCorner = rootWindowInsets.getRoundedCorner(2);
                        bottomRight = bottomRightCorner != null ? bottomRightCorner.getRadius() : 0;
                    }
                    if (left != 0 || bottom < screenHeight) {
                        bottomLeft = 0;
                    } else {
                        RoundedCorner bottomLeftCorner = rootWindowInsets.getRoundedCorner(3);
                        bottomLeft = bottomLeftCorner != null ? bottomLeftCorner.getRadius() : 0;
                    }
                    // Eight values, as an x/y pair per corner clockwise from top-left, which is
                    // the layout Android's rounded-rect path and drawable APIs take.
                    radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
                } else {
                    radii = new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
                }
            } else {
                radii = new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
            }
            this.cornerRadii = radii;
        }
        return this.cornerRadii;
    }
}
