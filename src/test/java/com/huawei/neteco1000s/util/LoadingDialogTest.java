/*
 * Robolectric tests for the loading dialog on a bare activity. One test checks that the dialog
 * shows a running four-frame animation and the set text. The other checks that back dismisses it,
 * clears the loading flags held statically in ProgressUtil and Constants, and calls the cancel
 * listener registered on Mydialog until that listener is cleared.
 */
package com.huawei.neteco1000s.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.neteco1000s.application.Constants;
import com.huawei.neteco1000s_cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

	/**
	 * JUnit creates a new test instance per test method, so each test gets a new activity and
	 * dialog.
	 */
	private final LoadingDialog dialog = new LoadingDialog(Robolectric.setupActivity(Activity.class), true);

	@Test
	public void showsTheRunningLoadingAnimationAndItsText() {
		dialog.show();
		dialog.setText("Loading data");
		AnimationDrawable animation = (AnimationDrawable) ((ImageView) dialog.findViewById(R.id.loading_view)).getDrawable();
		assertTrue(animation.isRunning());
		assertEquals(4, animation.getNumberOfFrames());
		assertEquals("Loading data", ((TextView) dialog.findViewById(R.id.loading_text)).getText().toString());
	}

	@Test
	public void backDismissesClearsTheFlagsAndCallsTheListenerUntilItIsCleared() {
		// A one-element array lets the lambda count its calls.
		int[] calls = new int[1];
		Mydialog.addCancleListener(() -> calls[0]++);
		// Both flags are set true first so the test can show that back clears them.
		ProgressUtil.setShowing(true);
		Constants.setLoading(true);
		dialog.show();
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(dialog.isShowing());
		assertFalse(ProgressUtil.isShowing());
		assertFalse(Constants.isLoading());
		assertEquals(1, calls[0]);

		// With the listener cleared, back still dismisses the dialog but the count stays at 1.
		Mydialog.setCancleListenerNull();
		dialog.show();
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(dialog.isShowing());
		assertEquals(1, calls[0]);
	}
}
