/*
 * Drives InAppActivityMK under Robolectric by swapping the static MarketBillingService.service,
 * then checks the result code each purchase outcome leaves: 256 for bought, 257 for cancelled, 258
 * for failed. start and assertParamsDialog are shared with the T store test.
 */
package com.obvono.lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.MarketBillingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class InAppActivityMKTest {

	@After
	public void reset()
	{
		// Restores the default service so one test's override doesn't carry into the next.
		MarketBillingService.service = new MarketBillingService();
	}

	static <T extends Activity> T start(Class<T> type, String sendData)
	{
		T activity = Robolectric.buildActivity(type, new Intent().putExtra("sendData", sendData)).setup().get();
		// Idling the main looper runs work posted to the main thread, such as observer callbacks,
		// before any assertion reads the result.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Checks the "오류" dialog with checkParams' message, and that its button finishes the activity. */
	static void assertParamsDialog(Activity activity)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("오류", shadowOf(dialog).getTitle().toString());
		assertEquals("결제 메소드의 매개변수 값이 잘못 되었습니다.", shadowOf(dialog).getMessage().toString());
		// The activity must stay open until the positive button is clicked, and that click must
		// finish it.
		assertFalse(activity.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	private int resultFor(final int responseCode)
	{
		// An anonymous subclass fixes the code requestPurchase returns, and bind hands this
		// service to the activity.
		MarketBillingService.service = new MarketBillingService() {
			@Override
			public int requestPurchase(String productId, String itemType, String developerPayload)
			{
				return responseCode;
			}
		};
		InAppActivityMK activity = start(InAppActivityMK.class, "item_G");
		assertTrue(activity.isFinishing());
		return shadowOf(activity).getResultCode();
	}

	@Test
	public void unpaidPurchaseEndsCancelled()
	{
		InAppActivityMK activity = start(InAppActivityMK.class, "item_G");
		assertTrue(activity.isFinishing());
		// The default service answers RESULT_USER_CANCELED, which is expected to end as 257.
		assertEquals(257, shadowOf(activity).getResultCode());
	}

	@Test
	public void paidPurchaseEndsBought()
	{
		assertEquals(256, resultFor(MarketBillingService.RESULT_OK));
	}

	@Test
	public void otherResponseEndsFailed()
	{
		// Code 6 lies outside Consts.ResponseCode's range and so maps to RESULT_ERROR; the test
		// expects 258.
		assertEquals(258, resultFor(6));
	}

	@Test
	public void wrongSendDataShowsDialog()
	{
		// sendData "a`b" is not a plain item id, so the parameter dialog must appear instead of a
		// purchase.
		assertParamsDialog(start(InAppActivityMK.class, "a`b"));
	}
}
