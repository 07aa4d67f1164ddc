/*
 * Loading dialog that keeps the screen on while it is visible. When the back key is pressed, it
 * closes itself, clears the ProgressUtil showing flag and notifies a cancel listener. The listener
 * is static, so every instance shares it until setCancleListenerNull clears it.
 */
package com.huawei.neteco1000s.util;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.huawei.neteco1000s.application.Constants;
import com.huawei.neteco1000s_cn.R;

public class Mydialog extends Dialog {

    /**
     * Single slot for all dialogs; adding a listener replaces the previous one.
     */
    private static CancleListener listener;

    public Mydialog(Context context) {
        super(context);
    }

    public Mydialog(Context context, int theme) {
        // Applies the loaddialog style whatever theme is passed.
        super(context, R.style.loaddialog);
    }

    public static void addCancleListener(CancleListener callBack) {
        listener = callBack;
    }

    public static void setCancleListenerNull() {
        listener = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ProgressUtil.setShowing(false);
            dismiss();
            if (listener != null) {
                listener.cancleCallBack();
            }

        }
        return true;
    }

    /**
     * 侦听对话框是否停止
     */
    public interface CancleListener {
        void cancleCallBack();
    }

    @Override
    public void show() {
        super.show();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Constants.setLoading(false);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
