/*
 * Drives InAppActivitySKT by swapping the static IAPLib.library, whose purchase-dialog answer
 * decides the outcome. The default cancel gives 257 and a completed purchase gives 256. An error
 * gives 258, with its two codes in the result Intent.
 */
package com.obvono.lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.feelingk.iap.IAPLib;

import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InAppActivitySKTTest {

	/**
	 * Seven backquote-separated fields; sixFieldsShowDialog drops the last one and expects the
	 * parameter dialog.
	 */
	private static final String SEVEN = "APPID`null`0`PID`name`tid`bp";

	@After
	public void reset()
	{
		// Puts back the default library so an overridden dialog doesn't leak into later tests.
		IAPLib.library = new IAPLib();
	}

	/** Makes the library's purchase dialog answer as reply does. */
	private static void answer(final Consumer<IAPLib.OnClientListener> reply)
	{
		IAPLib.library = new IAPLib() {
			@Override
			public void popPurchaseDlg(String arg1, String arg2, String arg3, String arg4)
			{
				// init stores the activity's IAPLibSetting in mSetting, so this answers the
				// listener the activity supplied.
				reply.accept(mSetting.ClientListener);
			}
		};
	}

	@Test
	public void unpaidPurchaseEndsCancelled()
	{
		InAppActivitySKT activity = InAppActivityMKTest.start(InAppActivitySKT.class, SEVEN);
		assertTrue(activity.isFinishing());
		assertEquals(257, shadowOf(activity).getResultCode());
	}

	@Test
	public void paidPurchaseEndsBought()
	{
		answer(listener -> listener.onItemPurchaseComplete());
		InAppActivitySKT activity = InAppActivityMKTest.start(InAppActivitySKT.class, SEVEN);
		assertTrue(activity.isFinishing());
		assertEquals(256, shadowOf(activity).getResultCode());
	}

	@Test
	public void libraryErrorRecordsCodesAndStaysOpen()
	{
		answer(listener -> listener.onError(5, 7));
		InAppActivitySKT activity = InAppActivityMKTest.start(InAppActivitySKT.class, SEVEN);
		// After onError, the activity is expected to stay open while already holding result 258.
		assertFalse(activity.isFinishing());
		assertEquals(258, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals(5, result.getIntExtra("resultData", 0));
		assertEquals(7, result.getIntExtra("resultData_sub", 0));
	}

	@Test
	public void sixFieldsShowDialog()
	{
		InAppActivityMKTest.assertParamsDialog(InAppActivityMKTest.start(InAppActivitySKT.class, "APPID`null`0`PID`name`tid"));
	}
}
