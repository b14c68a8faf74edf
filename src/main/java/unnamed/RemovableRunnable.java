/*
 * Calling b passes the stored runnable to removeCallbacks on the c field of the owner given at
 * construction.
 */
package unnamed;

public final class RemovableRunnable implements sf0 {
    public final n51 owner;
    public final Runnable removeCallback;

    public RemovableRunnable(n51 owner, Runnable removeCallback) {
        this.owner = owner;
        this.removeCallback = removeCallback;
    }

    @Override
    public final void b() {
        this.owner.c.removeCallbacks(this.removeCallback);
    }
}
