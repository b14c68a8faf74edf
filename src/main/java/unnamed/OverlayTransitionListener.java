/*
 * Keeps an overlay view in the scene root's overlay while a transition animates, and removes it
 * when the animation ends, pauses or the transition is cancelled. While the view is in the
 * overlay, holderView is tagged with it under save_overlay_view. restoreOverlayView clears that
 * tag, detaches the view and resets overlayAttached. The flag starts true, so a cancel before any
 * animation event still cleans up.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.R;

public final class OverlayTransitionListener extends AnimatorListenerAdapter implements TransitionListener {

  public final OverlayHost transitionHost;
  public boolean overlayAttached = true;
  public final ViewGroup sceneRoot;
  public final View overlayView;
  public final View holderView;

  public OverlayTransitionListener(
      OverlayHost transitionHost,
      ViewGroup sceneRoot,
      View overlayView,
      View holderView) {
    this.transitionHost = transitionHost;
    this.sceneRoot = sceneRoot;
    this.overlayView = overlayView;
    this.holderView = holderView;
  }

  @Override
  public final void onTransitionStart(Transition transition) {
  }

  @Override
  public final void onTransitionEnd(Transition transition) {
    transition.removeListener(this);
  }

  @Override
  public final void onTransitionCancel(Transition transition) {
    // Checking the flag stops a cancel from removing the view a second time after the animation
    // has already restored it.
    if (overlayAttached) {
      restoreOverlayView();
    }
  }

  @Override
  public final void onTransitionPause() {
  }

  @Override
  public final void onTransitionResume() {
  }

  @Override
  public final void onAnimationStart(Animator animator, boolean isReverse) {
    // Only a reverse run re-adds the view, because a forward run ends by removing it.
    if (isReverse) {
      holderView.setTag(R.id.save_overlay_view, overlayView);
      sceneRoot.getOverlay().add(overlayView);
      overlayAttached = true;
    }
  }

  @Override
  public final void onAnimationEnd(Animator animator, boolean isReverse) {
    if (!isReverse) {
      restoreOverlayView();
    }
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    restoreOverlayView();
  }

  @Override
  public final void onAnimationPause(Animator animator) {
    // overlayAttached stays true while paused, so a later cancel still clears the tag.
    sceneRoot.getOverlay().remove(overlayView);
  }

  @Override
  public final void onAnimationResume(Animator animator) {
    if (overlayView.getParent() == null) {
      sceneRoot.getOverlay().add(overlayView);
    } else {
      // The view already has a parent, so the host resets the overlay instead.
      transitionHost.resetOverlay();
    }
  }

  public final void restoreOverlayView() {
    holderView.setTag(R.id.save_overlay_view, null);
    sceneRoot.getOverlay().remove(overlayView);
    overlayAttached = false;
  }
}
