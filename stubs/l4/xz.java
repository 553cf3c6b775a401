/* Stand-in for Google Mobile Ads internals (not served here), as callback.MultiTypeWrapper names them. */
package l4;

import android.os.RemoteException;

/** Listens for an ad error code. */
public interface xz {
    void r(int code) throws RemoteException;
}
