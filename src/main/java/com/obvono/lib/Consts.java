package com.obvono.lib;

public class Consts {

	/** The Market's response codes: 0 and 1 as named, any other code is RESULT_ERROR. */
	public enum ResponseCode {
		RESULT_OK,
		RESULT_USER_CANCELED,
		RESULT_ERROR;

		public static ResponseCode valueOf(int index)
		{
			ResponseCode[] values = values();
			if(index < 0 || index >= values.length)
				return RESULT_ERROR;
			return values[index];
		}
	}

	public enum PurchaseState {
		PURCHASED,
		CANCELED
	}
}
