/*
 * Routes ValueAnimator frames to one of many animated targets, chosen by an integer type code
 * fixed at construction. On each frame onAnimationUpdate switches on the type, casts target to the
 * matching class, reads the animated value and writes it into that target, usually followed by an
 * invalidate so the new value is drawn. Most branches expect Float values; case 12 expects float[]
 * and case 18 expects Integer, so the animator's value type must match the type as well. The type
 * and target must agree, or the cast fails on the first frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.timepicker.ClockHandView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalsavex.app.R;
import com.zalsavex.app.ui.acceleration.AccelerationActionView;
import com.zalsavex.app.ui.acceleration.AccelerationPulseView;
import com.zalsavex.app.ui.acceleration.AccelerationStatusView;
import com.zalsavex.app.ui.navigation.GlassBottomNavigationView;
import com.zalsavex.app.ui.widget.MeLeaderBorderView;

import java.util.ArrayList;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Picks the switch branch: 0 to 18 each name a target class, and every other value takes the
     * default branch.
     */
    public final int type;
    /**
     * Cast on every frame to the class the type selects; a mismatch throws ClassCastException.
     */
    public final Object target;

    public AnimatorUpdateDispatcher(WindowCallbackAdapter target, View view) {
        // Type 19 has no case of its own, so these updates go to the default branch, which
        // invalidates the parent of the owner's content view.
        this.type = 19;
        this.target = target;
    }

    public AnimatorUpdateDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int index = 0;
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                AccelerationActionView actionView = (AccelerationActionView) target;
                int actionInit = AccelerationActionView.$r8$clinit;
                valueAnimator.getClass();
                Object actionValue = valueAnimator.getAnimatedValue();
                actionValue.getClass();
                // Stores the frame value in the view's field and invalidates so it is redrawn with
                // it; cases 1, 8 and 13 work the same way.
                actionView.animationFraction = ((Float) actionValue).floatValue();
                actionView.invalidate();
                return;
            case 1:
                AccelerationPulseView pulseView = (AccelerationPulseView) target;
                int pulseInit = AccelerationPulseView.$r8$clinit;
                valueAnimator.getClass();
                Object pulseValue = valueAnimator.getAnimatedValue();
                pulseValue.getClass();
                pulseView.progress = ((Float) pulseValue).floatValue();
                pulseView.invalidate();
                return;
            case 2:
                AccelerationStatusView statusView = (AccelerationStatusView) target;
                int statusInit = AccelerationStatusView.$r8$clinit;
                valueAnimator.getClass();
                Object statusValue = valueAnimator.getAnimatedValue();
                statusValue.getClass();
                float phase = ((Float) statusValue).floatValue();
                String string = statusView.getContext().getString(R.string.acceleration_live_status);
                string.getClass();
                // The appended text is a space and three dots, so the dots sit at
                // string.length()+1 through +3, one span per dot in the loop.
                SpannableString spannableString = new SpannableString(string.concat(" ..."));
                // Fades the three trailing dots in a staggered wave driven by the animation phase
                for (; index < 3; index++) {
                    // Adding 1.0 keeps the dividend positive for phases from zero upward, since
                    // Java's % keeps a negative sign and a negative remainder would pass the < 0.3
                    // test. With phase 0.5, the dots give 0.5, 0.333 and 0.167, so only the third
                    // is at 255 and the others at 65.
                    int dotAlpha = (phase - index / 6.0f + 1.0f) % 1.0f < 0.3f ? 255 : 65;
                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at a span's edge
                    // does not take its color.
                    spannableString.setSpan(new ForegroundColorSpan(ColorHelper.withAlpha(statusView.getCurrentTextColor(), dotAlpha)),
                            string.length() + 1 + index, string.length() + 2 + index, 33);
                }
                statusView.setText(spannableString);
                return;
            case 3:
                DrawableListView hostView = (DrawableListView) target;
                float progress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ArrayList<AnimatedItemDrawable> drawables = hostView.drawables;
                int size = drawables.size();
                while (index < size) {
                    AnimatedItemDrawable element = drawables.get(index);
                    index++;
                    AnimatedItemDrawable drawable = element;
                    // Gives every drawable the same frame value, then each invalidates itself
                    // before the host asks for a redraw on the next animation frame.
                    drawable.progress = progress;
                    drawable.targetProgress = progress;
                    drawable.fadeProgress = InterpolationHelper.lerp(0.0f, 1.0f, 0.19f, 1.0f, progress);
                    drawable.invalidateSelf();
                }
                hostView.postInvalidateOnAnimation();
                return;
            case 4:
                ClockHandView clockHandView = (ClockHandView) target;
                int clockInit = ClockHandView.t;
                clockHandView.b((Float) valueAnimator.getAnimatedValue());
                return;
            case 5:
                SpringProgressDrawable springProgressDrawable = (SpringProgressDrawable) target;
                // Reads the fraction from the drawable's own startAnimator, not the argument, and
                // stores it after startInterpolator in the shared state.
                springProgressDrawable.state.interpolatedFraction = springProgressDrawable.startInterpolator.getInterpolation(springProgressDrawable.startAnimator.getAnimatedFraction());
                return;
            // Applies an alpha interpolated from ScrimDefaults.START by the animated fraction to a
            // fixed base color and sets the result as the drawer scrim.
            case 6:
                ((DrawerLayout) target).setScrimColor(ColorHelper.withAlpha(-1728053248, InterpolationHelper.interpolate(ScrimDefaults.START, valueAnimator.getAnimatedFraction(), 0)));
                return;
            case 7:
                ViewAnimationHelper viewAnimationHelper = (FadeAnimationHelper) target;
                float viewAlpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                viewAnimationHelper.view.setAlpha(viewAlpha);
                return;
            case 8:
                GlassBottomNavigationView navigationView = (GlassBottomNavigationView) target;
                int navigationInit = GlassBottomNavigationView.$r8$clinit;
                valueAnimator.getClass();
                Object navigationValue = valueAnimator.getAnimatedValue();
                navigationValue.getClass();
                navigationView.indicatorX = ((Float) navigationValue).floatValue();
                navigationView.invalidate();
                return;
            // Slides the view in from the left: fraction 0 gives -30 px, 0.5 gives -15 px and 1
            // gives 0.
            case 9:
                ((View) target).setTranslationX((1.0f - valueAnimator.getAnimatedFraction()) * (-30.0f));
                return;
            case 10:
                CompositionDrawable compositionDrawable = (CompositionDrawable) target;
                boolean initFlag = CompositionDrawable.STATIC_INIT_FLAG;
                AsyncUpdateMode mode = compositionDrawable.asyncMode;
                // A null asyncMode falls back to AUTOMATIC, which like every mode other than
                // ENABLED takes the direct progress path below.
                if (mode == null) {
                    DrawableConfig config = DrawableGlobals.config;
                    mode = AsyncUpdateMode.AUTOMATIC;
                }
                // ENABLED only invalidates; otherwise the root layer, when present, gets the
                // animator's absolute progress directly.
                if (mode == AsyncUpdateMode.ENABLED) {
                    compositionDrawable.invalidateSelf();
                    return;
                }
                LayerGroup rootLayer = compositionDrawable.rootLayer;
                if (rootLayer != null) {
                    rootLayer.setProgress(compositionDrawable.animator.getAbsoluteProgress());
                }
                return;
            case 11:
                // The 0 to 1 value is scaled to an int alpha with truncation, so 0.5 becomes 127;
                // the raw float is kept alongside it.
                float checkedAlpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ((bv1) target).k.setAlpha((int) (checkedAlpha * 255.0f));
                ((bv1) target).y = checkedAlpha;
                return;
            case 12:
                ClippableRoundedCornerLayout clippableRoundedCornerLayout = (ClippableRoundedCornerLayout) target;
                // Case 12's animator must yield float[] values, applied as corner radii together
                // with the layout's current bounds.
                float[] cornerRadii = (float[]) valueAnimator.getAnimatedValue();
                clippableRoundedCornerLayout.a(clippableRoundedCornerLayout.getLeft(), clippableRoundedCornerLayout.getTop(), clippableRoundedCornerLayout.getRight(), clippableRoundedCornerLayout.getBottom(), cornerRadii);
                return;
            case 13:
                MeLeaderBorderView borderView = (MeLeaderBorderView) target;
                int borderInit = MeLeaderBorderView.$r8$clinit;
                valueAnimator.getClass();
                Object borderValue = valueAnimator.getAnimatedValue();
                borderValue.getClass();
                borderView.rotation = ((Float) borderValue).floatValue();
                borderView.invalidate();
                return;
            case 14:
                AnimatedProgressDrawable progressDrawable = (AnimatedProgressDrawable) target;
                float drawableProgress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Skips the invalidate when the frame repeats the current value, so an unchanged
                // progress causes no redraw.
                if (progressDrawable.progress != drawableProgress) {
                    progressDrawable.progress = drawableProgress;
                    progressDrawable.invalidateSelf();
                }
                return;
            // Forwards the boxed Float as it is to the receiver.
            case 15:
                ((AnimatedValueReceiver) target).onValue((Float) valueAnimator.getAnimatedValue());
                return;
            case 16:
                ((ImageButton) target).setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 17:
                SearchTransitionHelper transitionHelper = (SearchTransitionHelper) ((WindowCallbackAdapter) target).owner;
                // Cross-fades the overlay against the search bar text: a value of 0.25 gives the
                // overlay 0.25 and the text 0.75.
                transitionHelper.overlayView.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                transitionHelper.searchBar.getTextView().setAlpha(1.0f - ((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            // Case 18's animator must yield Integer values instead of Float.
            case 18:
                ((SmartRefreshLayout) target).C0.t(((Integer) valueAnimator.getAnimatedValue()).intValue(), false);
                return;
            // Covers type 19 and any unlisted code; the target must be a WindowCallbackAdapter
            // whose owner is a ContentViewHolder.
            default:
                ((View) ((ContentViewHolder) ((WindowCallbackAdapter) target).owner).contentView.getParent()).invalidate();
                return;
        }
    }
}
