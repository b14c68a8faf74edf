/*
 * Forwards each frame of a ValueAnimator to one shared ViewUpdateAction, once for every view in a
 * fixed array, so a single animator can drive several views; the static factories pair the views
 * with a ThrowHelper2 action picked by an integer code.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimatorViewUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final ViewUpdateAction updater;
    public final View[] views;

    public AnimatorViewUpdater(ViewUpdateAction updater, View... views) {
        this.updater = updater;
        this.views = views;
    }

    public static AnimatorViewUpdater createAlpha(View... views) {
        return new AnimatorViewUpdater(new ThrowHelper2(21), views);
    }

    public static AnimatorViewUpdater createScale(View... views) {
        return new AnimatorViewUpdater(new ThrowHelper2(20), views);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Views are updated in array order on every frame; an empty array turns the update into a
        // no-op.
        for (View view : views) {
            updater.update(animation, view);
        }
    }
}
