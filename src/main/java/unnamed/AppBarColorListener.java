/*
 * Animator update listener that recolors parts of an app bar while a float animation runs. On each
 * frame it blends the layout's C color with the base default color by the animated value, hands
 * the result to a tint consumer, and also sets it on the layout's D when the ids match. It then
 * passes the raw value to each listener in the layout's y collection. All state it reads belongs
 * to the AppBarLayout; the listener keeps only its constructor arguments.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;

import java.util.AbstractCollection;
import java.util.ArrayList;

public final class AppBarColorListener implements ValueAnimator.AnimatorUpdateListener {
    public final TintConsumer tintTarget;
    public final ColorStateList baseColors;
    /**
     * Compared with equals, so a null E on the layout never matches, and D is then left untouched.
     */
    public final Integer requiredTintId;
    public final AppBarLayout appBarLayout;

    public AppBarColorListener(AppBarLayout appBarLayout, ColorStateList baseColors, TintConsumer tintTarget, Integer requiredTintId) {
        this.appBarLayout = appBarLayout;
        this.baseColors = baseColors;
        this.tintTarget = tintTarget;
        this.requiredTintId = requiredTintId;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        AppBarLayout appBarLayout = this.appBarLayout;
        AbstractCollection liftListeners = appBarLayout.y;
        ArrayList pending = appBarLayout.x;
        // The animator must produce Float values; any other type fails this cast.
        float value = (Float) valueAnimator.getAnimatedValue();
        int color = MiscUtils.blendColors(appBarLayout.C, value, this.baseColors.getDefaultColor());
        ColorStateList colors = ColorStateList.valueOf(color);
        TintConsumer tintTarget = this.tintTarget;
        tintTarget.applyTint(colors);
        if (appBarLayout.D != null) {
            Integer tintId = appBarLayout.E;
            if (tintId != null && tintId.equals(this.requiredTintId)) {
                appBarLayout.D.setTint(color);
            }
        }

        if (!pending.isEmpty()) {
            int size = pending.size();
            int index = 0;
            while (index < size) {
                Object item = pending.get(index);
                index++;
                if (item == null) {
                    if (tintTarget.state.overlayProvider != null) {
                        throw null;
                    }
                    continue;
                }
                ThrowHelper.throwClassCast();
                return;
            }
        }

        if (!liftListeners.isEmpty()) {
            for (AppBarLayout.c listener : (AbstractCollection<AppBarLayout.c>) liftListeners) {
                listener.a(value);
            }
        }
    }
}
