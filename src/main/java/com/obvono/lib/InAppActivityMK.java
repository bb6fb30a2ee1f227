/*
 * Runs one purchase request through BillingService and reports the outcome to the calling
 * activity. onCreate splits the "sendData" extra on backticks into a single SKU, registers
 * InAppPurchaseObserver with ResponseHandler and requests an "inapp" purchase. The observer's
 * onRequestPurchaseResponse then sets the result and finishes. Result codes are 256 for success,
 * 257 for a user cancel and 258 for any other failure. The observer is registered again in onStart
 * and unregistered in onStop, and the service is unbound in onDestroy.
 */
package com.obvono.lib;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import com.obvono.lib.controls.GzBaseActivity;
import com.obvono.lib.exceptions.GzMisMatchParameterException;
import com.obvono.lib.utils.GzUtil;

public class InAppActivityMK extends GzBaseActivity {
	
	private ComponentName mService;
	private BillingService mBillingService;
	private InAppPurchaseObserver mInAppPurchaseObserver;
	private Handler mHandler;
	
	private static class CatalogEntry {
	    public String sku;
	    public int nameId;
	    public Managed managed;

	    public CatalogEntry(String sku, int nameId, Managed managed) {
	        this.sku = sku;
	        this.nameId = nameId;
	        this.managed = managed;
	    }
	}
	private enum Managed { MANAGED, UNMANAGED, SUBSCRIPTION }
	
	/**
	 * Callbacks arrive through ResponseHandler on the Handler passed in. Only
	 * onRequestPurchaseResponse sets a result; the others just log.
	 */
	private class InAppPurchaseObserver extends PurchaseObserver {
	    public InAppPurchaseObserver(Handler handler) {
	        super(InAppActivityMK.this, handler);
	    }

	    @Override
	    public void onBillingSupported(boolean supported, String type) {
	        
	    	if (type == null || type.equals("inapp")) {
	            GzUtil.ShowLogD("InAppActivityMK", "onBillingSupported : " + type);
	            
	        } else if (type.equals("subs")) {
	     
	        }
	    }

	    @Override
	    public void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
	            int quantity, long purchaseTime, String developerPayload) {

	        // Only a PURCHASED state is logged here; the caller's result comes from
	        // onRequestPurchaseResponse.
	        if (purchaseState == Consts.PurchaseState.PURCHASED) {
	        	GzUtil.ShowLogD("InAppActivityMK", "onPurchaseStateChange : " + itemId);
	        }
	    }

	    @Override
	    public void onRequestPurchaseResponse(BillingService.RequestPurchase request, Consts.ResponseCode responseCode) {

	        // Every branch finishes with an empty Intent. Any response code other than OK or
	        // USER_CANCELED is reported as 258.
	        if (responseCode == Consts.ResponseCode.RESULT_OK) {
	        	GzUtil.ShowLogD("InAppActivityMK", "onRequestPurchaseResponse1");
	        	Intent i = new Intent();	    	
	    		
	    		setResult(256, i);
	    		finish();	        
	        } 
	        else if (responseCode == Consts.ResponseCode.RESULT_USER_CANCELED) {
	        	GzUtil.ShowLogD("InAppActivityMK", "onRequestPurchaseResponse2");
	        	Intent i = new Intent();	    	
	    		
	    		setResult(257, i);
	    		finish();
	        }
	        else {
	        	GzUtil.ShowLogD("InAppActivityMK", "onRequestPurchaseResponse3");
	        	Intent i = new Intent();	    	
	    		
	    		setResult(258, i);
	    		finish();
	        }
	    }

	    @Override
	    public void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
	            Consts.ResponseCode responseCode) {
	        if (responseCode == Consts.ResponseCode.RESULT_OK) {
	            GzUtil.ShowLogD("InAppActivityMK", "onRestoreTransactionsResponse1");
	            
	        } else {
	        	GzUtil.ShowLogD("InAppActivityMK",  "onRestoreTransactionsResponse2");
	        }
	    }
	}
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LinearLayout main_layout = new LinearLayout(this);	
		
		setContentView(main_layout);
		Intent i = getIntent();		
		// The caller must supply "sendData", because the split runs outside the try block.
		String str = i.getStringExtra("sendData");
		
		
		String[] data = str.split("`");
		
		mHandler = new Handler();		
		mInAppPurchaseObserver = new InAppPurchaseObserver(mHandler);
		mBillingService = new BillingService();
		mBillingService.setContext(this);
		
		// The observer is registered before any request so that the purchase response has
		// somewhere to go.
		ResponseHandler.register(mInAppPurchaseObserver);
		
		// Both support checks only log a failure, and the purchase is attempted anyway.
		if (!mBillingService.checkBillingSupported()) {
			 GzUtil.ShowLogD("InAppActivityMK", "checkBillingSupported1");
		}

		if (!mBillingService.checkBillingSupported("subs")) {
			 GzUtil.ShowLogD("InAppActivityMK", "checkBillingSupported2");
		}
		
		try {							
			checkParams(data);										
			
			// A false return means no callback will finish the activity, so it fails here with 258
			// and "0" in both extras.
			if(!mBillingService.requestPurchase(data[0], "inapp", null))
			{									
				Intent intent = new Intent();
				intent.putExtra("resultData", "0");
				intent.putExtra("resultData_sub", "0");
				setResult(258, intent);
				finish();						
			}
			
		} catch (GzMisMatchParameterException e) {
			GzUtil.showFinishDlg(this, "오류", e.getMessage(), true);
			
		} catch (Exception e) {
			 // This path finishes without setResult, so the caller gets Android's default
			 // RESULT_CANCELED.
			 e.printStackTrace();
			finish();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Registers the observer again when the activity returns after onStop unregistered it.
		ResponseHandler.register(mInAppPurchaseObserver);
		 GzUtil.ShowLogD("InAppActivityMK", "onStart");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		ResponseHandler.unregister(mInAppPurchaseObserver);
		GzUtil.ShowLogD("InAppActivityMK", "onStop");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mBillingService.unbind();
		 GzUtil.ShowLogD("InAppActivityMK", "onDestory");
	}
	/**
	 * Exactly one field is accepted. String.split drops trailing empty strings, so "sku`" still
	 * gives one field, while "sku`x" gives two and throws.
	 */
	private void checkParams(String[] param) throws GzMisMatchParameterException
	{
		if(param.length < 1 || param.length > 1) throw new GzMisMatchParameterException("결제 메소드의 매개변수 값이 잘못 되었습니다.");
	}
}
