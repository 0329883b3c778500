package com.tencent.huanji.link;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LinkHandlerTest {

    @Test
    public void tspLinkStartsItsScreenWithQueryAndBundleExtras() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        extras.putInt("preActivityTagName", 2013);
        LinkHandler.handleLink(app, "tsp://webview?url=http%3a%2f%2fexample.org%2fa%3fb%3d1", extras);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.huanji.activity.BrowserActivity", started.getComponent().getClassName());
        assertEquals("http://example.org/a?b=1", started.getStringExtra("url"));
        assertEquals(2013, started.getIntExtra("preActivityTagName", 0));
    }

    @Test
    public void httpLinkOpensInAppBrowser() {
        Application app = RuntimeEnvironment.getApplication();
        LinkHandler.openLink(app, "https://example.org/", null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.huanji.activity.BrowserActivity", started.getComponent().getClassName());
        assertEquals("https://example.org/", started.getStringExtra("url"));
    }
}
