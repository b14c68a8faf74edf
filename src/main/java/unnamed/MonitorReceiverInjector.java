package unnamed;

import com.zalsavex.app.receiver.MonitorReceiver;

/**
 * Supplies dependencies to a MonitorReceiver instance.
 */
public interface MonitorReceiverInjector {
    void injectMonitorReceiver(MonitorReceiver receiver);
}
