/*
 * Checks Utils' store-dependent lookups under Robolectric. Each test sets the global
 * GzData.SELECTED_PROVIDER and Utils.PKGNAME, and both are restored after every test.
 */
package com.obvono.flicktraffic_G;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.obvono.lib.utils.GzData;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@After
	public void reset()
	{
		// Resetting to 19 and null keeps one test's provider or package choice from leaking into
		// the next.
		GzData.SELECTED_PROVIDER = 19;
		Utils.PKGNAME = null;
	}

	/**
	 * Sets the provider codes 16 to 20 in turn and collects either getStoreLink or getPType, so
	 * values[i] matches codes[i].
	 */
	private String[] forProviders(boolean link)
	{
		String[] values = new String[5];
		int[] codes = {16, 17, 18, 19, 20};
		for(int i = 0; i < codes.length; i++) {
			GzData.SELECTED_PROVIDER = codes[i];
			values[i] = link ? Utils.getStoreLink() : Utils.getPType();
		}
		return values;
	}

	@Test
	public void getPType()
	{
		// Expected mapping: 16 gives "2", 17 gives "3", 18 gives "4", 19 gives "1", and the
		// unknown code 20 gives null.
		assertArrayEquals(new String[] {"2", "3", "4", "1", null}, forProviders(false));
	}

	@Test
	public void getStoreLink()
	{
		assertArrayEquals(new String[] {Utils.TSTORE, Utils.OLLEH, Utils.OZSTORE, Utils.GOOGLEMARKET, null}, forProviders(true));
	}

	@Test
	public void getStorePid()
	{
		// Both item ids are expected to yield the second row of Define.PID_ARRAY.
		assertArrayEquals(new String[] {"51200011804787"}, Utils.getStorePid("item_K"));
		assertArrayEquals(new String[] {"51200011804787"}, Utils.getStorePid("item_G"));
		Utils.PKGNAME = null;
		assertNull(Utils.getStorePid("item_X"));
	}

	@Test
	public void getTID() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress("AA:BB:CC:DD:EE:0F");
		shadowOf((WifiManager)context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);

		// getTID joins its fields with "||". With no device id, only a timestamp and the MAC,
		// lower-cased and without colons, remain.
		String[] parts = Utils.getTID(context).split("\\|\\|");
		assertEquals(2, parts.length);
		assertEquals("aabbccddee0f", parts[1]);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		// The timestamp is parsed as yyyyMMddHHmmss in GMT+9 and must lie within a minute of now.
		format.setTimeZone(TimeZone.getTimeZone("GMT+9"));
		assertTrue(parts[0].matches("\\d{14}"));
		assertTrue(Math.abs(format.parse(parts[0]).getTime() - System.currentTimeMillis()) < 60000);

		// Once a device id is set, it sits between the stamp and the MAC, for example
		// stamp||123||aabbccddee0f.
		shadowOf((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("123");
		assertTrue(Utils.getTID(context).matches("\\d{14}\\|\\|123\\|\\|aabbccddee0f"));
	}
}
