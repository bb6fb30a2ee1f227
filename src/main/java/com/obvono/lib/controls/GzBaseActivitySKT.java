package com.obvono.lib.controls;

import android.app.Activity;

import com.feelingk.iap.IAPLib;
import com.feelingk.iap.IAPLibSetting;

/**
 * The Activity that the T store purchase screen extends: it starts the T store library and opens
 * its purchase dialog.
 */
public class GzBaseActivitySKT extends Activity {

	private IAPLib mIAPLib;

	protected void IAPLibInit(IAPLibSetting setting)
	{
		mIAPLib = IAPLib.init(setting);
	}

	protected void popPurchaseDlg(String arg1, String arg2, String arg3, String arg4)
	{
		mIAPLib.popPurchaseDlg(arg1, arg2, arg3, arg4);
	}
}
