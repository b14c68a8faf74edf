/*
 * Builds each object of the application component on request: get() switches on the id given at
 * construction and either constructs the object directly or calls a factory. Dependencies come
 * from the component's other providers, such as databaseProvider, userRepositoryProvider and
 * accelerationControllerProvider. Building one binding can therefore make those providers build
 * theirs first, under whatever scoping the component gives them. The worker factories (ids 0 and
 * 5) receive this provider itself.
 */
package unnamed;

import com.zalsavex.app.data.repository.GameRepository_Factory;
import com.zalsavex.app.data.repository.GameRequestRepository_Factory;
import com.zalsavex.app.data.repository.NodeRepository;
import com.zalsavex.app.data.repository.NodeRepository_Factory;
import com.zalsavex.app.data.repository.PaymentRepository_Factory;
import com.zalsavex.app.data.repository.PurchaseRecordRepository_Factory;
import com.zalsavex.app.data.repository.PurchaseRepository;
import com.zalsavex.app.data.repository.PurchaseRepository_Factory;
import com.zalsavex.app.data.repository.TeamLeaderRepository_Factory;
import com.zalsavex.app.data.repository.UserRepository;
import com.zalsavex.app.data.repository.UserRepository_Factory;
import com.zalsavex.app.database.DatabaseModule_ProvideBannerDaoFactory;
import com.zalsavex.app.database.DatabaseModule_ProvideGameDaoFactory;
import com.zalsavex.app.database.DatabaseModule_ProvideGameGroupDaoFactory;
import com.zalsavex.app.database.DatabaseModule_ProvideProfileDatabaseFactory;
import com.zalsavex.app.database.ProfileDatabase;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

/**
 * One provider class for all of the application component's bindings, told apart by id (see the
 * fields of AppComponent). Scoping (DoubleCheck / SingleCheck) is applied by the component.
 */
public final class AppSwitchingProvider<T> implements dagger.internal.Provider<T> {
    /**
     * get() reads this component's providers and context module on every call, so they must be set
     * before the first get().
     */
    public final AppComponent component;
    /**
     * This value is fixed per instance, so a given provider object builds the same binding on
     * every call.
     */
    public final int id;

    public AppSwitchingProvider(AppComponent component, int id) {
        this.component = component;
        this.id = id;
    }

    /**
     * The casts are unchecked. They are correct only while each id matches the type the component
     * expects from the provider that holds it.
     */
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        switch (id) {
            case 0:
                return (T) new ReportNodeAccelerateWorkerFactory(this);
            case 1:
                // For id 1, UserRepository gets a banner DAO taken from the ProfileDatabase. That
                // database comes from databaseProvider, so it may be created here on first use.
                return (T) UserRepository_Factory.newInstance(
                        DatabaseModule_ProvideBannerDaoFactory.provideBannerDao((ProfileDatabase) component.databaseProvider.get()));
            case 4:
                // Id 4 may cause the user repository and the acceleration controller to be built
                // first, through their providers.
                return (T) new AccelerationController2(
                        ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule),
                        (UserRepository) component.userRepositoryProvider.get(),
                        (AccelerationController) component.accelerationControllerProvider.get());
            case 5:
                return (T) new ReportStateWorkerFactory(this);
            case 11:
                return (T) DatabaseModule_ProvideProfileDatabaseFactory.provideProfileDatabase(
                        ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule));
            case 17:
                return (T) new AccelerationController(
                        ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule));
            case 18: {
                // The database is read once into a local variable, so both DAOs and the repository
                // get the same object from this single get().
                ProfileDatabase database = (ProfileDatabase) component.databaseProvider.get();
                return (T) GameRepository_Factory.newInstance(DatabaseModule_ProvideGameDaoFactory.provideGameDao(database),
                        DatabaseModule_ProvideGameGroupDaoFactory.provideGameGroupDao(database), database);
            }
            case 19:
                return (T) NodeRepository_Factory.newInstance();
            case 20:
                return (T) PurchaseRepository_Factory.newInstance();
            case 21:
                return (T) PaymentRepository_Factory.newInstance();
            case 22:
                return (T) PurchaseRecordRepository_Factory.newInstance();
            case 23:
                // Id 23 builds on whatever purchaseRepositoryProvider returns.
                return (T) TeamLeaderRepository_Factory.newInstance((PurchaseRepository) component.purchaseRepositoryProvider.get());
            case 24:
                return (T) GameRequestRepository_Factory.newInstance();
            case 25:
                // Id 25 gets the acceleration controller and the node repository from the
                // component's providers.
                return (T) new NodeAccelerationController((AccelerationController) component.accelerationControllerProvider.get(),
                        (NodeRepository) component.nodeRepositoryProvider.get());
            default:
                // No binding is known for this id.
                throw new AssertionError(id);
        }
    }
}
