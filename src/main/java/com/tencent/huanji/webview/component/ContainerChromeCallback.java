/*
 * Relays web chrome events to a TxWebViewContainer. Progress drives the container's progress bar
 * and is passed on to its optional listener. A received page title becomes the title of the
 * current activity when there is one.
 */
package com.tencent.huanji.webview.component;

import android.app.Activity;
import android.webkit.WebView;

class ContainerChromeCallback implements WebChromeListener {
    final TxWebViewContainer container;

    ContainerChromeCallback(TxWebViewContainer txWebViewContainer) {
        container = txWebViewContainer;
    }

    @Override
    public Activity getActivity() {
        return container.getCurActivity();
    }

    @Override
    public void onProgressChanged(WebView view, int i) {
        container.mLoadingView.setProgress(i);
        if (container.mListener != null) {
            container.mListener.onProgressChanged(view, i);
        }
    }

    @Override
    public void onTitleReceived(WebView webview, String s) {
        if (container.getCurActivity() != null) {
            container.getCurActivity().setTitle(s);
        }
    }
}
