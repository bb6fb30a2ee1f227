package com.obvono.lib.controls;

import android.app.Activity;

/**
 * The Activity that the library's screens extend.
 */
public class GzBaseActivity extends Activity {
}
