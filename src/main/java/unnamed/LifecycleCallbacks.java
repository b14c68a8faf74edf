/*
 * Callback contract with three hooks: open, close and reset.
 */
package unnamed;

public interface LifecycleCallbacks {
    public abstract void onOpen();

    public abstract void onClose();

    public abstract void onReset();
}
