package com.tencent.huanji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.R;
import com.tencent.huanji.webview.component.TxWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/** Robolectric's WebView renders nothing: the test follows what the browser asks of it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AstApp.class)
public class BrowserActivityTest {

    @Test
    public void loadsPageNavigatesAndAnswersBridgeCall() {
        String page = "http://127.0.0.1:8080/a.html";
        String next = "http://127.0.0.1:8080/b.html";
        Intent intent = new Intent(AstApp.getInstance(), BrowserActivity.class).putExtra("url", page);
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TxWebView webView = browser.webView.getWebView();
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(page, shadow.getLastLoadedUrl());

        shadow.pushEntryToHistory(page);
        shadow.pushEntryToHistory(next);
        browser.findViewById(R.id.webview_back_img).performClick();
        assertEquals(page, webView.getUrl());
        browser.findViewById(R.id.webview_forward_img).performClick();
        assertEquals(next, webView.getUrl());

        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "jsb://setBackUrl/7/done?url=tsp%3A%2F%2Fdl_mgr"));
        assertEquals("tsp://dl_mgr", browser.webView.getJSBridge().getBackUrl());
        assertEquals("javascript:done(7,0,\"\")", shadow.getLastLoadedUrl());
    }
}
