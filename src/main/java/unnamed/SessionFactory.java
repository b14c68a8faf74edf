package unnamed;

public final class SessionFactory implements ViewModelFactory {
    @Override
    public final CloseableViewModel create(jw clazz, ExtraMap extras) {
        return new SessionViewModel();
    }
}
