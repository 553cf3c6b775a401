/*
 * Serves as the base for the server side of a binder interface. Subclasses override
 * handleTransaction, and onTransact routes each incoming call to it once the code has been
 * checked.
 */
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    public BinderStub(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    public boolean handleTransaction(int code, Parcel data, Parcel reply) {
        return false;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // 16777215 equals IBinder.LAST_CALL_TRANSACTION. Higher codes are offered to Binder's own
        // handling first, while user codes must carry the descriptor token attached in the
        // constructor, or enforceInterface throws.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(this.getInterfaceDescriptor());
        }

        // The default returns false, so a code no subclass handles is reported as unhandled.
        return this.handleTransaction(code, data, reply);
    }
}
