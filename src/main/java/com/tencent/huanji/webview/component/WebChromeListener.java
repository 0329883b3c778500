/*
 * Chrome-side hooks for progress, page titles and the hosting activity; ContainerChromeCallback
 * implements them.
 */
package com.tencent.huanji.webview.component;

import android.app.Activity;
import android.webkit.WebView;

public interface WebChromeListener {
	public void onProgressChanged(WebView view, int newProgress);
	public void onTitleReceived(WebView view,String title);
	public Activity getActivity();
}
