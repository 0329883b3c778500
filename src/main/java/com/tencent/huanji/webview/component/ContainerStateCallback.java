/*
 * Turns web view page events into changes on the container's UI. Page start shows or hides the
 * progress bar, and page finish hides it and, in pop-up mode, the pop-up loading view. Load errors
 * pick an error page type from the network state. Each event is also passed on to the container's
 * listeners, which are read from the container's public fields at call time.
 */
package com.tencent.huanji.webview.component;

import android.view.View;

import com.tencent.huanji.activity.BaseActivity;
import com.tencent.huanji.net.NetworkManager;

class ContainerStateCallback implements WebViewStateListener {
    final TxWebViewContainer container;

    ContainerStateCallback(TxWebViewContainer txwebviewcontainer) {
        container = txwebviewcontainer;
    }

    @Override
    public int getPageId() {
        int pageId = 0;
        try {
            // Falls back to 0 when the activity is null or is not a BaseActivity, because the cast
            // or the call then throws.
            pageId = ((BaseActivity)container.getCurActivity()).getActivityPageId();
        } catch (Exception e) {
        }
        return pageId;
    }

    @Override
    public void showErrorPage() {
        // Uses type 30 when no network is active and 20 otherwise, the same choice as the
        // container's showErrorPage(boolean).
        if (!NetworkManager.isNetworkActive()) {
            container.showErrorPage(30);
        } else {
            container.showErrorPage(20);
        }
    }

    @Override
    public void onPageStarted() {
        // Without a settings object, or when it asks to hide loading, the bar's visibility is left
        // as it is.
        if (container.mExtraSetting != null && !container.mExtraSetting.hideLoadingView) {
            if (container.isTransPopUpWindow) {
                container.mLoadingView.setVisibility(View.GONE);
            } else {
                container.mLoadingView.setVisibility(View.VISIBLE);
            }
        }
        if (container.mListener != null)
            container.mListener.onLoadStart();
    }

    @Override
    public void onPageFinished() {
        container.mLoadingView.setVisibility(View.INVISIBLE);
        if (container.isTransPopUpWindow) {
            container.hideWindowLoadingView();
        }
        if (container.mListener != null) {
            container.mListener.onLoadFinish();
        }
        
        if(container.isAtmosphereTabActivity){
            container.mPageFinishedListener.onPageFinished();
        }
        
    }
}
