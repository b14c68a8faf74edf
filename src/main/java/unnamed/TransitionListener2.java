/*
 * Relays animator events for a VisibilityAnimatedDrawable according to mode. Mode 1, on end,
 * finishes the hide and then notifies every registered callback with onAnimationEnd. Mode 0, on
 * start, notifies the callbacks with onAnimationStart. Every other mode and event combination only
 * calls the superclass. Callbacks are skipped when the list is null or the drawable's
 * ignoreCallbacks is set.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;

public final class TransitionListener2 extends AnimatorListenerAdapter {
    public final int mode;
    public final VisibilityAnimatedDrawable host;

    public TransitionListener2(VisibilityAnimatedDrawable host, int mode) {
       super();
       this.mode = mode;
       this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
       switch ( mode ) {
          case 1:
             super.onAnimationEnd(animator);
             VisibilityAnimatedDrawable drawable = this.host;
             // finishHide runs before any callback is notified.
             VisibilityAnimatedDrawable.finishHide(drawable);
             ArrayList callbacks = drawable.animationCallbacks;
             if (callbacks != null && !drawable.ignoreCallbacks) {
                // The size is read once, so callbacks added during the loop are not visited in
                // this pass.
                int size = callbacks.size();
                for (int index = 0; index < size; index++) {
                   ((VisibilityAnimationCallback) callbacks.get(index)).onAnimationEnd(drawable);
                }
             }
             break;
          default:
             super.onAnimationEnd(animator);
       }
    }

    
    @Override public void onAnimationStart( final Animator animation ) {
       var mode = this.mode;
       switch ( mode ) {
          case 0:
             super.onAnimationStart( animation );
             final VisibilityAnimatedDrawable drawable = this.host;
             final ArrayList callbacks = drawable.animationCallbacks;
             if( callbacks != null && !drawable.ignoreCallbacks ) {
                // The start notification uses the same once-read size as the end notification.
                final int size = callbacks.size();
                for( int index = 0; index < size; index++ ) {
                   ( (VisibilityAnimationCallback) callbacks.get( index ) ).onAnimationStart( drawable );
                }
                break;
             }
             break;
          default:
             super.onAnimationStart( animation );
       }
    }
}
