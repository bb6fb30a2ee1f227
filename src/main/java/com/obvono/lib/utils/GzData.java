package com.obvono.lib.utils;

/**
 * Shared settings. SELECTED_PROVIDER is the store code: 16 SKT, 17 KT, 18 LG, 19 Google.
 */
public class GzData {

	public static int SELECTED_PROVIDER = 19;
}
