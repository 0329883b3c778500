/*
 * Default click handler for the footer's three buttons, routing each click by view id to the
 * footer's WebViewFooterListener.
 */
package com.tencent.huanji.webview.component;

import android.view.View;

import com.tencent.huanji.R;

class FooterClickListener implements android.view.View.OnClickListener {
    final WebViewFooter footer;

    FooterClickListener(WebViewFooter footer1) {
        footer = footer1;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so one set after construction still applies. With no
        // listener, or an unknown view id, the click does nothing.
        if (footer.listener != null) {
            switch (view.getId()) {
                case R.id.webview_back_img:
                    footer.listener.onBack();
                    break;
                case R.id.webview_forward_img:
                    footer.listener.onForward();
                    break;
                case R.id.webview_fresh_img:
                    footer.listener.onRefresh();
                    break;
            }
        }
    }
}
