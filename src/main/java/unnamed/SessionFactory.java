package unnamed;

/**
 * Returns a new SessionViewModel on each call, whatever class or extras are passed.
 */
public final class SessionFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    @Override
    public final CloseableViewModel create(jw clazz, ExtraMap extras) {
        return new SessionViewModel();
    }
}
