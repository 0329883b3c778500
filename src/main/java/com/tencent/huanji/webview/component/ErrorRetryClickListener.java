/*
 * Handles the retry button on the container's error page: it swaps the error page back for the web
 * view and reloads the last URL the container stored.
 */
package com.tencent.huanji.webview.component;

import android.view.View;

class ErrorRetryClickListener implements View.OnClickListener {
    final TxWebViewContainer container;

    ErrorRetryClickListener(TxWebViewContainer txWebViewContainer) {
        container = txWebViewContainer;
    }

    @Override
    public void onClick(View v) {
        container.mWebView.setVisibility(View.VISIBLE);
        container.mErrorPage.setVisibility(View.INVISIBLE);
        container.loadUrl(container.mUrl);
    }
}
