/*
 * Hosts the Cordova page main.html and keeps the bundled client.cer and its public key in place.
 * When the app's version code differs from the one stored with the certificate, it copies the
 * certificate into the files directory and stores the key from pubkey.properties. On resume it
 * calls the page's afterChangeCertificateFunction once after ChangeCertActivity reports a change.
 */
package com.huawei.neteco1000s;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.huawei.neteco1000s.application.Constants;
import com.huawei.neteco1000s.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity {

	private int versioncode;
	private SharedPreferences sp;

	private Handler myHandler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
		}
	};

	/**
	 * A new version code therefore overwrites any certificate and cert_pubkey chosen in
	 * ChangeCertActivity with the bundled ones; the version code and key are committed together
	 * only when the properties file loads.
	 */
	Runnable copyCerFileRunnable = new Runnable() {
		@Override
		public void run() {
			if (getFilesDir() != null) {
				String fileName = "client.cer";
				String savePath = getFilesDir().toString() + File.separator
						+ fileName;
				// On a failed copy the version code is not stored, so the copy is retried on the
				// next start.
				if (!FileUtil.copyFile(MainActivity.this, fileName, savePath)) {
					return;
				}
				
				InputStream is = null;
				try {
					is = MainActivity.class
							.getResourceAsStream("/assets/pubkey.properties");
					Properties properties = new Properties();
					properties.load(is);
					String pubkey_hex = properties.getProperty("PUB_KEY");
					SharedPreferences.Editor editor = sp.edit();
					editor.putInt("cert_saved_versioncode", versioncode);
					editor.putString("cert_pubkey", pubkey_hex);
					editor.commit();
				} catch (IOException e) {
					Log.i("CopycerFile", e.getMessage());
				}finally{
					if(is!=null){
						try {
							is.close();
						} catch (IOException e) {
							Log.i("LogMsg", e.getMessage());
						}
					}
				}

			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadUrl("file:///android_asset/www/main.html");

		// sp must be set before the version check and before the posted runnable reads it.
		sp = getSharedPreferences("neteco1000s", MODE_PRIVATE);
		// judge if the saved mobile cert file is the latest.
		// if not,copy the mobile cert file from assets to the files directory
		Constants.setCurrentActivity(MainActivity.this);
	
		try {
			// Without a version code the stored one is used, with a default of 10: with 7 stored,
			// 7 == 7 skips the copy; with none stored, 10 != 0 copies.
			if (getPackageManager() != null)
				versioncode = getPackageManager().getPackageInfo(
						getPackageName(), 0).versionCode;
			else
				versioncode = sp.getInt("cert_saved_versioncode", 10);
		} catch (PackageManager.NameNotFoundException e) {
			versioncode = sp.getInt("cert_saved_versioncode", 10);
		}
		int certVersionCode = sp.getInt("cert_saved_versioncode", 0);
		// Posted rather than run inline, so it runs on the main thread after onCreate returns.
		if (versioncode != certVersionCode)
			myHandler.post(copyCerFileRunnable);
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(ChangeCertActivity.getIsReBoot()){
			appView.loadUrl("javascript:afterChangeCertificateFunction()");
			// Cleared so the script runs once for each change.
			ChangeCertActivity.setIsReBoot(false);
		}
	}
	
	@Override
	public Resources getResources() {      
		  Resources res = super.getResources();      
		  // Each call resets the configuration to defaults, including a fontScale of 1, so the
		  // system font scale does not change the page's resources.
		  Configuration config=new Configuration();      
		  config.setToDefaults();      
		  res.updateConfiguration(config,res.getDisplayMetrics() );      
		  return res; 
	}	
}
