package unnamed;

/**
 * Base runnable carrying a mutable delay in milliseconds and a repeat flag, which default to 0 and
 * false.
 */
public abstract class TimedRunnable implements Runnable {
    public long delayMillis;
    public boolean repeating;

    public TimedRunnable( long delay, boolean repeat ) {
        this.delayMillis = delay;
        this.repeating = repeat;
    }

   public TimedRunnable() {
      this( 0L, false );
   }
}
