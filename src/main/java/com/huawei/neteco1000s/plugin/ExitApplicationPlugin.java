/*
 * Cordova plugin that, for any action, finishes the activity held in Constants and then kills the
 * app's own process.
 */
package com.huawei.neteco1000s.plugin;

import android.os.Process;

import com.huawei.neteco1000s.application.Constants;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class ExitApplicationPlugin extends CordovaPlugin {

	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
	    // Needs Constants to hold a current activity; if none was set, this line throws before the
	    // process is killed.
	    Constants.getCurrentActivity().finish();
	    Process.killProcess(Process.myPid());
		return true;
	}
}
