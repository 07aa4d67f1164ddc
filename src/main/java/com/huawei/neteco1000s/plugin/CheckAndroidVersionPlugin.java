/*
 * Cordova plugin that, for any action, sends a string telling whether the device runs Android
 * KitKat or later.
 */
package com.huawei.neteco1000s.plugin;

import android.os.Build;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class CheckAndroidVersionPlugin extends CordovaPlugin {

	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
	       // KitKat is API 19, so API 18 and below get "false" and API 19 and above get "true".
	       if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
	    	   callbackContext.success("false");
	       }
	       else {
	    	   callbackContext.success("true");
	       }
		return true;
	}
}
