package com.tencent.huanji.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tencent.huanji.link.LinkHandler;
import com.tencent.huanji.utils.StringUtils;
import com.tencent.huanji.webview.component.WebChromeListener;
import com.tencent.huanji.webview.component.WebViewStateListener;
import com.tencent.huanji.webview.cookie.JsBridge;

public class BaseWebChromeClient extends WebChromeClient {
	protected WebChromeListener delegate = null;
	public ValueCallback<Uri> uploadCallback;
	public Context context = null;
	public JsBridge jsBridge = null;
	public WebViewStateListener pageTagProvider = null;
	public static final String CLASS_NAME = BaseWebChromeClient.class.getName();

	/**
	 * 构造函数
	 */
	public BaseWebChromeClient(Context context, JsBridge jsBridge, WebViewStateListener pageTagProvider,
	        WebChromeListener delegate) {
		this.context = context;
		this.jsBridge = jsBridge;
		this.pageTagProvider = pageTagProvider;
		this.delegate = delegate;
	}

	@Override

	public void onReceivedTitle(WebView webView, String s) {
		if (delegate != null) {
			delegate.onTitleReceived(webView, s);
		}
	}

	@Override
	public void onProgressChanged(WebView webView, int progress) {
		if (delegate != null) {
			delegate.onProgressChanged(webView, progress);
		}
	}

	public ValueCallback<Uri> getUploadCallback() {
		return uploadCallback;
	}

	public void clearUploadCallback() {
		uploadCallback = null;
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		// A null ConsoleMessage counts as not handled.
		return consoleMessage == null ? false : handleConsoleMessage(consoleMessage.message());
	}

	/**
	 * Notify the host application that a web page wants to log a console message.
	 */
	@Override
	public void onConsoleMessage(String msg, int lineNumber, String sourceId) {
		handleConsoleMessage(msg);
	}

	/**
	 * 处理Console日志
	 */
	public boolean handleConsoleMessage(String message) {
		// Starts as true, and only the branches below that reject the message set it to false.
		boolean handled = true;

		if (TextUtils.isEmpty(message)) {
			handled = false;
		} else if (message.startsWith("http") || message.startsWith("https")) {
			// Web URLs are not consumed; the https test adds no case because the http prefix
			// already matches it.
			handled = false;
		} else if (message.startsWith("jsb://")) {
			if (jsBridge != null) {
				jsBridge.handleRequest(message);
			}
		} else if (message.equals("about:blank;") || message.equals("about:blank")) {
			// about:blank is consumed only below API 11 (Honeycomb).
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				handled = true;
			} else {
				handled = false;
			}
		} else {
			Uri uri = Uri.parse(message);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			if (LinkHandler.canHandle(context, intent)) {
				String scheme = intent.getScheme();
				if (scheme != null && scheme.equals("tsp")) {
					Bundle extData = new Bundle();
					// A missing or non-numeric scene parameter gives 0, which falls back to the
					// provider's page id; for example scene=12 tags the link with 12.
					int sceneId = StringUtils.parseIntOr(uri.getQueryParameter("scene"), 0);
					if (sceneId != 0) {
						extData.putInt("preActivityTagName", sceneId);
					} else {
						// Requires pageTagProvider to be non-null whenever a link has no scene.
						extData.putInt("preActivityTagName", pageTagProvider.getPageId());
					}
					LinkHandler.openLink(context, message, extData);
				} else {
					intent.putExtra("preActivityTagName", pageTagProvider.getPageId());
					context.startActivity(intent);
				}
			} else {
				// URLs LinkHandler cannot handle are left unconsumed.
				handled = false;
			}
		}
		return handled;
	}
}
