package com.tencent.huanji.webview.bootstrap;

import android.webkit.CookieManager;

/**
 * Process-wide WebView set-up, done once, after the first TxWebView has its settings.
 */
public class WebViewBootstrap {
    private static boolean inited = false;

    public static synchronized void init() {
        if (inited) {
            return;
        }
        inited = true;
        // Pages of the in-app browser keep the login and device cookies CookieHelper sets.
        CookieManager.getInstance().setAcceptCookie(true);
    }
}
