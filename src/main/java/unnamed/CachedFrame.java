/*
 * Holds one backdrop snapshot frame plus an optional expiry callback; release removes that
 * callback from the FrameCache main handler and then recycles the frame's bitmap.
 */
package unnamed;

public final class CachedFrame {
   public final BackdropSnapshotFrame frame;
   public Runnable expiry;

   public CachedFrame(BackdropSnapshotFrame frame) {
      this.frame = frame;
   }

   public final BackdropSnapshotFrame getFrame() {
      return this.frame;
   }

   public final Runnable getExpiry() {
      return this.expiry;
   }

   public final void setExpiry(Runnable expiry) {
      this.expiry = expiry;
   }

   public final void release() {
      Runnable callback = this.expiry;
      if (callback != null) {
         FrameCache.mainHandler.removeCallbacks(callback);
      }

      // Once recycled, the bitmap must not be drawn again.
      this.frame.getBitmap().recycle();
   }
}
