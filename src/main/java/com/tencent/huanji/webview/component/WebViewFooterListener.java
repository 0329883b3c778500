/*
 * Receives back, forward and refresh taps routed by FooterClickListener.
 */
package com.tencent.huanji.webview.component;

public interface WebViewFooterListener {
	public void onBack();
	public void onForward();
	public void onRefresh();
}
