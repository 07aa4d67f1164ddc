/*
 * Holds one process-wide flag for whether a progress dialog is showing; Mydialog clears it on the
 * back key.
 */
package com.huawei.neteco1000s.util;

public class ProgressUtil {

    private static boolean isShowing;

    public static boolean isShowing() {
        return isShowing;
    }

    public static void setShowing(boolean isShowing) {
        ProgressUtil.isShowing = isShowing;
    }

}
