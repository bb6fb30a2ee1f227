/*
 * Wraps the bound billing service and reports its answers through ResponseHandler's static
 * methods, which post them to registered observers. setContext must run before any request,
 * because each request returns false while no service is bound. unbind returns to that state.
 */
package com.obvono.lib;

import android.content.Context;

import com.android.vending.billing.MarketBillingService;

/**
 * Sends requests to the Market's billing service and hands its answers to ResponseHandler. Each
 * request returns false only when it could not be sent.
 */
public class BillingService {

	private MarketBillingService mService;

	public static class RequestPurchase {
	}

	public static class RestoreTransactions {
	}

	public void setContext(Context context)
	{
		// bind returns the service held in MarketBillingService.service, so replacing that field
		// changes what every later setContext binds.
		mService = MarketBillingService.bind(context);
	}

	public boolean checkBillingSupported()
	{
		return checkBillingSupported(null);
	}

	public boolean checkBillingSupported(String type)
	{
		if(mService == null)
			return false;
		int code = mService.checkBillingSupported(type);
		// Only code 0 counts as supported: 1 (RESULT_USER_CANCELED) and any out-of-range code give
		// false.
		ResponseHandler.checkBillingSupportedResponse(Consts.ResponseCode.valueOf(code) == Consts.ResponseCode.RESULT_OK, type);
		return true;
	}

	public boolean requestPurchase(String productId, String itemType, String developerPayload)
	{
		if(mService == null)
			return false;
		Consts.ResponseCode responseCode = Consts.ResponseCode.valueOf(mService.requestPurchase(productId, itemType, developerPayload));
		// On RESULT_OK, observers first hear a PURCHASED state change for one item, stamped with
		// the current time, and then the response code. For any other code they hear only the
		// response code: for example, 1 arrives as RESULT_USER_CANCELED and 6 as RESULT_ERROR.
		if(responseCode == Consts.ResponseCode.RESULT_OK)
			ResponseHandler.purchaseResponse(Consts.PurchaseState.PURCHASED, productId, 1, System.currentTimeMillis(), developerPayload);
		ResponseHandler.responseCodeReceived(new RequestPurchase(), responseCode);
		return true;
	}

	public void unbind()
	{
		mService = null;
	}
}
