/*
 * Loads a stored URL, such as a javascript: script, into a WebView when run; BaseWebViewClient
 * posts it to the main handler. An empty URL or a null WebView is skipped, and any exception from
 * loadUrl is swallowed.
 */
package com.tencent.huanji.webview;

import android.text.TextUtils;
import android.webkit.WebView;

class LoadUrlRunnable implements Runnable {
	final BaseWebViewClient owner;
	
	LoadUrlRunnable(BaseWebViewClient client,String url1,WebView view) {
		owner=client;
		url=url1;
		webView=view;
	}
	  @Override
	  public void run() {
		    if (TextUtils.isEmpty(url)) {
		      return;
		    }
		    try {
		      if (webView != null)
		        webView.loadUrl(url);
		    }
		    catch (Exception e) {
		    }
		  }

	  final String url;
	  final WebView webView;
		}
