/*
 * A TextView that, from each of its constructors, gives its text a black drop shadow and draws it
 * in a font loaded from the app's assets.
 */
package com.oblefen.ylmf114la.weather.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.oblefen.ylmf114la.weather.R;

public class CustomTextView extends TextView {
	
	private Context mContext;

	public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public CustomTextView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	private void init() {
		// The shadow has a 1 px blur radius and is offset 2 px right and 2 px down; mContext must
		// already be set, which is why every constructor assigns it before calling init().
		this.setShadowLayer(1F, 2f, 2f, mContext.getResources().getColor(R.color.black));
		String filename = "iconfont/icomoon.ttf";
		// The font file is read again for every instance, so each new view repeats this asset
		// load.
		Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(),filename); 
		if (typeFace == null) {
			Log.i("CustomTextView", "typeFace >>> null");
		} else {
			this.setTypeface(typeFace);
			Log.i("CustomTextView", "typeFace >>> not null");
		}
	}
	
}
