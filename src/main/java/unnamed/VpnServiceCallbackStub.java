/*
 * Turns incoming callback transactions into calls of the abstract onServiceStatusChanged and
 * onServiceAlert, checking the descriptor token first. asInterface gives a sender either this
 * object, in its own process, or a ServiceCallbackProxy over the remote binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving end of VpnServiceCallback; ServiceCallbackProxy is the sending end (code 1 status,
 * code 2 alert, same descriptor).
 */
public abstract class VpnServiceCallbackStub extends Binder implements VpnServiceCallback {
    public static final String DESCRIPTOR = "com.example.app.aidl.IServiceCallback";

    public VpnServiceCallbackStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static VpnServiceCallback asInterface(IBinder binder) {
        if (binder == null) return null;
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof VpnServiceCallback) return (VpnServiceCallback) local;
        // The proxy is built empty and gets its target binder through the remote field before it
        // is returned.
        ServiceCallbackProxy proxy = new ServiceCallbackProxy();
        proxy.remote = binder;
        return proxy;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Answers the framework's descriptor query without a token check.
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        switch (code) {
            case 1:
                data.enforceInterface(DESCRIPTOR);
                onServiceStatusChanged(data.readInt());
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface(DESCRIPTOR);
                // The type is read before the message because parcel reads must follow the
                // sender's write order. The message may be null.
                int type = data.readInt();
                onServiceAlert(type, data.readString());
                reply.writeNoException();
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
