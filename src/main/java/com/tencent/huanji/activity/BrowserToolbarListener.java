/*
 * Footer toolbar listener that forwards refresh, forward and back straight to the browser
 * activity's web view, without checking whether history exists in either direction.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.webview.component.WebViewFooterListener;

class BrowserToolbarListener implements WebViewFooterListener {
    final BrowserActivity activity;

    BrowserToolbarListener(BrowserActivity browserActivity) {
        activity = browserActivity;
    }

    @Override
    public void onRefresh() {
        activity.webView.reload();
    }

    @Override
    public void onForward() {
        activity.webView.goForward();
    }

    @Override
    public void onBack() {
        activity.webView.goBack();
    }
}
