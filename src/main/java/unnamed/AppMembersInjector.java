/*
 * Dagger members injector that fills three fields of a MeFragment: the user repository, the game
 * repository and the acceleration controller. injectMembers takes one instance from each provider
 * at call time and passes it to a static setter that writes the field directly. The Object
 * overload casts and delegates, so an argument that is not a MeFragment raises ClassCastException.
 * The static setters can also be called on their own to set a single field.
 */
package unnamed;

import javax.inject.Provider;

import dagger.MembersInjector;

import com.zalsavex.app.data.repository.GameRepository;
import com.zalsavex.app.data.repository.UserRepository;

public final class AppMembersInjector implements MembersInjector {
    public final Provider userRepositoryProvider;

    public final Provider gameRepositoryProvider;

    public final Provider vpnAccelerationManagerProvider;

    public AppMembersInjector(Provider userRepositoryProvider,
            Provider gameRepositoryProvider,
            Provider vpnAccelerationManagerProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.gameRepositoryProvider = gameRepositoryProvider;
        this.vpnAccelerationManagerProvider = vpnAccelerationManagerProvider;
    }

    public void injectMembers(MeFragment instance) {
        // The providers are asked on every injection, so whether instances are shared depends on
        // how the providers were built.
        injectUserRepository(instance, (UserRepository) userRepositoryProvider.get());
        injectGameRepository(instance, (GameRepository) gameRepositoryProvider.get());
        // The third provider must yield an AccelerationController2, or the cast fails.
        injectVpnAccelerationManager(instance, (AccelerationController2) vpnAccelerationManagerProvider.get());
    }

    public void injectMembers(Object instance) {
        injectMembers((MeFragment) instance);
    }

    public static MembersInjector create(
        Provider userRepositoryProvider, Provider gameRepositoryProvider,
        Provider vpnAccelerationManagerProvider) {
        return new AppMembersInjector(userRepositoryProvider, gameRepositoryProvider, vpnAccelerationManagerProvider);
    }

    public static void injectUserRepository(MeFragment instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    public static void injectGameRepository(MeFragment instance, GameRepository gameRepository) {
        instance.gameRepository = gameRepository;
    }

    public static void injectVpnAccelerationManager(MeFragment instance,
            AccelerationController2 vpnAccelerationManager) {
        instance.vpnAccelerationManager = vpnAccelerationManager;
    }
}
