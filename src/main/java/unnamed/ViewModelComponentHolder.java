/*
 * Lazily fetches a component once, using double-checked locking. It obtains a u7 view model from
 * the owner's store through dw3, using an s7 factory over the owner and the owner's default
 * creation extras, and caches that view model's b field.
 */
package unnamed;

public final class ViewModelComponentHolder implements z11 {
    /**
     * Volatile so that a thread skipping the lock still sees the value written inside it.
     */
    public volatile q7 cachedComponent;
    public final Object componentLock;
    public final zy storeOwner;
    public final zy viewModelOwner;

    public ViewModelComponentHolder(final zy storeAndOwner) {
        this.componentLock = new Object();
        this.storeOwner = storeAndOwner;
        this.viewModelOwner = storeAndOwner;
    }

    @Override
    public final Object generatedComponent() {
        if (this.cachedComponent == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponent == null) {
                    final zy viewModelStoreOwner = this.storeOwner;
                    final zy owner = this.viewModelOwner;
                    final s7 provider = new s7(0, owner);
                    final ew3 viewModelStore = viewModelStoreOwner.getViewModelStore();
                    final b50 creationExtras = viewModelStoreOwner.getDefaultViewModelCreationExtras();
                    final dw3 viewModelProvider = new dw3(viewModelStore, provider, creationExtras);
                    final u7 viewModel = (u7) viewModelProvider.a(vs2.a(u7.class));
                    this.cachedComponent = viewModel.b;
                }
            }
        }
        return this.cachedComponent;
    }
}
