/*
 * Observer adapter that forwards each onChanged value to a wrapped callback. Equality and hashing
 * follow that callback, so two adapters around the same callback count as the same observer.
 */
package unnamed;

public final class DelegatingObserver implements ChangeObserver, DelegateProvider {
    public final ChangeCallback delegate;

    public DelegatingObserver(ChangeCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onChanged(Object obj) {
        this.delegate.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Only objects that are both a ChangeObserver and a DelegateProvider can be equal, and
        // then only when their delegates compare equal.
        if (!(obj instanceof ChangeObserver) || !(obj instanceof DelegateProvider)) {
            return false;
        }
        return ObjectsUtils.areEqual(getFunctionDelegate(), ((DelegateProvider) obj).getFunctionDelegate());
    }

    @Override
    public final CallableRef getFunctionDelegate() {
        return this.delegate;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
