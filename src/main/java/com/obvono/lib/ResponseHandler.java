package com.obvono.lib;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Hands each answer that BillingService gets to every registered observer.
 */
public class ResponseHandler {

	private static final Set<PurchaseObserver> sObservers = new LinkedHashSet<PurchaseObserver>();

	public static synchronized void register(PurchaseObserver observer)
	{
		sObservers.add(observer);
	}

	public static synchronized void unregister(PurchaseObserver observer)
	{
		sObservers.remove(observer);
	}

	static synchronized void checkBillingSupportedResponse(final boolean supported, final String type)
	{
		for(final PurchaseObserver observer : sObservers)
			observer.post(() -> observer.onBillingSupported(supported, type));
	}

	static synchronized void purchaseResponse(final Consts.PurchaseState purchaseState, final String itemId,
			final int quantity, final long purchaseTime, final String developerPayload)
	{
		for(final PurchaseObserver observer : sObservers)
			observer.post(() -> observer.onPurchaseStateChange(purchaseState, itemId, quantity, purchaseTime, developerPayload));
	}

	static synchronized void responseCodeReceived(final BillingService.RequestPurchase request,
			final Consts.ResponseCode responseCode)
	{
		for(final PurchaseObserver observer : sObservers)
			observer.post(() -> observer.onRequestPurchaseResponse(request, responseCode));
	}
}
