package com.huawei.neteco1000s.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;

import java.lang.ref.SoftReference;

public class ImageUtil {

	/**
	 * The animation drawable that the app's resources hold under the given name, held softly.
	 */
	public static SoftReference<AnimationDrawable> getResAnimaSoft(Context context, String name) {
		int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		return new SoftReference<AnimationDrawable>((AnimationDrawable) context.getDrawable(id));
	}
}
