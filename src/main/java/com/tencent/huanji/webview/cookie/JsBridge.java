package com.tencent.huanji.webview.cookie;

import android.app.Activity;
import android.net.Uri;

import com.tencent.huanji.link.LinkHandler;
import com.tencent.huanji.utils.StringUtils;
import com.tencent.huanji.webview.component.TxWebView;
import com.tencent.huanji.webview.component.TxWebViewContainer;

import org.json.JSONObject;

import java.util.List;

/**
 * The page's way into the app. A page calls "jsb://method/seq/callback?params" (by navigating to it
 * or writing it to the console); the answer goes back as javascript:callback(seq, code, result),
 * code 0 when done and -1 for an unknown method. Methods: setBackUrl?url= (where back goes when
 * the page came from a push), setBackHandler?func= and setClickHandler?func= (page functions the
 * back key and clickCallback call, until the next page starts), openUrl?url= (in-app link), close,
 * getLoadTime (ms from the start of the load to its end), chooseFile (answered by
 * responseFileChooser).
 */
public class JsBridge {
    public Activity activity;
    public TxWebView webView;
    public TxWebViewContainer container;
    String backUrl;
    String backHandler;
    String clickHandler;
    String fileChooserCallback;
    int fileChooserSeq;
    long startLoadTime;
    long loadTime;

    public JsBridge(Activity activity, TxWebView webView, TxWebViewContainer container) {
        this.activity = activity;
        this.webView = webView;
        this.container = container;
    }

    public void handleRequest(String url) {
        Uri uri = Uri.parse(url);
        String method = uri.getHost();
        List<String> path = uri.getPathSegments();
        int seq = path.size() > 0 ? StringUtils.parseIntOr(path.get(0), 0) : 0;
        String callback = path.size() > 1 ? path.get(1) : null;
        if ("setBackUrl".equals(method)) {
            backUrl = uri.getQueryParameter("url");
        } else if ("setBackHandler".equals(method)) {
            backHandler = uri.getQueryParameter("func");
        } else if ("setClickHandler".equals(method)) {
            clickHandler = uri.getQueryParameter("func");
        } else if ("openUrl".equals(method)) {
            LinkHandler.openLink(activity, uri.getQueryParameter("url"), null);
        } else if ("close".equals(method)) {
            activity.finish();
        } else if ("getLoadTime".equals(method)) {
            response(callback, seq, 0, String.valueOf(loadTime));
            return;
        } else if ("chooseFile".equals(method)) {
            fileChooserCallback = callback;
            fileChooserSeq = seq;
            return;
        } else {
            response(callback, seq, -1, "");
            return;
        }
        response(callback, seq, 0, "");
    }

    public void responseFileChooser(String username, String avatars) {
        if (fileChooserCallback != null) {
            response(fileChooserCallback, fileChooserSeq, 0, "{\"username\":" + JSONObject.quote(username) + ",\"avatars\":" + JSONObject.quote(avatars) + "}");
            fileChooserCallback = null;
        }
    }

    void response(String callback, int seq, int code, String result) {
        if (callback != null) {
            callJs(callback + "(" + seq + "," + code + "," + JSONObject.quote(result) + ")");
        }
    }

    void callJs(String script) {
        if (webView != null) {
            webView.loadUrl("javascript:" + script);
        }
    }

    /** Calls window.name() if the page defines it. */
    void fire(String name) {
        callJs("window." + name + " && " + name + "()");
    }

    public String getBackUrl() {
        return backUrl;
    }

    public boolean canGoBack() {
        return backHandler != null;
    }

    /** True when the page's back handler took the back step. */
    public boolean goBack() {
        if (backHandler == null) {
            return false;
        }
        fire(backHandler);
        return true;
    }

    public void clickCallback() {
        if (clickHandler != null) {
            fire(clickHandler);
        }
    }

    public void updateStartLoadTime() {
        startLoadTime = System.currentTimeMillis();
    }

    public void onPageStarted(String url) {
        backHandler = null;
        clickHandler = null;
    }

    public void onPageFinished() {
        loadTime = System.currentTimeMillis() - startLoadTime;
    }

    public void afterPageFinished() {
        fire("onJsBridgeReady");
    }

    public void onResume() {
        fire("onWebViewResume");
    }

    public void onPause() {
        fire("onWebViewPause");
    }

    public void onDestroy() {
        activity = null;
        webView = null;
        container = null;
    }
}
