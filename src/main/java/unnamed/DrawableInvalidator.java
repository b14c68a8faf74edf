/*
 * Redraws a drawable whenever a listener created by the factory reports invalidation, and ignores
 * item add or remove notices. The constructor does all the wiring: it creates the listener,
 * registers it with the registry, then subscribes itself to that listener.
 */
package unnamed;

import java.util.List;

public final class DrawableInvalidator implements DrawableCallbacks, ListChangeListener {
    public final Drawable2 drawable;
    public final Listener2 listener;
    public Subscription subscription;

    public DrawableInvalidator(Drawable2 drawable, Registry registry, Factory2 factory) {
        this.drawable = drawable;
        this.listener = factory.delegate.create();
        registry.register(listener);
        listener.addListener(this);
    }

    // Modulo whose result takes the sign of the divisor
    public static int floorMod(int dividend, int divisor) {
        // Truncating division is corrected down by one when the signs differ and there is a
        // remainder. For example, floorMod(-7, 3) gives quotient -2, which is adjusted to -3, so
        // the result is -7 - (-9) = 2. A divisor of zero throws ArithmeticException.
        int quotient = dividend / divisor;
        return dividend - ((dividend ^ divisor) < 0 && quotient * divisor != dividend ? quotient - 1 : quotient) * divisor;
    }

    @Override
    public final void onItemsChanged(List added, List removed) {
    }

    @Override
    public final void onInvalidated() {
        drawable.invalidateSelf();
    }
}
