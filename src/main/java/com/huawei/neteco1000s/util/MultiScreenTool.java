package com.huawei.neteco1000s.util;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Scales a view tree laid out in px for a design screen to the real display: layout sizes,
 * margins, paddings and text sizes, all by one factor, so shapes keep their proportions.
 */
public class MultiScreenTool {

	private static MultiScreenTool vertical;
	private static MultiScreenTool holizontal;

	private final int designWidth;
	private final int designHeight;

	private MultiScreenTool(int designWidth, int designHeight) {
		this.designWidth = designWidth;
		this.designHeight = designHeight;
	}

	/**
	 * For layouts designed on a 720x1280 portrait screen.
	 */
	public static synchronized MultiScreenTool singleTonVertical() {
		if (vertical == null) {
			vertical = new MultiScreenTool(720, 1280);
		}
		return vertical;
	}

	/**
	 * For layouts designed on a 1280x720 landscape screen.
	 */
	public static synchronized MultiScreenTool singleTonHolizontal() {
		if (holizontal == null) {
			holizontal = new MultiScreenTool(1280, 720);
		}
		return holizontal;
	}

	public void adjustView(View view) {
		DisplayMetrics dm = view.getResources().getDisplayMetrics();
		adjust(view, Math.min(dm.widthPixels / (float) designWidth,
				dm.heightPixels / (float) designHeight));
	}

	private void adjust(View view, float scale) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp != null) {
			// Only sizes given in px are scaled, not match_parent or wrap_content.
			if (lp.width > 0) {
				lp.width = Math.round(lp.width * scale);
			}
			if (lp.height > 0) {
				lp.height = Math.round(lp.height * scale);
			}
			if (lp instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
				mlp.setMargins(Math.round(mlp.leftMargin * scale), Math.round(mlp.topMargin * scale),
						Math.round(mlp.rightMargin * scale), Math.round(mlp.bottomMargin * scale));
			}
		}
		view.setPadding(Math.round(view.getPaddingLeft() * scale),
				Math.round(view.getPaddingTop() * scale),
				Math.round(view.getPaddingRight() * scale),
				Math.round(view.getPaddingBottom() * scale));
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				adjust(group.getChildAt(i), scale);
			}
		}
	}
}
