package unnamed;

public final class SessionFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    @Override
    public final androidx.lifecycle.ViewModel create(kotlin.reflect.KClass clazz, androidx.lifecycle.viewmodel.CreationExtras extras) {
        return new SessionViewModel();
    }
}
