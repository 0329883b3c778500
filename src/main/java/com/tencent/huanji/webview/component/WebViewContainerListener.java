/*
 * Client hooks the container forwards for load start, progress and finish.
 */
package com.tencent.huanji.webview.component;

import android.webkit.WebView;

public interface WebViewContainerListener {
	abstract void onLoadStart();
	abstract void onProgressChanged(WebView view, int newProgress);
	abstract void onLoadFinish();
}
