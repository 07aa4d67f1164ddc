/*
 * Process-wide static state: the activity last passed to setCurrentActivity, null until set, and a
 * loading flag that starts false.
 */
package com.huawei.neteco1000s.application;

import android.app.Activity;

public class Constants {
  private static Activity currentActivity;
  
  private static boolean isLoading = false;

  public static Activity getCurrentActivity() {
    return currentActivity;
  }

  public static void setCurrentActivity(Activity currentActivity) {
    Constants.currentActivity = currentActivity;
  }

public static boolean isLoading() {
	return isLoading;
}

public static void setLoading(boolean isLoading) {
	Constants.isLoading = isLoading;
}
}
