package com.tencent.huanji.component.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import com.tencent.huanji.TestWait;
import com.tencent.huanji.component.SwitchButton;
import com.tencent.huanji.st.STManager;
import com.tencent.huanji.st.business.BaseSTManagerV2;
import com.tencent.huanji.st.page.STInfoV2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClickAdapterTest {

    // AstApp's start-up registers the page-stat manager on its "StartThread": let it finish, so
    // that the test's manager is not replaced.
    @Before
    public void waitForStartup() throws Exception {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("StartThread".equals(thread.getName())) {
                thread.join(TestWait.BOUND_MS);
            }
        }
    }

    static class RecordingManager extends BaseSTManagerV2 {
        final List<STInfoV2> reported = new ArrayList<>();

        @Override
        public void report(STInfoV2 info) {
            reported.add(info);
        }

        @Override
        public void reportRealTime(STInfoV2 info) {
            reported.add(info);
        }

        @Override
        public void flush() {
        }
    }

    @Test
    public void clickRunsHookThenReportsItsStat() {
        RecordingManager manager = new RecordingManager();
        STManager.getInstance().registerManager(6, manager);
        final STInfoV2 info = new STInfoV2(2024, "13_000", 0, "-1", 200);
        final List<View> clicked = new ArrayList<>();
        ClickAdapter listener = new ClickAdapter() {
            @Override
            public void onViewClick(View v) {
                clicked.add(v);
            }

            @Override
            public STInfoV2 getStInfo() {
                return info;
            }
        };
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnClickListener(listener);
        view.performClick();
        assertEquals(1, clicked.size());
        assertEquals(1, manager.reported.size());
        assertSame(info, manager.reported.get(0));
    }

    @Test
    public void switchFlipReportsItsStatOnce() {
        RecordingManager manager = new RecordingManager();
        STManager.getInstance().registerManager(6, manager);
        final STInfoV2 info = new STInfoV2(2024, "01_001", 0, "-1", 200);
        final List<Boolean> states = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwitchButton button = new SwitchButton(activity);
        activity.setContentView(button);
        button.setOnSwitchListener(new SwitchChangeHandler() {
            @Override
            public void onSwitchChanged(View view, boolean isOn) {
                states.add(isOn);
            }

            @Override
            public STInfoV2 getStInfo(View view) {
                return info;
            }
        });
        button.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(true), states);
        assertEquals(Arrays.asList(info), manager.reported);
    }
}
