/*
 * Animates a point by driving two float keyframe animations, one per axis, from a single progress
 * value. setProgress pushes the progress into both animations, stores their values in currentPoint
 * and notifies listeners. computeValue then builds resultPoint, using an axis's callback when one
 * is set and has a current keyframe, and otherwise that axis of currentPoint. Every getValue call
 * returns the same resultPoint instance.
 */
package unnamed;

import android.graphics.PointF;

import java.util.Collections;

public final class PointKeyframeAnimation extends KeyframeAnimation {

	public final PointF currentPoint = new PointF();
	/**
	 * Reused output point: each computeValue call mutates it, so callers that keep the reference
	 * see later values.
	 */
	public final PointF resultPoint = new PointF();

	public final FloatKeyframeAnimation xAnimation;
	public final FloatKeyframeAnimation yAnimation;

	public ValueCallback xInterpolator;
	public ValueCallback yInterpolator;

	public PointKeyframeAnimation(FloatKeyframeAnimation xAnimation, FloatKeyframeAnimation yAnimation) {
		// The keyframe list is empty because each axis animation holds its own keyframes.
		super(Collections.EMPTY_LIST);
		this.xAnimation = xAnimation;
		this.yAnimation = yAnimation;
		// Runs after both axis fields are assigned, so currentPoint holds valid values before the
		// first getValue.
		setProgress(this.progress);
	}

	@Override
	public final void setProgress(float progress) {
		xAnimation.setProgress(progress);
		yAnimation.setProgress(progress);
		// Each axis getValue is cast to Float and unboxed, so it must return a non-null Float.
		currentPoint.set((Float) xAnimation.getValue(), (Float) yAnimation.getValue());
		for (int i = 0; i < listeners.size(); i++) {
			((DrawableCallbacks) listeners.get(i)).onValueChanged();
		}
	}

	@Override
	public final Object getValue(Keyframe keyframe, float keyframeProgress) {
		return computeValue();
	}

	@Override
	public final Object getValue() {
		return computeValue();
	}

	public final PointF computeValue() {
		Float x = null;
		if (xInterpolator != null) {
			Keyframe xKeyframe = xAnimation.getCurrentKeyframe();
			if (xKeyframe != null) {
				Float xEnd = xKeyframe.endFrame;
				// A missing endFrame falls back to startFrame, which gives the callback a
				// zero-length frame range.
				x = (Float) xInterpolator.getValueInternal(xKeyframe.startFrame, xEnd == null ? xKeyframe.startFrame : xEnd, xKeyframe.startValue,
						xKeyframe.endValue, xAnimation.getKeyframeProgress(), xAnimation.getInterpolatedKeyframeProgress(), xAnimation.progress);
			}
		}

		Float y = null;
		if (yInterpolator != null) {
			Keyframe yKeyframe = yAnimation.getCurrentKeyframe();
			if (yKeyframe != null) {
				Float yEnd = yKeyframe.endFrame;
				y = (Float) yInterpolator.getValueInternal(yKeyframe.startFrame, yEnd == null ? yKeyframe.startFrame : yEnd, yKeyframe.startValue,
						yKeyframe.endValue, yAnimation.getKeyframeProgress(), yAnimation.getInterpolatedKeyframeProgress(), yAnimation.progress);
			}
		}

		// x and y each fall back to currentPoint independently, so one axis can use a callback
		// while the other uses the plain animated value.
		if (x == null) {
			resultPoint.set(currentPoint.x, 0f);
		} else {
			resultPoint.set(x, 0f);
		}

		if (y == null) {
			resultPoint.set(resultPoint.x, currentPoint.y);
		} else {
			resultPoint.set(resultPoint.x, y);
		}

		return resultPoint;
	}
}
