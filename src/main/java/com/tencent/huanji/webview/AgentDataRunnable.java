/*
 * Defers a call to the owning client's injectAgentData for one WebView, so that onPageStarted can
 * run it on a temporary worker thread.
 */
package com.tencent.huanji.webview;

import android.webkit.WebView;

class AgentDataRunnable implements Runnable{
	final BaseWebViewClient owner;
	
	AgentDataRunnable(BaseWebViewClient client,WebView view){
		owner=client;
		webView=view;
	}
	@Override
	public void run() {
		owner.injectAgentData(webView);
	}

	final WebView webView;
}
