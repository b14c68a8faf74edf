/*
 * Forwards touches to a delegate view. A gesture is captured only if it goes down inside
 * delegateBounds, and touchStarted carries that choice through move and up until cancel. Forwarded
 * points are moved into the delegate's coordinates using the top-left of extraBounds as the
 * origin, or snapped to the delegate's centre when the point is inside the slop area but outside
 * extraBounds.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

public final class ExpandedTouchDelegate extends TouchDelegate {
   public final View delegateView;
   public final Rect delegateBounds;
   public final Rect slopBounds;
   public final Rect extraBounds;
   public boolean touchStarted;
   public final int touchSlop;

   public ExpandedTouchDelegate(View delegateView, Rect delegateBounds, Rect extraBounds) {
      super(delegateBounds, delegateView);
      this.touchSlop = ViewConfiguration.get(delegateView.getContext()).getScaledTouchSlop();
      this.delegateBounds = new Rect();
      this.slopBounds = new Rect();
      this.extraBounds = new Rect();
      this.delegateBounds.set(delegateBounds);
      this.slopBounds.set(delegateBounds);
      // A negative inset grows the rectangle: with a slop of 8, bounds 0,0,100,50 become
      // -8,-8,108,58.
      int inset = -this.touchSlop;
      this.slopBounds.inset(inset, inset);
      this.extraBounds.set(extraBounds);
      this.delegateView = delegateView;
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      int x = (int)event.getX();
      int y = (int)event.getY();
      boolean sendToDelegate = false;
      // false once a touch has left the slop area
      boolean hit = true;
      switch(event.getAction()) {
      // ACTION_DOWN decides capture for the whole gesture.
      case 0:
         this.touchStarted = this.delegateBounds.contains(x, y);
         sendToDelegate = this.touchStarted;
         break;
      case 1:
      case 2:
         sendToDelegate = this.touchStarted;
         if (sendToDelegate && !this.slopBounds.contains(x, y)) {
            hit = false;
         }
         break;
      // ACTION_CANCEL is still forwarded if the gesture was captured, and then capture ends.
      case 3:
         sendToDelegate = this.touchStarted;
         this.touchStarted = false;
         break;
      // Any other action code is never forwarded.
      default:
         break;
      }

      if (sendToDelegate) {
         Rect extraBounds = this.extraBounds;
         View delegateView = this.delegateView;
         if (hit && !extraBounds.contains(x, y)) {
            // Integer division: a 101 by 40 view receives the point 50,20.
            event.setLocation((float)(delegateView.getWidth() / 2), (float)(delegateView.getHeight() / 2));
         } else {
            // The point is shifted by the origin of extraBounds, so x 30 with left 10 becomes 10.
            event.setLocation((float)(x - extraBounds.left), (float)(y - extraBounds.top));
         }

         return delegateView.dispatchTouchEvent(event);
      }

      return false;
   }
}
