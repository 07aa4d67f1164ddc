/*
 * Lists .cer files found on the internal storage and, when present, the external SD card, and lets
 * the user pick one to become the app's client certificate. onResume scans on a single-thread
 * executor and posts the path list to myHandler, which stores it in fileList and fills the
 * ListView. A tap asks for confirmation, then copies the file into the private files directory,
 * parses it as X.509 and stores its RSA public key as hex. On success the cert is marked as saved,
 * the shared HTTP client's cookies are cleared and the static isReBoot flag is set, which
 * MainActivity reads when it resumes.
 */
package com.huawei.neteco1000s;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.neteco1000s.util.DevMountInfoUtil;
import com.huawei.neteco1000s.util.FileUtil;
import com.huawei.neteco1000s.util.MultiScreenTool;
import com.huawei.neteco1000s_cn.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.LOG;
import org.apache.cordova.https.HttpFactory;

public class ChangeCertActivity extends Activity implements View.OnClickListener {

	/**
	 * Message codes handled by myHandler; the success and failure codes come from the confirm
	 * dialog, the other two from the scan in onResume.
	 */
	private static final int MSG_CERT_CHANGE_FAILED = 4;
	private static final int MSG_CERT_CHANGE_SUCCESS = 3;

	private static final int MSG_DATA_LIST_EMPTYP = 2;
	private static final int MSG_REFRESH_DATA_LIST = 1;

	private static final String STRING_EXT = "cer";
	/**
	 * Static so MainActivity can read it through getIsReBoot; it becomes true only after a
	 * successful change and stays true until cleared.
	 */
	private static Boolean isReBoot = false;
	/**
	 * 1048576 bytes is 1024 × 1024, so a 2,000,000-byte file is refused while a file of exactly
	 * 1048576 bytes passes.
	 */
	private static final int CER_MAX_SIZE = 1048576;// cer maximum
	private ImageView backImgView;
	private TextView titleTv;
	private TextView certNoneTv;
	private ListView certListView;

	private String sdcardPath = "";
	private String extSdcardPath = "";
	/**
	 * Paths in the order the list rows show them, so a tapped row's position indexes straight into
	 * this list; null until the first scan result arrives.
	 */
	private List<String> fileList;
	private DevMountInfoUtil devInfoUtil;
	final List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();

	MultiScreenTool mst = MultiScreenTool.singleTonVertical();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_cert);
		LinearLayout mainLayout = this
				.findViewById(R.id.main_cert_change);
		mst.adjustView(mainLayout);
		initViewPage();

		// The mount helper gets the application context here, before getExternalSDCardPath is
		// called in onResume.
		devInfoUtil = DevMountInfoUtil.getInstance();
		devInfoUtil.init(getApplicationContext());
		sdcardPath = Environment.getExternalStorageDirectory().getPath() + "/";
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reset on every resume, so an earlier change is reported to MainActivity only if
		// MainActivity resumes before this page comes back to the front.
		isReBoot = false;
		// detect if the sdcard exsit
		if (!FileUtil.sdCardIsExsit()) {
			Toast.makeText(ChangeCertActivity.this, R.string.nosdcard,
					Toast.LENGTH_LONG).show();
		} else {
			Runnable refreshCertRunable = new Runnable() {
				@Override
				public void run() {
					// A local list: the field changes only on the main thread, with the rows shown.
					List<String> fileList = FileUtil.getListFiles(sdcardPath,STRING_EXT);
					extSdcardPath = devInfoUtil.getExternalSDCardPath();
					if(extSdcardPath != null){
						List<String> tempList = FileUtil.getListFiles(
								extSdcardPath, STRING_EXT);
						// External card results are appended after the internal ones, so internal
						// files are listed first.
						fileList.addAll(tempList);
					}
					// An empty result hides the list and shows the "none" text instead.
					if (fileList != null && fileList.size() > 0)
						myHandler.obtainMessage(MSG_REFRESH_DATA_LIST, fileList).sendToTarget();
					else
						myHandler.sendEmptyMessage(MSG_DATA_LIST_EMPTYP);
				}
			};
			ExecutorService refreshService = Executors
					.newSingleThreadExecutor();
			refreshService.submit(refreshCertRunable);
			// shutdown lets the queued scan finish and then ends the thread; each resume creates a
			// new executor.
			refreshService.shutdown();
		}
	}

	private void initViewPage() {
		backImgView = findViewById(R.id.cert_head_layout)
				.findViewById(R.id.back_bt);
		backImgView.setOnClickListener(this);
		titleTv = findViewById(R.id.cert_head_layout)
				.findViewById(R.id.title_view);
		titleTv.setText(getString(R.string.function_cert_change));
		certNoneTv = findViewById(R.id.cert_none_text);
		certListView = findViewById(R.id.cert_item_list);
		certListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							final int position, long id) {
						// The path is taken from the list that filled the adapter and is captured
						// for the dialog callback.
						final String path = fileList.get(position);
						new AlertDialog.Builder(ChangeCertActivity.this)
								.setTitle(
										getResources().getString(
												R.string.dialog_title))
								.setMessage(
										getResources().getString(
												R.string.cert_change_commit))
								.setPositiveButton(
										getResources()
												.getString(R.string.yes_msg),
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												
												//if the cert file is over max size ,show toast
												File certFile = new File(path);
												// Files over 1 MiB are refused with a toast, and
												// nothing is copied or changed.
												if(certFile!=null && certFile.isFile()&&certFile.length()>CER_MAX_SIZE){
													Toast.makeText(ChangeCertActivity.this, getString(R.string.cert_over_max_size), Toast.LENGTH_SHORT).show();
												}else if (getFilesDir() != null) {
													// Copied to client.cer.tmp first; only a copy that
													// parses with an RSA key replaces the earlier
													// client.cer, the fixed name that MainActivity copies
													// the bundled certificate to.
													String savePath = getFilesDir()
															.toString() + File.separator + "client.cer.tmp";
													// The copy result is kept while parsing still runs;
													// reporting success needs both the copy and the key
													// step to succeed.
													boolean isExecuteSuccess = FileUtil
															.copyFileFromSDCard(
																	ChangeCertActivity.this,
																	path,
																	savePath);
													boolean isSavedPubKey = false;
													FileInputStream ins = null;
													try {
														ins = openFileInput("client.cer.tmp");
														CertificateFactory cerFactory = CertificateFactory
																.getInstance("X.509");
														Certificate cer = cerFactory
																.generateCertificate(ins);
														// The cast throws ClassCastException for a non-RSA
														// key, which is caught below and leaves client.cer
														// untouched.
														RSAPublicKey pubkey = (RSAPublicKey) cer
																.getPublicKey();
														// The rename happens only after parsing succeeds; if
														// it fails, FileNotFoundException reports failure
														// and the stored key is not changed.
														if (!new File(savePath).renameTo(new File(
																getFilesDir(), "client.cer"))) {
															throw new FileNotFoundException(savePath);
														}
														// Signum 1 reads the encoded key as an unsigned
														// magnitude, so no minus sign appears; leading zero
														// nibbles are dropped, for example bytes 0x0A 0xFF
														// give "aff".
														String publicKey_hex = new BigInteger(
																1, pubkey
																		.getEncoded())
																.toString(16);
														// This is the same preference file and key that
														// MainActivity fills with the bundled certificate's
														// key.
														SharedPreferences sp_neteco1000 = getSharedPreferences(
																"neteco1000s",
																MODE_PRIVATE);
														SharedPreferences.Editor editor = sp_neteco1000
																.edit();
														editor.putString(
																"cert_pubkey",
																publicKey_hex);
														editor.commit();
														isSavedPubKey = true;
													} catch (FileNotFoundException e) {
														isSavedPubKey = false;
													} catch (CertificateException e) {
														isSavedPubKey = false;
													} catch (ClassCastException e) {
														// The key is not an RSA key.
														isSavedPubKey = false;
													} finally {
														if (ins != null) {
															try {
																ins.close();
															} catch (IOException e) {
																LOG.i("LogMsg",
																		e.getMessage());
															}
														}
													}

													// The result goes through myHandler, and its success
													// branch does the follow-up work.
													if (isExecuteSuccess
															&& isSavedPubKey) {
														myHandler
																.sendEmptyMessage(MSG_CERT_CHANGE_SUCCESS);
													} else {
														myHandler
																.sendEmptyMessage(MSG_CERT_CHANGE_FAILED);
													}
												}
											}
										})
								.setNegativeButton(
										getResources().getString(
												R.string.no_msg),
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
											}
										}).show();
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_bt:
			finish();
			break;
		}
	}

	/**
	 * Created with the no-argument constructor while the activity is constructed, so messages run
	 * on the main thread, where the views may be touched; the handling runs after the default
	 * dispatch.
	 */
	private Handler myHandler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			switch (msg.what) {
			case MSG_REFRESH_DATA_LIST:
				// The field is replaced here, on the main thread, at the same time as the adapter,
				// which keeps row positions and fileList indexes aligned.
				fileList = (List<String>) msg.obj;
				// A local list that shadows the dataList field; each row maps "name" to the file
				// name and "path" to the full path, bound to the two item text views.
				List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
				for (String path : fileList) {
					HashMap<String, String> map = new HashMap<String, String>();
					File file = new File(path);
					String fileName = file.getName();
					map.put("name", fileName);
					map.put("path", path);
					dataList.add(map);
				}
				SimpleAdapter adapter = new SimpleAdapter(
						ChangeCertActivity.this, dataList,
						R.layout.cert_list_item, new String[] { "name", "path" },
						new int[] { R.id.item_cert_fileName,
								R.id.item_cert_filePath });
				certListView.setAdapter(adapter);
				certListView.setVisibility(View.VISIBLE);
				certNoneTv.setVisibility(View.GONE);
				break;
			case MSG_DATA_LIST_EMPTYP:
				certListView.setVisibility(View.GONE);
				certNoneTv.setVisibility(View.VISIBLE);
				break;
			case MSG_CERT_CHANGE_FAILED:
				Toast.makeText(ChangeCertActivity.this,
						getString(R.string.cert_change_failed),
						Toast.LENGTH_SHORT).show();
				break;
			case MSG_CERT_CHANGE_SUCCESS:
				// set is_cert_saved to true, indicating the cert has changed
				SharedPreferences sp = ChangeCertActivity.this
						.getSharedPreferences("mts", MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putBoolean("is_cert_saved", true);
				editor.commit();

				// The shared HTTP client's cookies are cleared so that later requests start
				// without the old session's cookies.
				if (HttpFactory.getSHttpClient() != null) {
					HttpFactory.getSHttpClient().getCookieStore().clear();
				}
				// MainActivity.onResume picks this up when the user goes back.
				isReBoot = true;
				Toast.makeText(ChangeCertActivity.this,
						getString(R.string.cert_change_success),
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};
	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
	
	/**
	 * Read by MainActivity.onResume.
	 */
	public static Boolean getIsReBoot(){
		return isReBoot;
	}

	/**
	 * Cleared by MainActivity.onResume once the page has been told of the change.
	 */
	public static void setIsReBoot(Boolean reBoot){
		isReBoot = reBoot;
	}
}
