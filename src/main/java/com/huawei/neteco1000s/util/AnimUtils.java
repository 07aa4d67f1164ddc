package com.huawei.neteco1000s.util;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public class AnimUtils {

	/**
	 * Shows the animation in the view and starts it; an animation already collected shows nothing.
	 */
	public static void playAnim(ImageView view, SoftReference<AnimationDrawable> anim) {
		AnimationDrawable drawable = anim.get();
		if (drawable != null) {
			view.setImageDrawable(drawable);
			drawable.start();
		}
	}
}
