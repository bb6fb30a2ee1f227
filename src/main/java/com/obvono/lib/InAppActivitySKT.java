/*
 * Drives one purchase through the IAPLib client library and reports the outcome to the calling
 * activity. onCreate splits the "sendData" extra on backticks and fills an IAPLibSetting from the
 * first three fields. It then initialises the library with mClientListener, checks for seven
 * fields and opens the purchase dialog with the last four. The listener sets 256 on completion,
 * 257 on a cancel or dialog error, and 258 with the library's code and subcode on error.
 */
package com.obvono.lib;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.feelingk.iap.IAPLib;
import com.feelingk.iap.IAPLibSetting;
import com.feelingk.iap.net.ItemAuth;
import com.feelingk.iap.net.ItemAuthInfo;
import com.feelingk.iap.net.ItemUse;
import com.obvono.lib.controls.GzBaseActivitySKT;
import com.obvono.lib.exceptions.GzMisMatchParameterException;
import com.obvono.lib.utils.GzUtil;

public class InAppActivitySKT extends GzBaseActivitySKT{

	/**
	 * Several cancel callbacks only finish, which leaves the caller with RESULT_CANCELED. onError
	 * sets 258 but does not finish.
	 */
	IAPLib.OnClientListener mClientListener = new IAPLib.OnClientListener() {
		
		@Override
		public void onItemUseQuery(ItemUse itemUse) {
			GzUtil.ShowLogD("SKT listener", "onItemUseQuery");			
		}
		
		@Override
		public void onItemPurchaseComplete() {
			GzUtil.ShowLogD("SKT listener", "onItemPurchaseComplete");
			Intent intent = new Intent();
			setResult(256, intent);
			finish();
			
		}
		
		@Override
		public void onItemAuthInfo(ItemAuthInfo itemAuthInfo) {
			GzUtil.ShowLogD("SKT listener", "onItemAuthInfo");
			
		}
		
		@Override
		public void onError(int code, int subcode) {
			GzUtil.ShowLogD("SKT listener", "onError");
			
			// With only a default case, every error code is handled alike, and the raw code and
			// subcode go back as int extras.
			switch(code){
				default:{
					Intent intent = new Intent();					
					intent.putExtra("resultData", code);
					intent.putExtra("resultData_sub", subcode);	
					
					setResult(258, intent);
				} break;
			}
			
		}
		
		@Override
		public void onDlgPurchaseCancel() {			
			GzUtil.ShowLogD("SKT listener", "onDlgPurchaseCancel");
			
			Intent intent = new Intent();
			setResult(257, intent);
			finish();
		
		
		}
		
		@Override
		public void onDlgError() {
			GzUtil.ShowLogD("SKT listener", "onDlgError");
			
			Intent intent = new Intent();
			setResult(257, intent);
			finish();			
		
		}
		
		@Override
		public void onWholeQuery(ItemAuth[] itemAuth) {
			GzUtil.ShowLogD("SKT listener", "onWholeQuery");
		
		}
		
		@Override
		public Boolean onItemQueryComplete() {
			GzUtil.ShowLogD("SKT listener", "onItemQueryComplete");
			return true;
		}
		
		public void onJuminNumberDlgCancel() {
			GzUtil.ShowLogD("SKT listener", "onJuminNumberDlgCancel");
			finish();
		}

		@Override
		public void onDlgAutoPurchaseInfoCancel() {
			GzUtil.ShowLogD("SKT listener", "onDlgAutoPurchaseInfoCancel");
			
			finish();
		}

		@Override
		public void onPurchaseDismiss() {
			GzUtil.ShowLogD("SKT listener", "onPurchaseDismiss");
			finish();
		}

		@Override
		public void onJoinDialogCancel() {
			GzUtil.ShowLogD("SKT listener", "onJoinDialogCancel");
			Intent intent = new Intent();
			setResult(257, intent);
			finish();
		}
		
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LinearLayout main_layout = new LinearLayout(this);	
		
		setContentView(main_layout);
		Intent i = getIntent();		
		String str = i.getStringExtra("sendData");
		
		
		String[] data = str.split("`");
		

		try {
			IAPLibSetting iaplibsetting = new IAPLibSetting();
			iaplibsetting.AppID = data[0];	
			// Only the literal text "null" sets BP_IP; any other value leaves the setting as
			// constructed.
			if(data[1].equals("null"))
				iaplibsetting.BP_IP = null;
			
			// A port that does not parse falls back to 0.
			int port = 0;
			try{
			port = Integer.parseInt(data[2]); 
			}catch (Exception e) {}
			iaplibsetting.BP_Port = port;
			iaplibsetting.ClientListener = mClientListener;
			
			// Initialisation reads data[0] to data[2] before checkParams runs. Input with fewer
			// than three fields throws ArrayIndexOutOfBoundsException, which the generic catch
			// only prints.
			IAPLibInit(iaplibsetting);
			
			checkParams(data);										
			
			popPurchaseDlg(data[3], data[4], data[5], data[6]);
			
		} catch (GzMisMatchParameterException e) {
			GzUtil.showFinishDlg(this, "오류", e.getMessage(), true);
			
		} catch (Exception e) {
			 e.printStackTrace();
		}
	}
		/**
		 * Exactly seven fields are required. Because split drops trailing empties,
		 * "id`null`0`a`b`c`d" passes, but "id`null`0`a`b`c`" gives six fields and throws.
		 */
		private void checkParams(String[] param) throws GzMisMatchParameterException
		{
			if(param.length < 7 || param.length > 7) throw new GzMisMatchParameterException("결제 메소드의 매개변수 값이 잘못 되었습니다.");
		}
}
