/*
 * Handles download requests from a TxWebView. A download listener registered on the web view gets
 * the request unchanged; otherwise the URL is handed to the system as an ACTION_VIEW intent.
 */
package com.tencent.huanji.webview.component;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class WebViewDownloadListener implements DownloadListener {
    final TxWebView webView;

    WebViewDownloadListener(TxWebView txWebView) {
        webView = txWebView;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        if (webView.mDownloadListener != null) {
            webView.mDownloadListener
                    .onDownloadStart(url, userAgent, contentDisposition, mimetype,
                            contentLength);
        } else {
            Intent i = null;
            try {
                i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Sends the page id from the web view's state listener along as
                // preActivityTagName.
                i.putExtra("preActivityTagName", webView.mWebViewClientListener.getPageId());
                // Android requires NEW_TASK when starting an activity from a non-Activity context.
                // Failures, such as no app to handle the URL, are printed and dropped.
                if (!(webView.mContext instanceof Activity)) {
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                webView.mContext.startActivity(i);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
