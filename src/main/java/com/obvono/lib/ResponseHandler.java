/*
 * Keeps a static set of observers. BillingService calls the package-private response methods, and
 * each one wraps a single observer callback in a Consumer and hands it to post. register,
 * unregister and post all lock on the class, so the set cannot change while post walks it.
 */
package com.obvono.lib;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Hands each answer that BillingService gets to every registered observer.
 */
public class ResponseHandler {

	/**
	 * Because this is a LinkedHashSet, registering an observer twice adds nothing, and observers
	 * are posted to in the order they registered.
	 */
	private static final Set<PurchaseObserver> sObservers = new LinkedHashSet<PurchaseObserver>();

	public static synchronized void register(PurchaseObserver observer)
	{
		sObservers.add(observer);
	}

	public static synchronized void unregister(PurchaseObserver observer)
	{
		sObservers.remove(observer);
	}

	static void checkBillingSupportedResponse(final boolean supported, final String type)
	{
		post(observer -> observer.onBillingSupported(supported, type));
	}

	static void purchaseResponse(final Consts.PurchaseState purchaseState, final String itemId,
			final int quantity, final long purchaseTime, final String developerPayload)
	{
		post(observer -> observer.onPurchaseStateChange(purchaseState, itemId, quantity, purchaseTime, developerPayload));
	}

	static void responseCodeReceived(final BillingService.RequestPurchase request,
			final Consts.ResponseCode responseCode)
	{
		post(observer -> observer.onRequestPurchaseResponse(request, responseCode));
	}

	/** Runs the callback for every registered observer, each through its own Handler. */
	private static synchronized void post(final Consumer<PurchaseObserver> callback)
	{
		// The loop only queues work under the lock; callbacks run later on each handler's thread.
		// An observer unregistered after a post can therefore still get a callback that was
		// already queued.
		for(final PurchaseObserver observer : sObservers)
			observer.post(() -> callback.accept(observer));
	}
}
