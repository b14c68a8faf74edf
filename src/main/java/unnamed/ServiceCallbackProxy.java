/*
 * Client-side Binder proxy that forwards two callbacks to a remote object as synchronous
 * transactions. Code 1 carries a status int, and code 2 carries a level and a message. Each call
 * writes the interface token first, waits for the reply, rethrows any remote exception carried in
 * it, and recycles both parcels.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceCallbackProxy implements VpnServiceCallback {
    public IBinder remote;

    public String getInterfaceDescriptor() {
        return "com.example.app.aidl.IServiceCallback";
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void onServiceStatusChanged(int status) {
        try {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.example.app.aidl.IServiceCallback");
                _data.writeInt(status);
                this.remote.transact(1, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        } catch (RemoteException e) {
            // Converts the checked RemoteException into an undeclared throw, since this method
            // declares none.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onServiceAlert(int level, String message) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken("com.example.app.aidl.IServiceCallback");
            _data.writeInt(level);
            _data.writeString(message);
            // Flag 0 makes the call block until the remote side replies.
            this.remote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
