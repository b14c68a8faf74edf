package unnamed;

public abstract class ThreadBoundDispatcher extends EventLoopBase {
    /**
     * Hands the delayed task over to the shared fallback executor.
     */
    public void dispatchDelayed(long timeMillis, DelayedTask runnable) {
        FallbackExecutor.INSTANCE.schedule(timeMillis, runnable);
    }

    /**
     * Subclasses supply the Thread this dispatcher creates.
     */
    public abstract Thread createThread();
}
