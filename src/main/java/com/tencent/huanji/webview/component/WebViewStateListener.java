/*
 * Page lifecycle and error hooks, implemented for the container by ContainerStateCallback.
 */
package com.tencent.huanji.webview.component;

public interface WebViewStateListener {
	int getPageId();
	void showErrorPage();
	void onPageStarted();
	void onPageFinished();
}
