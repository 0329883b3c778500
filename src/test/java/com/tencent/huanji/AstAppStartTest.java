package com.tencent.huanji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.tencent.huanji.event.EventController;
import com.tencent.huanji.event.EventDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AstAppStartTest {

    @Test
    public void processStartRunsEveryStartupTask() throws Exception {
        AstApp app = AstApp.getInstance();
        TestWait.until(() -> AstApp.isStartupDone()
                && ConfigManager.getInstance().getInt("bao_current_version_code", 0) != 0);
        assertEquals(EventDispatcher.getInstance(null), app.getEventDispatcher());
        assertEquals(EventController.getInstance(), app.getEventManager());
        assertTrue(Global.getQua().contains("/"));
        assertTrue(AstApp.isStartupDone());
        assertEquals(Global.getAppVersionCode(), ConfigManager.getInstance().getInt("bao_current_version_code", 0));
    }
}
