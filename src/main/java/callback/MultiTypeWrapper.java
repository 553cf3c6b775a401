/*
 * Adapts two stored objects to several callback interfaces at once. Which interface method is
 * meaningful depends on what the constructor put into primary and secondary. Each method casts
 * those fields to the types it expects, so a method called on a wrapper built for another use
 * throws ClassCastException. The int type records the construction variant and is read only by
 * d_6.
 */
package callback;

import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

import l4.a70;
import l4.g90;
import l4.gc0;
import l4.h90;
import l4.k01;
import l4.pi;
import l4.qi;
import l4.ri;
import l4.tr0;
import l4.vc2;
import l4.wc2;
import l4.xz;
import l4.zr0;
import l4.zy;

import m3.c1_2;

public class MultiTypeWrapper implements b_2, o3.c_2, qi, gc0, tr0 {
	public Object primary;
	public Object secondary;
	public final int type;

	public MultiTypeWrapper(int type) {
		this.type = type;
	}

	/**
	 * This general form serves the variants without a typed constructor, such as the Map and zr0
	 * pair read by y or the qi and byte array pair read by zza.
	 */
	public MultiTypeWrapper(Object primary, Object secondary, int type) {
		this.type = type;
		this.primary = primary;
		this.secondary = secondary;
	}

	public MultiTypeWrapper(xz listener, zy callback) {
		this.type = 2;
		this.primary = listener;
		this.secondary = callback;
	}

	@Override
	public final void d_6(Object result) {
		switch (this.type) {
			case 7:
				wc2 value = (wc2) result;
				return;
			case 8:
				value = (wc2) result;
				return;
			default:
				value = (wc2) result;
		}
	}

	/**
	 * The order is swapped here: the controller goes into primary, which isReady reads, and the
	 * source goes into secondary.
	 */
	public MultiTypeWrapper(k01 source, c1_2 controller) {
		this.type = 5;
		this.secondary = source;
		this.primary = controller;

	}

	public final boolean isReady() {
		return ((c1_2) this.primary).E();
	}

	/**
	 * The error's a() value is passed to the listener. A RemoteException is logged with an empty
	 * message rather than propagated.
	 */
	@Override
	public final void e(d3.a_2 error) {
		try {
			// makes the RemoteException handler below valid
			if (false) {
				throw (RemoteException) null;
			}
			((xz) this.primary).r(error.a());
		} catch (RemoteException e) {
			a70.e("", e);
		}

	}

	/**
	 * The loaded flag is ignored. The message always carries messageType validatorHtmlLoaded plus
	 * the id copied from the Map in secondary.
	 */
	@Override
	public final void y(boolean loaded) {
		zr0 target = (zr0) this.primary;
		Map params = (Map) this.secondary;
		HashMap map = new HashMap<>();
		map.put("messageType", "validatorHtmlLoaded");
		map.put("id", (String) params.get("id"));
		target.b.b(map);
	}

	public MultiTypeWrapper(vc2 source, String name) {
		this.type = 8;
		this.primary = source;
		this.secondary = name;
	}

	/**
	 * The delegate's ri is wrapped in an h90 together with a pi over the stored bytes and the byte
	 * count, for example 512 for a 512-byte array.
	 */
	@Override
	public final ri zza() {
		qi delegate = (qi) this.primary;
		byte[] data = (byte[]) this.secondary;
		int marker = g90.F;
		ri inner = delegate.zza();
		pi wrapped = new pi(data);
		return new h90(wrapped, data.length, inner);
	}
}
