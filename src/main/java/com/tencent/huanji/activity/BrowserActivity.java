package com.tencent.huanji.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.tencent.huanji.R;
import com.tencent.huanji.component.WifiTransferTitleView;
import com.tencent.huanji.intent.ExtraKeys;
import com.tencent.huanji.webview.component.TxWebViewContainer;
import com.tencent.huanji.webview.component.WebViewExtraSetting;
import com.tencent.huanji.webview.component.WebViewFooter;

/**
 * In-app browser: title bar, page, and a back/forward/refresh footer. Opened by LinkHandler with
 * the page in the "url" extra (tsp://webview?url=..., http(s) links), or by a view intent whose
 * data is the page or a tsp://webview link.
 */
public class BrowserActivity extends BaseActivity {
    boolean isFromPush;
    TxWebViewContainer webView;
    String url;
    /** Handed to CookieHelper.setLoginCookies, which writes no login state. */
    String cookieValue;
    String pkgName;
    private WifiTransferTitleView titleView;
    private BrowserBackListener backListener = new BrowserBackListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        Intent intent = getIntent();
        isFromPush = intent.getBooleanExtra(ExtraKeys.isFromPushClick, false);
        pkgName = intent.getStringExtra(ExtraKeys.pkgName);
        url = intent.getStringExtra("url");
        Uri data = intent.getData();
        if (url == null && data != null) {
            url = "tsp".equals(data.getScheme()) ? data.getQueryParameter("url") : data.toString();
        }
        titleView = (WifiTransferTitleView) findViewById(R.id.title_view);
        titleView.setListener(backListener);
        ((WebViewFooter) findViewById(R.id.webview_footer)).setWebViewFooterListener(new BrowserToolbarListener(this));
        webView = (TxWebViewContainer) findViewById(R.id.webview_container_view);
        webView.initWebSettings(new WebViewExtraSetting());
        webView.post(new BrowserLoadUrlRunnable(this));
    }

    /** Before a back step in the page history: the page gone back to is timed from now. */
    void prepareBack() {
        webView.updateStartLoadTime();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleView != null && title != null) {
            titleView.setTitle(title.toString());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backListener.onClose();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        webView.onDestory();
        super.onDestroy();
    }
}
