/*
 * Robolectric tests for the main activity, whose content is a WebView page, plus static helpers
 * that ChangeCertActivityTest also uses. Plugin calls are simulated by handing prompts to the
 * WebView's chrome client the way cordova.js does, first to open the bridge and then to call a
 * service. The tests cover the one-time copy of the bundled certificate and three services: the
 * SDK check, opening the certificate screen and exiting.
 */
package com.huawei.neteco1000s;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import java.io.File;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.cert.CertificateFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static MainActivity start() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Runs the work that startup posted to the main looper before callers inspect the
		// activity.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static WebView webView(MainActivity activity) {
		// The WebView is the first child of the content frame.
		return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	static String publicKeyHex(InputStream certificate) throws Exception {
		// The encoded public key read as an unsigned number in base 16, the form expected under
		// cert_pubkey.
		return new BigInteger(1, CertificateFactory.getInstance("X.509")
				.generateCertificate(certificate).getPublicKey().getEncoded()).toString(16);
	}

	/** Calls a plugin as cordova.js does: a prompt opens the bridge, a second one calls exec. */
	private static String pageCalls(MainActivity activity, String service) {
		// The gap_init prompt returns the bridge secret. The second prompt passes that secret with
		// the service, the action "execute" and the callback id service+"1", and its message "[]"
		// carries the empty arguments.
		String secret = prompt(activity, "", "gap_init:0");
		return prompt(activity, "[]", "gap:[" + secret + ",\"" + service + "\",\"execute\",\"" + service + "1\"]");
	}

	private static String prompt(MainActivity activity, String message, String defaultValue) {
		WebView webView = webView(activity);
		JsPromptResult result = new JsPromptResult(r -> { });
		shadowOf(webView).getWebChromeClient().onJsPrompt(webView,
				"file:///android_asset/www/main.html", message, defaultValue, result);
		// The prompt's answer, which ends with the callback id and the result, for example
		// "CheckAndroidVersion1 strue".
		return result.getStringResult();
	}

	@Test
	public void firstStartOfAVersionStoresTheBundledCertificateOnce() throws Exception {
		MainActivity activity = start();
		assertEquals("file:///android_asset/www/main.html", shadowOf(webView(activity)).getLastLoadedUrl());
		File cer = new File(activity.getFilesDir(), "client.cer");
		try (InputStream bundled = activity.getAssets().open("client.cer")) {
			assertArrayEquals(bundled.readAllBytes(), Files.readAllBytes(cer.toPath()));
		}
		SharedPreferences sp = activity.getSharedPreferences("neteco1000s", 0);
		assertEquals(publicKeyHex(activity.getAssets().open("client.cer")), sp.getString("cert_pubkey", null));
		// The saved version code records which version already stored the certificate.
		assertEquals(1, sp.getInt("cert_saved_versioncode", 0));

		cer.delete();
		// A second start of the same version does not copy again, so the deleted file stays gone.
		start();
		assertFalse(cer.exists());
	}

	@Test
	public void checkAndroidVersionAnswersWhetherTheSdkIsAtLeast19() {
		MainActivity activity = start();
		assertTrue(pageCalls(activity, "CheckAndroidVersion").endsWith("CheckAndroidVersion1 strue"));
		// SDK_INT is changed by reflection, and the finally block sets it to 35 again so later
		// tests in the same JVM are not affected.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 18);
		try {
			assertTrue(pageCalls(activity, "CheckAndroidVersion").endsWith("CheckAndroidVersion1 sfalse"));
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
		}
	}

	@Test
	public void certChangeOpensTheCertificateScreen() {
		MainActivity activity = start();
		pageCalls(activity, "CertChange");
		assertEquals(ChangeCertActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void exitApplicationFinishesTheActivityAndEndsTheProcess() {
		MainActivity activity = start();
		pageCalls(activity, "ExitApplication");
		assertTrue(activity.isFinishing());
		// The shadow records the kill of this process instead of ending the test JVM.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
