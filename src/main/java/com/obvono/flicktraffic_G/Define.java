package com.obvono.flicktraffic_G;

public class Define {

	/**
	 * One row per store, in the order that Utils.getStorePid reads them: S T store, K olleh,
	 * L oz store, G Google.
	 */
	static final String[][] PID_ARRAY = {
		{"OA00310608"},
		{"51200011804787"},
		{"Q02010342434"},
		{"com.obvono.flicktraffic_G"},
	};
}
