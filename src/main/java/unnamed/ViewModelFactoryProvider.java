/*
 * Factory whose kind decides the ViewModel it builds: 0 creates FragmentStateViewModel(true), and
 * any other value creates a LoaderStateViewModel. The requested class is ignored.
 */
package unnamed;

public final class ViewModelFactoryProvider implements androidx.lifecycle.ViewModelProvider.Factory {
    public final int kind;

    public ViewModelFactoryProvider(int i) {
        this.kind = i;
    }

    @Override
    public final CloseableViewModel create(Class cls) {
        switch (this.kind) {
            case 0:
                return new FragmentStateViewModel(true);
            default:
                return new LoaderStateViewModel();
        }
    }
}
