/*
 * Checks MultiTypeWrapper built with four argument sets under Robolectric: an error listener, a
 * message sender with an id map, a byte-array wrapper, and a readiness check, with ShadowLog
 * catching what it logs.
 */
package callback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import l4.h90;
import l4.k01;
import l4.ri;
import l4.zr0;
import l4.zy;
import m3.c1_2;

@RunWith(RobolectricTestRunner.class)
public class MultiTypeWrapperTest {

    @Test
    public void adErrorCodeGoesToTheListenerAndARemoteExceptionIsLogged() {
        List<Integer> codes = new ArrayList<>();
        // The code 3 carried by the error object reaches the listener, and nothing else is added.
        new MultiTypeWrapper(codes::add, new zy()).e(new d3.a_2(3));
        assertEquals(Collections.singletonList(3), codes);

        RemoteException failure = new RemoteException("gone");
        new MultiTypeWrapper(code -> {
            throw failure;
        }, new zy()).e(new d3.a_2(3));
        // A RemoteException thrown by the listener does not escape e; it appears as the throwable
        // of the first log entry under the "Ads" tag.
        assertSame(failure, ShadowLog.getLogsForTag("Ads").get(0).throwable);
    }

    @Test
    public void validatorMessageCarriesTheId() {
        List<Map> sent = new ArrayList<>();
        // y(true) sends a message whose messageType is validatorHtmlLoaded and whose id comes from
        // the map.
        new MultiTypeWrapper(new zr0(sent::add), Collections.singletonMap("id", "42"), 3).y(true);
        assertEquals("validatorHtmlLoaded", sent.get(0).get("messageType"));
        assertEquals("42", sent.get(0).get("id"));
    }

    @Test
    public void wrapsTheDataWithItsLengthBesideTheDelegatesResult() {
        ri inner = new ri();
        byte[] data = {1, 2, 3};
        h90 wrapped = (h90) new MultiTypeWrapper((l4.qi) () -> inner, data, 4).zza();
        // The result keeps the same bytes, their length 3, and the exact object the delegate
        // returned.
        assertArrayEquals(data, wrapped.wrapped.data);
        assertEquals(3, wrapped.length);
        assertSame(inner, wrapped.inner);
    }

    @Test
    public void readinessIsTheControllers() {
        assertTrue(new MultiTypeWrapper(new k01(), new c1_2(true)).isReady());
        assertFalse(new MultiTypeWrapper(new k01(), new c1_2(false)).isReady());
    }
}
