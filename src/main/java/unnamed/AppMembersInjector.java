package unnamed;

import com.zalsavex.app.data.repository.GameRepository;
import com.zalsavex.app.data.repository.UserRepository;

/**
 * Field injector for MeFragment. Each provider's get() runs on every injectMembers call, so the
 * provider decides whether instances are shared or fresh.
 */
public final class AppMembersInjector implements FieldInjector {
    public final InstanceProvider userRepositoryProvider;

    public final InstanceProvider gameRepositoryProvider;

    public final InstanceProvider vpnAccelerationManagerProvider;

    public AppMembersInjector(InstanceProvider userRepositoryProvider,
            InstanceProvider gameRepositoryProvider,
            InstanceProvider vpnAccelerationManagerProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.gameRepositoryProvider = gameRepositoryProvider;
        this.vpnAccelerationManagerProvider = vpnAccelerationManagerProvider;
    }

    public void injectMembers(MeFragment instance) {
        // The casts assume each provider yields the matching type; a wrong binding fails here with
        // ClassCastException.
        injectUserRepository(instance, (UserRepository) userRepositoryProvider.get());
        injectGameRepository(instance, (GameRepository) gameRepositoryProvider.get());
        injectVpnAccelerationManager(instance, (AccelerationController) vpnAccelerationManagerProvider.get());
    }

    /**
     * Untyped entry point; anything other than a MeFragment throws ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((MeFragment) instance);
    }

    public static FieldInjector create(
        InstanceProvider userRepositoryProvider, InstanceProvider gameRepositoryProvider,
        InstanceProvider vpnAccelerationManagerProvider) {
        return new AppMembersInjector(userRepositoryProvider, gameRepositoryProvider, vpnAccelerationManagerProvider);
    }

    /**
     * These static setters let a single field be set without building a full injector.
     */
    public static void injectUserRepository(MeFragment instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    public static void injectGameRepository(MeFragment instance, GameRepository gameRepository) {
        instance.gameRepository = gameRepository;
    }

    public static void injectVpnAccelerationManager(MeFragment instance,
            AccelerationController vpnAccelerationManager) {
        instance.vpnAccelerationManager = vpnAccelerationManager;
    }
}
