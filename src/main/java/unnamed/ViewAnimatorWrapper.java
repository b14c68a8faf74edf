/*
 * Forwards animation settings to a View's ViewPropertyAnimator through a weak reference, so
 * holding the wrapper does not keep the view reachable. Each method looks the view up first and
 * does nothing once the view has been collected. All calls go to the view's animator, so settings
 * made here combine on that animator.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewAnimatorWrapper {
    public final WeakReference viewRef;

    public ViewAnimatorWrapper(View view) {
        this.viewRef = new WeakReference(view);
    }

    public final void setAlpha(float f) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().alpha(f);
        }
    }

    public final void cancelAnimation() {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public final void setDuration(long j) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().setDuration(j);
        }
    }

    public final void setListener(final AnimationCallback animationCallback) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            // A null callback clears the animator's listener; otherwise the callback is wrapped
            // together with the view in an AnimationCallbackAdapter.
            if (animationCallback != null) {
                view.animate().setListener(new AnimationCallbackAdapter(animationCallback, view));
            } else {
                view.animate().setListener(null);
            }
        }
    }

    public final void setTranslationY(float f) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().translationY(f);
        }
    }
}
