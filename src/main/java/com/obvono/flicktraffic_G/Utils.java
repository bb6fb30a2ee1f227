/*
 * Static helpers for the store build. They turn GzData.SELECTED_PROVIDER into a purchase-type code
 * and a store deep link, choose a product-ID array from a package suffix, and build a transaction
 * ID from a timestamp and device identifiers. getPType and getStoreLink key on the same four
 * provider values, 16 to 19, and return null for any other value.
 */
package com.obvono.flicktraffic_G;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.obvono.lib.utils.GzData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class Utils {

	static final String TSTORE = "tstore://PRODUCT_VIEW/OA00310608/0";
	static final String OLLEH = "cstore://detail?CONTENT_TYPE=APPLICATION&P_TYPE=c&P_ID=51200011804787&N_ID=81012D03&CAT_TYPE=GAME";
	static final String OZSTORE = "ozstore://STORE/PID=Q02010342434";
	static final String GOOGLEMARKET = "market://details?id=com.obvono.flicktraffic_G";

	static final String P_TYPE_GOOGLE = "1";
	static final String P_TYPE_SKT = "2";
	static final String P_TYPE_KT = "3";
	static final String P_TYPE_LG = "4";

	static String[] PID = null;
	static String PKGNAME;

	static Context mContext;
	static void showLog(String tag, String msg)
	{
	}

	/**
	 * A provider value outside 16–19 matches no case, so pType stays null and null is returned.
	 */
	static String getPType()
	{
		String pType = null;
		switch(GzData.SELECTED_PROVIDER)
		{
		case 16:
			pType = P_TYPE_SKT;
			break;
		case 17:			
			pType = P_TYPE_KT;
			break;
		case 18:			
			pType = P_TYPE_LG;
			break;
		case 19:
			pType = P_TYPE_GOOGLE;
			break;
	
		}
		return pType;			
	}
	
	/**
	 * This uses the same provider values as getPType, so each provider gets a matching type code
	 * and link. An unmatched value returns null.
	 */
	static String getStoreLink()
	{
		String storelink = null;
		switch(GzData.SELECTED_PROVIDER)
		{
		case 18:
			storelink = OZSTORE;
			break;
		case 17:			
			storelink = OLLEH;
			break;
		case 16:			
			storelink = TSTORE;
			break;
		case 19:
			storelink = GOOGLEMARKET;
			break;
		
		}
		return storelink;			
	}
	/**
	 * PKGNAME is cached on the first call as the text after the last underscore in sku, and later
	 * calls ignore sku. For "item_K" the suffix is "K", which gives Define.PID_ARRAY[1]. A sku
	 * with no underscore keeps the whole string, since lastIndexOf returns -1. Any suffix other
	 * than S, K, L or G returns null.
	 */
	static String[] getStorePid(String sku)
	{
		if(PKGNAME == null || PKGNAME.equals(""))
			PKGNAME = sku.substring(sku.lastIndexOf("_")+1);
				
		if(PKGNAME.equals("S"))
			return Define.PID_ARRAY[0];
		else if(PKGNAME.equals("K"))
			return Define.PID_ARRAY[1];
		else if(PKGNAME.equals("L"))
			return Define.PID_ARRAY[2];
		else if(PKGNAME.equals("G"))
			return Define.PID_ARRAY[3];

		return null;
	}
	/**
	 * The result has the form timestamp||deviceId||mac. The device ID and its separator are left
	 * out when the ID is null or empty. The MAC loses its colons and is lowercased, so "01:AB"
	 * becomes "01ab".
	 */
	static String getTID(Context context)
	{
		TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		
		StringBuffer tid = new StringBuffer(Utils.getDate());
		tid.append("||");
		String _deviceId = telManager.getDeviceId();
		if(_deviceId != null && !_deviceId.equals("")){		
			tid.append(_deviceId);
			tid.append("||");
		}
		
		String _macAddr = wifiManager.getConnectionInfo().getMacAddress();
    	if(_macAddr != null && !_macAddr.equals(""))
    		tid.append(_macAddr.replace(":", "").toLowerCase());
		
		return tid.toString();
	}
	
		
	/**
	 * Formats the current time as 14 digits, year through seconds, with no separators.
	 */
	static String getDate()
	{
		Date today = new Date(System.currentTimeMillis());				 

		SimpleDateFormat date = new SimpleDateFormat("yyyyMMddHHmmss");
		// The stamp is always GMT+9, whatever the device zone.
		date.setTimeZone(TimeZone.getTimeZone("GMT+9"));

		return date.format(today);
	}
}
