/*
 * Robolectric tests that drive the certificate-change screen against simulated external storage.
 * Each test marks storage mounted, writes files under it, starts the screen and waits for its
 * background scan to either fill the list or show the none text. It then clicks the one listed
 * certificate and answers the confirmation dialog. The tests check which files get listed, what a
 * confirmed change stores in the files dir, the preferences and the shared HTTP client, and that
 * failed or oversized choices leave the stored certificate alone. They also check the back button
 * and the layout scaling. Helpers from MainActivityTest are reused to read the WebView and to
 * compute the expected key string.
 */
package com.huawei.neteco1000s;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.neteco1000s_cn.R;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.apache.cordova.https.HttpFactory;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

@RunWith(RobolectricTestRunner.class)
public class ChangeCertActivityTest {

	private File storage;

	/**
	 * Runs before each test so the screen sees mounted storage and scans it; the one test that
	 * needs unmounted storage overrides the state afterwards.
	 */
	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Root under which the tests write files for the screen to find.
		storage = Environment.getExternalStorageDirectory();
	}

	private static File write(File dir, String path, byte[] data) throws Exception {
		File file = new File(dir, path);
		// Creates the missing parent dirs so nested paths such as certs/deep/b.cer can be written;
		// the file is returned so callers can compare its path or read it back.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), data);
		return file;
	}

	private static byte[] otherCertificate() throws Exception {
		return resource("/other.cer");
	}

	private static byte[] resource(String name) throws Exception {
		return ChangeCertActivityTest.class.getResourceAsStream(name).readAllBytes();
	}

	/** Runs the main looper until the storage scan has reached the views. */
	private static void idleUntil(BooleanSupplier done) throws Exception {
		// Polls at most 500 times, 10 ms apart, which is about five seconds. The sleep gives the
		// background scan time to run, and idle() runs whatever it posted to the main thread. On
		// timeout it returns without failing, and the caller's asserts report the problem.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Starts the screen and waits for its storage scan to reach the views. */
	private static ChangeCertActivity startScreen() throws Exception {
		ChangeCertActivity activity = Robolectric.setupActivity(ChangeCertActivity.class);
		ListView list = activity.findViewById(R.id.cert_item_list);
		View none = activity.findViewById(R.id.cert_none_text);
		// Waits on either outcome because a scan that finds files sets an adapter, while one that
		// finds none shows the none text instead.
		idleUntil(() -> list.getAdapter() != null || none.getVisibility() == View.VISIBLE);
		return activity;
	}

	/** Chooses the only listed certificate and answers the dialog. */
	private static AlertDialog choose(ChangeCertActivity activity, int button) {
		ListView list = activity.findViewById(R.id.cert_item_list);
		// Exactly one row is required, so position 0 is surely the file the test wrote.
		assertEquals(1, list.getCount());
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// The latest dialog is the confirmation opened by the click.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(button).performClick();
		// Lets the work posted by the button handler, such as toasts and dismissal, run before the
		// caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void listsCertificatesOnExternalStorageAndTheRemovableCard() throws Exception {
		// The card dir sits beside primary storage and is registered as a mounted, non-primary,
		// removable volume, the kind of volume that getExternalSDCardPath in DevMountInfoUtil
		// returns on Android 11 and later.
		File card = new File(storage.getParentFile(), "card");
		StorageManager storageManager = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
		shadowOf(storageManager).addStorageVolume(new StorageVolumeBuilder("card", card, "SD card",
				Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(false).setIsRemovable(true).build());
		// Expected are .cer files at the top level and nested on both volumes; notes.txt and
		// d.cer.bak must be left out, so only names ending in .cer count.
		Set<String> expected = new HashSet<>();
		expected.add(write(storage, "a.cer", new byte[1]).getAbsolutePath());
		expected.add(write(storage, "certs/deep/b.cer", new byte[1]).getAbsolutePath());
		expected.add(write(card, "keys/c.cer", new byte[1]).getAbsolutePath());
		write(storage, "notes.txt", new byte[1]);
		write(card, "d.cer.bak", new byte[1]);

		ListView list = startScreen().findViewById(R.id.cert_item_list);
		Set<String> shown = new HashSet<>();
		for (int i = 0; i < list.getCount(); i++) {
			Map<?, ?> row = (Map<?, ?>) list.getItemAtPosition(i);
			// Each row is a map whose name entry is the file name of its path entry.
			assertEquals(new File((String) row.get("path")).getName(), row.get("name"));
			shown.add((String) row.get("path"));
		}
		assertEquals(expected, shown);
	}

	@Test
	public void showsTheNoneTextWhenThereIsNoCertificateAndTheListOnceOneIsAdded() throws Exception {
		write(storage, "notes.txt", new byte[1]);
		// A controller is kept so the same screen instance can later be paused and resumed.
		ActivityController<ChangeCertActivity> controller = Robolectric.buildActivity(ChangeCertActivity.class).setup();
		View none = controller.get().findViewById(R.id.cert_none_text);
		ListView list = controller.get().findViewById(R.id.cert_item_list);
		idleUntil(() -> none.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, none.getVisibility());
		assertEquals(View.GONE, list.getVisibility());

		write(storage, "a.cer", new byte[1]);
		// Resuming scans again, so the newly written a.cer swaps the none text for the list.
		controller.pause().resume();
		idleUntil(() -> list.getAdapter() != null);
		assertEquals(View.GONE, none.getVisibility());
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(1, list.getCount());
	}

	@Test
	public void toastsWhenNoStorageIsMounted() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		ChangeCertActivity activity = Robolectric.setupActivity(ChangeCertActivity.class);
		// The toast is checked right after setup, with no waiting for a scan.
		assertEquals(activity.getString(R.string.nosdcard), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void yesStoresTheChosenCertificateAndMainActivityIsToldOnResume() throws Exception {
		// MainActivity is set up first and paused before the screen opens, so its later resume is
		// where the change notice is delivered.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		write(storage, "chosen.cer", otherCertificate());
		// A cookie is added so the test can show that confirming clears the shared client's cookie
		// store.
		HttpFactory.getSHttpClient().getCookieStore().addCookie(new BasicClientCookie("session", "1"));

		main.pause();
		ChangeCertActivity activity = startScreen();
		choose(activity, DialogInterface.BUTTON_POSITIVE);

		assertArrayEquals(otherCertificate(),
				Files.readAllBytes(new File(activity.getFilesDir(), "client.cer").toPath()));
		// The stored key is the hex form that publicKeyHex builds from the chosen certificate.
		assertEquals(MainActivityTest.publicKeyHex(getClass().getResourceAsStream("/other.cer")),
				activity.getSharedPreferences("neteco1000s", 0).getString("cert_pubkey", null));
		assertTrue(activity.getSharedPreferences("mts", 0).getBoolean("is_cert_saved", false));
		assertTrue(HttpFactory.getSHttpClient().getCookieStore().getCookies().isEmpty());
		assertEquals(activity.getString(R.string.cert_change_success), ShadowToast.getTextOfLatestToast());

		main.resume();
		WebView webView = MainActivityTest.webView(main.get());
		// The first resume after a change calls the page's afterChangeCertificateFunction.
		assertEquals("javascript:afterChangeCertificateFunction()", shadowOf(webView).getLastLoadedUrl());
		webView.loadUrl("about:blank");
		// After the page loads something else, another pause and resume loads nothing, so the
		// notice is delivered only once.
		main.pause().resume();
		assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
	}

	/** A chosen file that can't become the client certificate changes neither it nor its key. */
	private void failsAndKeepsTheStoredCertificate(byte[] chosen) throws Exception {
		write(storage, "chosen.cer", chosen);
		ChangeCertActivity activity = startScreen();
		// The stored certificate and the key marker "before" are set after the screen starts, so
		// any change to them could only come from the failed confirm.
		File saved = write(activity.getFilesDir(), "client.cer", otherCertificate());
		SharedPreferences sp = activity.getSharedPreferences("neteco1000s", 0);
		sp.edit().putString("cert_pubkey", "before").commit();

		choose(activity, DialogInterface.BUTTON_POSITIVE);
		assertEquals(activity.getString(R.string.cert_change_failed), ShadowToast.getTextOfLatestToast());
		assertArrayEquals(otherCertificate(), Files.readAllBytes(saved.toPath()));
		assertEquals("before", sp.getString("cert_pubkey", null));
		// A failed change leaves the reboot flag cleared.
		assertFalse(ChangeCertActivity.getIsReBoot());
	}

	@Test
	public void aFileThatIsNoCertificateFailsAndKeepsTheStoredCertificate() throws Exception {
		// Bytes that do not parse as an X.509 certificate.
		failsAndKeepsTheStoredCertificate("not a certificate".getBytes());
	}

	@Test
	public void aCertificateWithoutAnRsaKeyFailsAndKeepsTheStoredCertificate() throws Exception {
		// A parsable certificate whose key is not RSA.
		failsAndKeepsTheStoredCertificate(resource("/ec.cer"));
	}

	@Test
	public void aFileOverOneMiBIsRefusedAndNoChangesNothing() throws Exception {
		// 1048577 is 1 MiB (1048576) plus one byte, the smallest size above the limit. The file is
		// still listed, since choose requires one row.
		write(storage, "big.cer", new byte[1048577]);
		ChangeCertActivity activity = startScreen();
		File saved = new File(activity.getFilesDir(), "client.cer");

		// No closes the dialog and writes nothing.
		AlertDialog dialog = choose(activity, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertFalse(saved.exists());

		choose(activity, DialogInterface.BUTTON_POSITIVE);
		// Yes is refused with the over-size toast, and nothing is written either.
		assertEquals(activity.getString(R.string.cert_over_max_size), ShadowToast.getTextOfLatestToast());
		assertFalse(saved.exists());
	}

	@Test
	public void backButtonClosesTheScreen() {
		ChangeCertActivity activity = Robolectric.setupActivity(ChangeCertActivity.class);
		activity.findViewById(R.id.back_bt).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-mdpi")
	public void layoutIsScaledFromTheDesignScreenToTheDisplay() {
		ChangeCertActivity activity = Robolectric.setupActivity(ChangeCertActivity.class);
		View header = activity.findViewById(R.id.cert_head_layout);
		TextView title = header.findViewById(R.id.title_view);
		assertEquals(48, header.getLayoutParams().height);
		assertEquals(18f, title.getTextSize(), 0.01f);
		assertEquals(activity.getString(R.string.function_cert_change), title.getText().toString());
	}
}
