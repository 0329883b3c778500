/*
 * Bottom bar with back, forward and refresh buttons inflated from a layout. Each button starts
 * with the shared FooterClickListener, which passes taps to the listener set through
 * setWebViewFooterListener. The per-button setters replace that handler for a single button, whose
 * taps then no longer reach the footer listener.
 */
package com.tencent.huanji.webview.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.huanji.R;

public class WebViewFooter extends LinearLayout{
	public Context context;
	
	public View backView;
	public View forwardView;
	public View freshView;

	public WebViewFooterListener listener;
	/**
	 * Field initializers run before the constructor body, so this handler exists when init
	 * attaches it.
	 */
	public android.view.View.OnClickListener defaultListener = new FooterClickListener(this);
	
	public WebViewFooter(Context context,AttributeSet attrs){
		super(context, attrs);
		init(context);
	}

	public WebViewFooter(Context context) {
		super(context);
		init(context);
	}
	
	public void init(Context context){
		this.context = context;
		
		View view = LayoutInflater.from(context).inflate(R.layout.webview_footer_layout, this);
		backView = view.findViewById(R.id.webview_back_img);
		forwardView = view.findViewById(R.id.webview_forward_img);
		freshView = view.findViewById(R.id.webview_fresh_img);
		
		backView.setOnClickListener(defaultListener);
		forwardView.setOnClickListener(defaultListener);
		freshView.setOnClickListener(defaultListener);
	}
	
	/**
	 * The enabled state is not tied to the web view's history here; callers set it.
	 */
	public void setBackEnable(boolean enable){
		backView.setEnabled(enable);
	}
	
	public void setForwardEnable(boolean enable){
		forwardView.setEnabled(enable);
	}
	
	public void setBackListener(android.view.View.OnClickListener listener){
		backView.setOnClickListener(listener);
	}
	
	public void setForwardListener(android.view.View.OnClickListener listener){
		forwardView.setOnClickListener(listener);
	}
	
	public void setFreshListener(android.view.View.OnClickListener listener){
		freshView.setOnClickListener(listener);
	}
	
	public void setWebViewFooterListener(WebViewFooterListener listener){
		this.listener = listener;
	}
}
