/*
 * Binder interface through which a VPN service reports alerts, as a type and a message, and status
 * codes.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface VpnServiceCallback extends IInterface {

    void onServiceAlert(int eventType, String message) throws RemoteException;

    void onServiceStatusChanged(int status);

}
