package com.feelingk.iap;

import com.feelingk.iap.net.ItemAuth;
import com.feelingk.iap.net.ItemAuthInfo;
import com.feelingk.iap.net.ItemUse;

/**
 * Stand-in for the T store in-app purchase library, a billing SDK that no registry serves. It
 * dials no address, and its purchase dialog answers unpaid: the listener hears onDlgPurchaseCancel.
 */
public class IAPLib {

	public interface OnClientListener {
		void onItemUseQuery(ItemUse itemUse);
		void onItemPurchaseComplete();
		void onItemAuthInfo(ItemAuthInfo itemAuthInfo);
		void onError(int code, int subcode);
		void onDlgPurchaseCancel();
		void onDlgError();
		void onWholeQuery(ItemAuth[] itemAuth);
		Boolean onItemQueryComplete();
		void onDlgAutoPurchaseInfoCancel();
		void onPurchaseDismiss();
		void onJoinDialogCancel();
	}

	/** The library that init starts. */
	public static IAPLib library = new IAPLib();

	protected IAPLibSetting mSetting;

	public static IAPLib init(IAPLibSetting setting)
	{
		library.mSetting = setting;
		return library;
	}

	public void popPurchaseDlg(String arg1, String arg2, String arg3, String arg4)
	{
		mSetting.ClientListener.onDlgPurchaseCancel();
	}
}
