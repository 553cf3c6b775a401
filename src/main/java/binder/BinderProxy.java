/*
 * Acts as the client end of a binder interface by wrapping a remote IBinder. obtainParcelWithToken
 * starts a request parcel stamped with the descriptor, the caller then writes its arguments, and
 * transactAndRead sends that parcel and returns the reply.
 */
package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
    public final String descriptor;
    public final IBinder remote;

    public BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public final Parcel obtainParcelWithToken() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    /**
     * The request parcel is recycled on every path, so the caller must not touch it afterward. The
     * reply is returned unrecycled and belongs to the caller. readException rethrows any exception
     * the remote side wrote into the reply, and the reply is recycled before that exception
     * leaves.
     */
    public final Parcel transactAndRead(int code, Parcel dataToSend) throws RemoteException {
        Parcel reply = Parcel.obtain();

        Parcel result;
        try {
            this.remote.transact(code, dataToSend, reply, 0);
            reply.readException();
            result = reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            dataToSend.recycle();
        }

        return result;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
