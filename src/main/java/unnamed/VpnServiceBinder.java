/*
 * Carries the acceleration service's calls across processes: a client reads the service status as
 * an int and registers or unregisters a VpnServiceCallback. Stub unpacks each incoming transaction
 * in the service and calls its abstract methods. Proxy packs the same calls in the client, and
 * asInterface chooses between the two. Each call writes the descriptor as a token first, and each
 * reply starts with an exception slot, so the reads on each end must mirror the other end's
 * writes.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The acceleration service's binder interface, as an AIDL compiler writes it: the status ordinal
 * and callback registration. Transaction codes 1 to 3 and the descriptor must match on both ends.
 */
public interface VpnServiceBinder extends IInterface {
    String DESCRIPTOR = "com.example.app.aidl.IService";

    int getStatus() throws RemoteException;

    void registerCallback(VpnServiceCallback callback) throws RemoteException;

    void unregisterCallback(VpnServiceCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements VpnServiceBinder {
        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface in the same
            // process return it, so asInterface skips the proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object in the service's own process, a proxy in any other. */
        public static VpnServiceBinder asInterface(IBinder binder) {
            // A null binder gives a null interface, not a proxy.
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof VpnServiceBinder) return (VpnServiceBinder) local;
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The framework's descriptor query is answered with the descriptor alone, before any
            // token check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case 1:
                    // Throws SecurityException when the token Proxy wrote differs from the
                    // descriptor.
                    data.enforceInterface(DESCRIPTOR);
                    int status = getStatus();
                    reply.writeNoException();
                    reply.writeInt(status);
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    // The callback arrives as a raw binder and is wrapped by the callback stub's
                    // asInterface. A null binder becomes a null callback.
                    registerCallback(VpnServiceCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    unregisterCallback(VpnServiceCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    final class Proxy implements VpnServiceBinder {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public int getStatus() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                // Flags 0 make the call wait for the service's reply.
                remote.transact(1, data, reply, 0);
                // Rethrows an exception the service wrote in place of writeNoException, before the
                // status int is read.
                reply.readException();
                return reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void registerCallback(VpnServiceCallback callback) throws RemoteException {
            transactCallback(2, callback);
        }

        @Override
        public void unregisterCallback(VpnServiceCallback callback) throws RemoteException {
            transactCallback(3, callback);
        }

        private void transactCallback(int code, VpnServiceCallback callback) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                // A null callback is sent as a null binder, which the service unwraps back to
                // null.
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
