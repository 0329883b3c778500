/*
 * Drives a WebView's page lifecycle. It reports page start, finish and errors to a
 * WebViewStateListener and a JsBridge, and routes non-web URLs to the bridge or to LinkHandler.
 * For domains that CookieHelper selects, it injects an agentData JavaScript object describing the
 * device, network and app. Injection runs on a temporary worker thread through AgentDataRunnable.
 * The script comes from a cached agentdata.js file or is built from DeviceUtils2 values, and fresh
 * network and app fields are appended to it. LoadUrlRunnable is then posted to the main handler to
 * load the result as a javascript: URL.
 */
package com.tencent.huanji.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.huanji.ConfigManager;
import com.tencent.huanji.Global;
import com.tencent.huanji.link.LinkHandler;
import com.tencent.huanji.net.APN;
import com.tencent.huanji.net.NetworkInfo2;
import com.tencent.huanji.net.NetworkManager;
import com.tencent.huanji.utils.DeviceUtils2;
import com.tencent.huanji.utils.HandlerUtils;
import com.tencent.huanji.utils.StorageUtils;
import com.tencent.huanji.utils.StringUtils;
import com.tencent.huanji.utils.TemporaryThreadManager;
import com.tencent.huanji.webview.component.WebViewExtraSetting;
import com.tencent.huanji.webview.component.WebViewStateListener;
import com.tencent.huanji.webview.cookie.CookieHelper;
import com.tencent.huanji.webview.cookie.JsBridge;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class BaseWebViewClient extends WebViewClient {
	public static String myMessageUrl = "msg.example/direct?route=myMessage&source=myapp";
	public Context context;
	public JsBridge jsBridge;
	public WebViewStateListener pageListener;
	public WebViewExtraSetting pageFilter;
	

	public BaseWebViewClient(Context context, JsBridge jsBridge, WebViewStateListener pageListener,
	        WebViewExtraSetting pageFilter) {
		this.context = context;
		this.jsBridge = jsBridge;
		this.pageListener = pageListener;
		this.pageFilter = pageFilter;
	}

	@Override
	public void onPageStarted(WebView webView, String url, Bitmap favicon) {
		if (pageListener != null)
			pageListener.onPageStarted();
		
		if (!TextUtils.isEmpty(url)) {
			Uri uri = Uri.parse(url);
			
			// When wtlogin_skey_refresh is 1, the interval is read in seconds with a default of 12
			// hours and converted to milliseconds; with no parameter this gives 43200 * 1000 =
			// 43,200,000 ms, alongside the current time shifted by the server time offset.
			int refreshSKey = StringUtils.parseIntOr(uri
					.getQueryParameter("wtlogin_skey_refresh"), -1);
			if (refreshSKey == 1) {
				long refreshInterval = StringUtils.parseLongOr(uri
						.getQueryParameter("wtlogin_skey_valid_interval"), 12 * 60 * 60L) * 1000L;
				long refreshTime = System.currentTimeMillis()
						+ ConfigManager.getInstance().getServerTimeOffset();
			}
			// Agent data is injected only when pageFilter.hideLoadingView is false, so pageFilter
			// must be non-null for any non-empty URL.
			if (!pageFilter.hideLoadingView) {
				String host = uri.getHost();
				// The host is lower-cased before the domain check, and a URL without a host passes
				// null.
				String domain = (host != null) ? host.toLowerCase() : null;
				if (CookieHelper.shouldInjectAgentData(domain)) {
					TemporaryThreadManager.get().start(new AgentDataRunnable(BaseWebViewClient.this, webView));
				}
			}
		}
		// Unlike the block above, this check runs without an emptiness test, so url must be
		// non-null here.
		if (url.startsWith("http") || url.startsWith("https")) {
			if (jsBridge != null) {
				jsBridge.onPageStarted(url);
			}
		}
	}
	

	@Override
	public void onReceivedError(android.webkit.WebView view, int errorCode, String description,
	        String failingUrl) {
		// 不支持的URL协议(-10)不显示错误页
		if (errorCode != -10 && pageListener != null) {
			pageListener.showErrorPage();
		}
		// The superclass handling still runs for every error code, including -10.
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (pageListener != null) {
			pageListener.onPageFinished();
		}
		// onPageFinished is called before afterPageFinished on the same bridge.
		if (jsBridge != null) {
			jsBridge.onPageFinished();
			jsBridge.afterPageFinished();
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		boolean handled = true;

		if (TextUtils.isEmpty(url)) {
			handled = false;
		} else if (url.startsWith("http") || url.startsWith("https")) {
			// Web URLs defer to the default WebViewClient behaviour, which returns false and lets
			// the WebView load them itself.
			handled = super.shouldOverrideUrlLoading(view, url);
		} else if (url.startsWith("jsb://")) {
			if (jsBridge != null) {
				jsBridge.handleRequest(url);
			}
		} else if (url.equals("about:blank;") || url.equals("about:blank")) {
			// 仅在android 3.0以下版本拦截about:blank
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				handled = true;
			} else {
				handled = false;
			}
		} else {
			
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// canHandle is asked with the WebView's context, while the link or activity is opened
			// with the stored context.
			if (LinkHandler.canHandle(view.getContext(), intent)) {
				String scheme = intent.getScheme();
				if (scheme != null && scheme.equals("tsp")) {
					Bundle extData = new Bundle();
					int sceneId = StringUtils.parseIntOr(uri.getQueryParameter("scene"), 0);
					if (sceneId != 0) {
						extData.putInt("preActivityTagName", sceneId);
					} else {
						extData.putInt("preActivityTagName", pageListener.getPageId());
					}
					LinkHandler.openLink(context, url, extData);
				} else {
					intent.putExtra("preActivityTagName", pageListener.getPageId());
					context.startActivity(intent);
				}
			} else {
				handled = false;
			}
		}
		return handled;
	}

	/**
	 * Runs on a worker thread and builds the whole script there, touching the WebView only through
	 * the runnable posted to the main handler.
	 */
	public void injectAgentData(WebView webView) {
		String script;
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		try {
			String scriptFile = StorageUtils.getDataDir() + File.separator
			        + "agentdata.js";
			// A cached agentdata.js in the data directory takes priority; otherwise the script is
			// built from device values and written out for later calls.
			if (StorageUtils.readFile(scriptFile, os)) {
				script = os.toString();
				os.close();
			} else {
				// width and height come from the screen's short and long sides, so they do not
				// change with the current orientation.
				script = "javascript:window.agentData = {};"
				        + "agentData.width='" + DeviceUtils2.screenShortSide + "';"
				        + "agentData.height='" + DeviceUtils2.screenLongSide + "';"
				        + "agentData.androidId='" + DeviceUtils2.getAndroidId() + "';"
				        + "agentData.androidIdSdCard='"
				        + DeviceUtils2.getAid() + "';" + "agentData.imei='"
				        + DeviceUtils2.getDeviceId2() + "';" + "agentData.imsi='"
				        + DeviceUtils2.getSubscriberId2() + "';"
				        + "agentData.macAdress='" + DeviceUtils2.getWifiMacAddress()
				        + "';";
				// write to file
				StorageUtils.writeFile("agentdata.js", script, 0);
			}
			NetworkInfo2 networkInfo = NetworkManager.getNetworkInfo();
			if (networkInfo.apn == APN.UN_DETECT) {
				NetworkManager.refreshNetworkInfo();
			}
			// These fields are appended on every call after the cached or built part, so network
			// and app values reflect this call; imsi is assigned again, and the later assignment
			// wins.
			String userData = "agentData.imsi='" + DeviceUtils2.getSubscriberId2() + "';"
			        + "agentData.apn='" + networkInfo.apn + "';"
			        + "agentData.isWap='" + networkInfo.isWap + "';"
			        + "agentData.networkOperator='" + networkInfo.networkOperator
			        + "';" + "agentData.networkType='" + networkInfo.networkType
			        + "';" + "agentData.channelId='" + Global.getChannelId()
			        + "';" + "agentData.qua='" + Global.getQua() + "';"
			        + "agentData.versionName='" + Global.getVersionName() + "';"
			        + "agentData.versionCode='" + Global.getVersionCode() + "';"
			        + "agentData.phoneGuid='" + Global.getPhoneGuid() + "';";
			// Ending with void(0) makes the javascript: URL evaluate to undefined, so the WebView
			// keeps the current page instead of showing the script's result.
			script += userData + "void(0);";
			// loadUrl has to run on the main thread, so it is posted rather than called from this
			// worker thread.
			HandlerUtils.getMainHandler().post(new LoadUrlRunnable(this, script, webView));
			if (os != null) {
				os.close();
			}
		} catch (Exception e) {
			// On any exception the stream is closed, the error is only printed, and the page gets
			// no agent data.
			if (os != null) {
				try {
					os.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			e.printStackTrace();
		}
	}
}
