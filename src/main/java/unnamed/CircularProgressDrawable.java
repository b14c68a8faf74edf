/*
 * Draws a progress indicator by combining a drawing delegate, which transforms the canvas and
 * paints track and indicator pieces, with an animator whose owner list holds the active indicator
 * segments. The constructor links the animator back to this drawable through its target field.
 * When an animator duration scale provider is set and the system animator scale is zero, both
 * drawing and visibility changes go to the static drawable, if one exists. Otherwise draw
 * transforms the canvas for show or hide growth, paints the track around and between the segments,
 * and then paints each segment.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;

public final class CircularProgressDrawable extends AnimatedVisibilityDrawable {

	public final DrawingDelegate drawingDelegate;
	public StaticIndicatorDrawable staticDrawable;
	public IndicatorAnimator indicatorState;

	public CircularProgressDrawable(Context context, IndicatorSpec spec, DrawingDelegate delegate,
								 IndicatorAnimator anim) {
		super(context, spec);
		drawingDelegate = delegate;
		indicatorState = anim;
		anim.target = this;
	}

	@Override
	public final void draw(Canvas canvas) {
		Rect bounds = getBounds();
		// Drawing stops for empty bounds, for an invisible drawable, or when getClipBounds reports
		// an empty clip. The same call also fills clipBounds.
		if (bounds.isEmpty() || !isVisible() || !canvas.getClipBounds(clipBounds)) {
			return;
		}
		AnimatorDurationScaleProvider progressFeature = this.animatorDurationScaleProvider;
		IndicatorSpec indicatorSpec = this.spec;
		// With animations turned off only the static drawable is drawn
		if (progressFeature != null && AnimatorDurationScaleProvider.getSystemAnimatorDurationScale(context.getContentResolver()) == 0.0f) {
			// Without a static drawable, control falls through to the animated path even when
			// animations are off.
			if (staticDrawable != null) {
				staticDrawable.setBounds(getBounds());
				// The static drawable is tinted with the first indicator color, so indicatorColors
				// needs at least one entry.
				staticDrawable.setTint(indicatorSpec.indicatorColors[0]);
				staticDrawable.draw(canvas);
				return;
			}
		}
		// Paired with the restore at the end of draw, so the transform applied by adjustCanvas
		// does not leak to later drawing on this canvas.
		canvas.save();
		Rect bounds2 = getBounds();
		float progress = getGrowFraction();
		ValueAnimator valueAnimator = this.showAnimator;
		// Whether the show or hide animator is running is passed to adjustCanvas together with the
		// grow fraction.
		boolean emitting = valueAnimator != null && valueAnimator.isRunning();
		ValueAnimator valueAnimator2 = this.hideAnimator;
		boolean shrink = valueAnimator2 != null && valueAnimator2.isRunning();
		DrawingDelegate delegate = this.drawingDelegate;
		delegate.spec.validateSpec();
		delegate.adjustCanvas(canvas, bounds2, progress, emitting, shrink);
		int indicatorType = indicatorSpec.indicatorType;
		int alpha = this.totalAlpha;
		// The segment-style track layout applies to linear specs and to circular specs marked
		// segmented.
		boolean isLinearProgress = indicatorSpec instanceof LinearIndicatorSpec ||
				(indicatorSpec instanceof CircularIndicatorSpec && ((CircularIndicatorSpec) indicatorSpec).segmented);
		// With indicator type 0 and no wavy effect, the full track from 0 to 1 is painted once,
		// and the per-segment gap filling in the loop below is skipped.
		boolean isSpringAnim =
				isLinearProgress && indicatorType == 0 && !indicatorSpec.hasWavyEffect(false);
		Paint paint = this.paint;
		if (isSpringAnim) {
			this.drawingDelegate.fillTrack(canvas, paint, 0.0f, 1.0f,
					indicatorSpec.trackColor, alpha, 0);
		} else if (isLinearProgress) {
			// Reads element 0 of the owner list, so this branch fails with an index error if the
			// animator has no segments.
			final ActiveIndicator activeSegment = (ActiveIndicator) ((ArrayList) indicatorState.owner).get(0);
			final ActiveIndicator nextSegment =
					(ActiveIndicator) InlineUtils.getFromEnd((ArrayList) indicatorState.owner, 1);

			DrawingDelegate trackDelegate = this.drawingDelegate;
			// A linear delegate paints two straight track pieces, one before the first segment's
			// start and one after nextSegment's end. For example, a start of 0.2 and an end of 0.7
			// paint 0 to 0.2 and 0.7 to 1.
			if (trackDelegate instanceof LinearDrawingDelegate) {
				trackDelegate.fillTrack(canvas, paint, 0.0F, activeSegment.startFraction,
						indicatorSpec.trackColor, alpha, indicatorType);
				trackDelegate = this.drawingDelegate;
				float f2 = nextSegment.endFraction;
				trackDelegate.fillTrack(canvas, paint, f2, 1.0F,
						indicatorSpec.trackColor, alpha, indicatorType);
			} else {
				// A non-linear delegate paints one arc from nextSegment.endFraction to
				// activeSegment.startFraction + 1, so the arc wraps past a full turn. For example,
				// an end of 0.7 and a start of 0.2 give 0.7 to 1.2, drawn on a canvas rotated by
				// nextSegment's rotation.
				canvas.save();
				canvas.rotate(nextSegment.rotationDegree);
				this.drawingDelegate.fillTrack(canvas, paint,
						nextSegment.endFraction, activeSegment.startFraction + 1.0F,
						indicatorSpec.trackColor, alpha, indicatorType);
				canvas.restore();
			}
		}
		for (int i = 0; i < ((ArrayList) indicatorState.owner).size(); i++) {
			final ActiveIndicator nextSegment2 =
					(ActiveIndicator) ((ArrayList) indicatorState.owner).get(i);
			// Each segment receives the current phase fraction just before it is filled.
			nextSegment2.phaseFraction = getPhaseFraction();
			this.drawingDelegate.fillIndicator(canvas, paint, nextSegment2, this.totalAlpha);
			// Fill the track gap between consecutive segments
			if (i > 0 && !isSpringAnim && isLinearProgress) {
				this.drawingDelegate.fillTrack(canvas, paint, ((ActiveIndicator) ((ArrayList) indicatorState.owner)
						.get(i - 1)).endFraction, nextSegment2.startFraction, indicatorSpec.trackColor, alpha, indicatorType);
			}
		}
		canvas.restore();
	}

	@Override
	public final boolean setVisibleInternal(boolean visible, boolean restart, boolean animate) {
		// The superclass update runs first in every case. With animations off and a static
		// drawable present, that drawable's setVisible result is returned in place of the
		// superclass result.
		boolean changed = super.setVisibleInternal(visible, restart, animate);
		AnimatorDurationScaleProvider progressFeature = this.animatorDurationScaleProvider;
		if (progressFeature != null && AnimatorDurationScaleProvider.getSystemAnimatorDurationScale(context.getContentResolver()) == 0.0f) {
			if (staticDrawable != null) {
				return staticDrawable.setVisible(visible, restart);
			}
		}
		// When the drawable is not running after the update, the animator state is released.
		if (!isRunning()) {
			indicatorState.release();
		}
		// The animation is activated only when the drawable becomes visible and animation is
		// requested.
		if (visible && animate) {
			indicatorState.onActivate();
		}
		return changed;
	}

	@Override
	public final int getIntrinsicWidth() {
		// The intrinsic size comes from the drawing delegate's preferred dimensions.
		return drawingDelegate.getPreferredWidth();
	}

	@Override
	public final int getIntrinsicHeight() {
		return drawingDelegate.getPreferredHeight();
	}

}
