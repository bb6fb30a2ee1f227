package com.android.vending.billing;

import android.content.Context;

/**
 * Stand-in for the Google Market's in-app billing service, which can't be had here. It says
 * billing is supported and answers every purchase unpaid (RESULT_USER_CANCELED). Its codes are
 * the Market's: 0 RESULT_OK, 1 RESULT_USER_CANCELED, others are failures.
 */
public class MarketBillingService {

	public static final int RESULT_OK = 0;
	public static final int RESULT_USER_CANCELED = 1;

	/** The service that bind connects to. */
	public static MarketBillingService service = new MarketBillingService();

	public static MarketBillingService bind(Context context)
	{
		return service;
	}

	public int checkBillingSupported(String itemType)
	{
		return RESULT_OK;
	}

	/** Returns the response code; RESULT_OK means the purchase was made. */
	public int requestPurchase(String productId, String itemType, String developerPayload)
	{
		return RESULT_USER_CANCELED;
	}
}
