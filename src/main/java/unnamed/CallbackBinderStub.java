/*
 * Binder-side stub for CallbackInterface. Transaction code 1 carries a string array that is read
 * from the parcel and handed to handleStrings, the descriptor query is answered with DESCRIPTOR,
 * and any other code falls through to Binder's default handling.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CallbackBinderStub extends Binder implements CallbackInterface {

    public CallbackBinderStub() {
        // Registering under DESCRIPTOR lets queryLocalInterface return this object to callers in
        // the same process.
        this.attachInterface(this, DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return (IBinder) this;
    }

    @Override
    public final boolean onTransact( final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        String descriptor = DESCRIPTOR;
        // Only user transaction codes in 1..0xFFFFFF must carry the interface token, and a
        // mismatched token makes enforceInterface throw.
        if (code >= 1 && code <= 0xFFFFFF) {
            data.enforceInterface(descriptor);
        }
        // 0x5F4E5446 is the interface-descriptor query transaction.
        if (code == 0x5F4E5446) {
            reply.writeString(descriptor);
            return true;
        } else if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        } else {
            // Concrete subclasses must also be StringArrayReceiver, or the cast below throws
            // ClassCastException.
            final String[] array = data.createStringArray();
            ((StringArrayReceiver) this).handleStrings(array);
            return true;
        }
    }
}
