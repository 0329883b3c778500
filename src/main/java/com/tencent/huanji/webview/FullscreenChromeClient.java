/*
 * Adds fullscreen video support to the chrome client. onShowCustomView wraps the page's view in a
 * FullscreenContainer over the activity's decor view, sets FLAG_FULLSCREEN and saves the
 * orientation, and onHideCustomView undoes each of these. It also forwards progress and title to
 * the WebChromeListener, records the page URL on each title and removes several JavaScript
 * interfaces by reflection. Console messages are handled as commands in the same way as the base
 * chrome client, with logging. The activity is read from the delegate at construction, so the
 * delegate must be non-null.
 */
package com.tencent.huanji.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.tencent.huanji.link.LinkHandler;
import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.utils.StringUtils;
import com.tencent.huanji.utils.SystemUtils;
import com.tencent.huanji.webview.component.WebChromeListener;
import com.tencent.huanji.webview.component.WebViewStateListener;
import com.tencent.huanji.webview.cookie.JsBridge;

import java.lang.reflect.Method;

/**
 * 全屏播放定制的ChromeClient
 *
 */
public class FullscreenChromeClient extends WebChromeClient {

	/**
	 * Shared match-parent layout params, so both the container and the custom view fill the decor
	 * view.
	 */
	private static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(
	        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

	/**
	 * WebChromeListener的代理对象
	 */
	protected WebChromeListener delegate = null;
	protected Activity activity = null;
	private Context context = null;
	private JsBridge jsBridge = null;
	private WebViewStateListener pageTagProvider = null;
	private ValueCallback<Uri> uploadCallback;
	private FrameLayout placeholderLayout;
	private FrameLayout fullscreenContainer;
	private WebChromeClient.CustomViewCallback customViewCallback;
	private View customView;
	/**
	 * The orientation requested before entering fullscreen, which is restored when the custom view
	 * is hidden.
	 */
	private int originalOrientation;
	private String currentUrl;

	/**
	 * 构造函数
	 */
	public FullscreenChromeClient(Context context, JsBridge jsBridge, WebViewStateListener pageTagProvider,
			WebChromeListener delegate) {
		this.context = context;
		this.jsBridge = jsBridge;
		this.pageTagProvider = pageTagProvider;

		this.delegate = delegate;
		activity = delegate.getActivity();
	}

	@Override
	public void onProgressChanged(WebView webView, int progress) {
		if (delegate != null) {
			delegate.onProgressChanged(webView, progress);
		}
	}

	@Override
	public void onReceivedTitle(WebView webView, String s) {
		if (webView != null) {
			// currentUrl is refreshed on every received title, so it follows the page being shown.
			this.currentUrl = webView.getUrl();
		}
		if (delegate != null) {
			delegate.onTitleReceived(webView, s);
		}
		//通过反射移除searchBoxJavaBridge_对象接口
		if(webView != null) {
            Method method;
            try {
            	
				// Looked up by reflection, so if getMethod or invoke throws, for example on a
				// platform without removeJavascriptInterface, the exception is caught and printed.
				method = webView.getClass().getMethod("removeJavascriptInterface",
						String.class);
				if(method != null) {
					// The three names are removed one after another, and an exception on one skips
					// the rest.
					method.invoke(webView,"searchBoxJavaBridge_");
					method.invoke(webView,"accessibility");
					method.invoke(webView,"accessibilityTraversal");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
            
		}
	}

	@Override
	public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
		// Custom views are shown only from API 14; on earlier versions the call does nothing and
		// the callback is never invoked.
		if (Build.VERSION.SDK_INT >= 14) {
			// While a custom view is already showing, a new request is declined by telling its
			// callback the view is hidden.
			if (this.customView != null) {
				callback.onCustomViewHidden();
			} else {
				this.originalOrientation = this.activity.getRequestedOrientation();
				FrameLayout decor = (FrameLayout) this.activity.getWindow().getDecorView();
				this.fullscreenContainer = new FullscreenContainer(this.activity);
				this.fullscreenContainer.addView(view, FULL_SCREEN_PARAMS);
				// Adding the container to the decor view places it above the activity's content.
				decor.addView(this.fullscreenContainer, FULL_SCREEN_PARAMS);
				this.customView = view;
				// customView is set before setFullScreen, which on entry only sets the window
				// flag.
				setFullScreen(true);
				this.customViewCallback = callback;
			}
		}
	}
	
	/**
	 * Works like the two-argument form and additionally applies the orientation the page requests
	 * once the view is shown.
	 */
	@Override
	public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
		if (Build.VERSION.SDK_INT >= 14) {
			if (this.customView != null) {
				callback.onCustomViewHidden();
			} else {
				this.originalOrientation = this.activity.getRequestedOrientation();
				FrameLayout decor = (FrameLayout) this.activity.getWindow().getDecorView();
				this.fullscreenContainer = new FullscreenContainer(this.activity);
				this.fullscreenContainer.addView(view, FULL_SCREEN_PARAMS);
				decor.addView(this.fullscreenContainer, FULL_SCREEN_PARAMS);
				this.customView = view;
				setFullScreen(true);
				this.customViewCallback = callback;
				this.activity.setRequestedOrientation(requestedOrientation);
			}
		}
	}

	@Override
	public void onHideCustomView() {
		// Does nothing when no custom view is showing. setFullScreen(false) runs while customView
		// is still set, so the system UI reset targets the custom view before the reference is
		// cleared.
		if (this.customView != null) {
			setFullScreen(false);
			FrameLayout decor = (FrameLayout) this.activity.getWindow().getDecorView();
			decor.removeView(this.fullscreenContainer);
			this.fullscreenContainer = null;
			this.customView = null;
			this.activity.setRequestedOrientation(this.originalOrientation);
		}
	}

	/**
	 * Sets or clears FLAG_FULLSCREEN on a copy of the window attributes and applies it with
	 * setAttributes. When leaving fullscreen, it also resets system UI visibility on the custom
	 * view, or on placeholderLayout if no custom view is showing.
	 */
	private void setFullScreen(boolean enter) {
		final Window window = activity.getWindow();
		final WindowManager.LayoutParams attrs = window.getAttributes();
		if (enter) {
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		} else {
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);

			if (customView != null) {
				resetSystemUiVisibility(customView);
			} else {
				resetSystemUiVisibility(placeholderLayout);
			}
		}
		window.setAttributes(attrs);
	}

	public ValueCallback<Uri> getUploadCallback() {
		return uploadCallback;
	}

	public void clearUploadCallback() {
		uploadCallback = null;
	}

	/**
	 * Calls setSystemUiVisibility by reflection from API 14 on, and ignores any exception,
	 * including one caused by a null target.
	 */
	private void resetSystemUiVisibility(View targetView) {
		if (SystemUtils.getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			try {
				Method m = targetView.getClass().getMethod("setSystemUiVisibility", int.class);
				m.invoke(targetView, View.SYSTEM_UI_FLAG_VISIBLE);
			} catch (Exception e) {
				// Ignore
			}
		}
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		LogUtil.log("Mira", "[onConsoleMessage] ---> 111");
		return consoleMessage == null ? false : handleConsoleMessage(consoleMessage
		        .message());
	}

	/**
	 * Notify the host application that a web page wants to log a console message.
	 */
	@TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
	@Override
	public void onConsoleMessage(String msg, int lineNumber, String sourceId) {
		LogUtil.log("Mira", "[onConsoleMessage] ---> 222");
		handleConsoleMessage(msg);
	}

	/**
	 * 处理Console日志
	 */
	private boolean handleConsoleMessage(String message) {
		
		LogUtil.log("Mira", "handleConsoleMessage --- url = " + message);
		
		// Starts as true, and only the branches below that reject the message set it to false.
		boolean handled = true;

		if (TextUtils.isEmpty(message)) {
			LogUtil.log("Mira", "Interface url is empty");
			handled = false;
		} else if (message.startsWith("http") || message.startsWith("https")) {
			// Web URLs are not consumed; the https test adds no case because the http prefix
			// already matches it.
			handled = false;
		} else if (message.startsWith("jsb://")) {
			LogUtil.log("Mira", "Interface request:" + message);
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
					// provider's page id; for example scene=7 tags the link with 7.
					int sceneId = StringUtils.parseIntOr(uri.getQueryParameter("scene"), 0);
					if (sceneId != 0) {
						extData.putInt("preActivityTagName", sceneId);
					} else {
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
