/*
 * Base class for billing listeners. Subclasses implement the callbacks, and ResponseHandler
 * invokes them only through post, so they run on whatever thread the given Handler's looper
 * serves.
 */
package com.obvono.lib;

import android.app.Activity;
import android.os.Handler;

/**
 * Hears the answers of the billing service. ResponseHandler runs each callback through the Handler
 * given here.
 */
public abstract class PurchaseObserver {

	private final Handler mHandler;

	/**
	 * The activity is not kept; only the handler is stored.
	 */
	public PurchaseObserver(Activity activity, Handler handler)
	{
		mHandler = handler;
	}

	public abstract void onBillingSupported(boolean supported, String type);

	public abstract void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
			int quantity, long purchaseTime, String developerPayload);

	public abstract void onRequestPurchaseResponse(BillingService.RequestPurchase request, Consts.ResponseCode responseCode);

	public abstract void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
			Consts.ResponseCode responseCode);

	/**
	 * Package-private, so only classes in this package can queue work on the observer's handler.
	 */
	void post(Runnable runnable)
	{
		mHandler.post(runnable);
	}
}
