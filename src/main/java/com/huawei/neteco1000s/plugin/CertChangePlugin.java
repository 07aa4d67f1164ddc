/*
 * Cordova plugin that, for any action and arguments, opens ChangeCertActivity from the hosting
 * activity and reports the call as handled without using the callback.
 */
package com.huawei.neteco1000s.plugin;

import android.content.Intent;

import com.huawei.neteco1000s.ChangeCertActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class CertChangePlugin extends CordovaPlugin {

	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
	    Intent intent = new Intent(cordova.getActivity().getApplicationContext(),ChangeCertActivity.class);
	    // Starting through the activity rather than the application context means no new-task flag
	    // is needed.
	    cordova.getActivity().startActivity(intent); 
		return true;
	}
}
