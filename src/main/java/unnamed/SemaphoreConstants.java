/*
 * Semaphore tuning values and marker objects, each created once in the static initializer.
 */
package unnamed;

public abstract class SemaphoreConstants {
   public static final int MAX_SPIN_CYCLES;
   public static final FoldingOrientation PERMIT;
   public static final FoldingOrientation TAKEN;
   public static final FoldingOrientation BROKEN;
   public static final FoldingOrientation CANCELLED;
   public static final int SEGMENT_SIZE;

   static {
      int defaultValue = 0x64;
      // Obtained from da4.N with a default of 100 (0x64), the
      // kotlinx.coroutines.semaphore.maxSpinCycles key, and 12.
      MAX_SPIN_CYCLES = da4.N(defaultValue, "kotlinx.coroutines.semaphore.maxSpinCycles", 0xC);
      PERMIT = new FoldingOrientation("PERMIT", 2);
      TAKEN = new FoldingOrientation("TAKEN", 2);
      BROKEN = new FoldingOrientation("BROKEN", 2);
      CANCELLED = new FoldingOrientation("CANCELLED", 2);
      defaultValue = 0x10;
      // The same call with a default of 16 and the segmentSize key.
      SEGMENT_SIZE = da4.N(defaultValue, "kotlinx.coroutines.semaphore.segmentSize", 0xC);
   }
}
