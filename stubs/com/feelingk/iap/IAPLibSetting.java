package com.feelingk.iap;

/**
 * Stand-in for the T store library's settings. BP_IP and BP_Port are only kept.
 */
public class IAPLibSetting {

	public String AppID;
	public String BP_IP;
	public int BP_Port;
	public IAPLib.OnClientListener ClientListener;
}
