/*
 * Injects dependencies into MonitorReceiver; the static helper writes the repository field
 * directly.
 */
package unnamed;

import com.zalsavex.app.data.repository.UserRepository;

import com.zalsavex.app.receiver.MonitorReceiver;

public interface MonitorReceiverInjector {
    void injectMonitorReceiver(MonitorReceiver receiver);

    static void injectUserRepository(MonitorReceiver receiver, UserRepository userRepository) {
        receiver.userRepository = userRepository;
    }
}
