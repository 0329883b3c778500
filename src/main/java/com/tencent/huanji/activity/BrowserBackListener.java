/*
 * Title-bar listener for the browser page. Retry does nothing. Close steps back through web
 * history before it falls back to closing the activity.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.component.WifiTransferTitleListener;

class BrowserBackListener implements WifiTransferTitleListener {
    final BrowserActivity activity;

    BrowserBackListener(BrowserActivity browserActivity) {
        activity = browserActivity;
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onClose() {
        // A push-opened page uses the view's own back action when it can. Otherwise it finishes,
        // as does any page with no history left. A normal page with history runs prepareBack and
        // then goes back.
        if (activity.isFromPush || !activity.webView.canGoBack()) {
            if (activity.isFromPush && activity.webView.canDoBack()) {
                activity.webView.doBackAction();
            } else {
                activity.finish();
            }
        } else {
            activity.prepareBack();
            activity.webView.goBack();
        }
    }
}
