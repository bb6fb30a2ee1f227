package com.obvono.lib.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class GzUtil {

	public static void ShowLogD(String tag, String msg)
	{
		Log.d(tag, msg);
	}

	/**
	 * Shows a dialog with one "확인" button; when finish is true, the button finishes the activity.
	 */
	public static void showFinishDlg(final Activity activity, String title, String message, final boolean finish)
	{
		new AlertDialog.Builder(activity)
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton("확인", (dialog, which) -> {
				if(finish)
					activity.finish();
			})
			.show();
	}
}
