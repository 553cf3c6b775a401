/*
 * Sends an int to a doubling stub through BinderProxy under Robolectric and checks three cases. A
 * parcel begun with the interface token reaches the stub and returns the doubled value. A parcel
 * without the token is refused with SecurityException. An exception the stub writes into the reply
 * is thrown again to the caller.
 */
package binder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderTest {
    private static final String DESCRIPTOR = "app.wallpaper.IDoubler";

    /** Doubles the number it is sent; refuses negative ones with an exception for the caller. */
    private static final BinderStub DOUBLER = new BinderStub(DESCRIPTOR) {
        @Override
        public boolean handleTransaction(int code, Parcel data, Parcel reply) {
            int number = data.readInt();
            if (number < 0) {
                // The exception goes into the reply in place of a result, and reading the reply
                // throws it again with its message, as the third test expects.
                reply.writeException(new IllegalArgumentException("negative"));
            } else {
                reply.writeNoException();
                reply.writeInt(number * 2);
            }
            return true;
        }
    };

    private final BinderProxy proxy = new BinderProxy(DOUBLER, DESCRIPTOR);

    @Test
    public void transactionWithTheInterfaceTokenReachesTheStub() throws Exception {
        Parcel data = proxy.obtainParcelWithToken();
        data.writeInt(21);
        Parcel reply = proxy.transactAndRead(1, data);
        assertEquals(42, reply.readInt());
        reply.recycle();
    }

    @Test
    public void transactionWithoutTheTokenIsRefused() {
        Parcel data = Parcel.obtain();
        data.writeInt(21);
        // A plain Parcel.obtain carries no interface token, so the call must be refused.
        assertThrows(SecurityException.class, () -> proxy.transactAndRead(1, data));
    }

    @Test
    public void exceptionWrittenByTheStubComesBackToTheCaller() {
        Parcel data = proxy.obtainParcelWithToken();
        data.writeInt(-1);
        IllegalArgumentException thrown = assertThrows(IllegalArgumentException.class, () -> proxy.transactAndRead(1, data));
        assertEquals("negative", thrown.getMessage());
    }
}
