/*
 * Provider that returns a new VendorWorkerFactory on every get call.
 */
package unnamed;

public final class VendorProvider implements javax.inject.Provider {

    @Override
    public Object get() {
        return new VendorWorkerFactory();
    }
}
