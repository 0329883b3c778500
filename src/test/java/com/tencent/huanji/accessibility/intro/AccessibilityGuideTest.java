package com.tencent.huanji.accessibility.intro;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.tencent.huanji.TestWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccessibilityGuideTest {

    @Test
    public void guidePageOpensTheAccessibilitySettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, HJBAccessibilityTransparentActivity.class).putExtra("is_accessibility", true);
        Robolectric.buildActivity(HJBAccessibilityTransparentActivity.class, intent).setup();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, TestWait.nextStartedActivity().getAction());
    }
}
