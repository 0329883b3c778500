/*
 * A RelativeLayout that, from any of its three constructors, inflates loading_layout into itself
 * and has no further behavior.
 */
package com.tencent.huanji.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tencent.huanji.R;

public class LoadingView extends RelativeLayout{


	private Context context;
	private LayoutInflater inflater;

	public LoadingView(Context context) {
		super(context);
		init(context);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * The inflated content is attached to this view as its children.
	 */
	private void init(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.loading_layout, this);
	}
	
}
