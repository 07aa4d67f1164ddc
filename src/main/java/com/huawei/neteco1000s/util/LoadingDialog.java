/*
 * Loading dialog on Mydialog with the loaddialog style: onCreate inflates loading_dialog, starts
 * the "loading" animation on its image, attaches an empty click listener to the root layout and
 * passes that layout to MultiScreenTool.adjustView. The views are looked up in onCreate, so
 * setText works only after that.
 */
package com.huawei.neteco1000s.util;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.neteco1000s_cn.R;

public class LoadingDialog  extends Mydialog implements View.OnClickListener{

	private LinearLayout linearLayout;
	private MultiScreenTool mst = MultiScreenTool.singleTonHolizontal();
	
	private ImageView loadingView;
	private TextView loadingText;
	
    private Context context;
    
	public LoadingDialog(final Context context, final boolean isCancle){
		super(context, R.style.loaddialog);

		this.context = context;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.loading_dialog);
       	layout(context);
		this.linearLayout = findViewById(R.id.mm_layout);
		if(linearLayout != null){
			linearLayout.setOnClickListener(this);
			mst.adjustView(this.linearLayout);
		}
	}

	private void layout(final Context context){
	    loadingView = findViewById(R.id.loading_view);
	    loadingText = findViewById(R.id.loading_text);
	    AnimUtils.playAnim(loadingView, ImageUtil.getResAnimaSoft(context, "loading"));
	}

	/**
	 * Taps on the root layout are received and ignored.
	 */
	@Override
	public void onClick(View v) {
	}
	
	/**
	 * loadingText is null until onCreate has run, so calling this earlier throws
	 * NullPointerException.
	 */
	public void setText(String text) {
		loadingText.setText(text);
	}

}
