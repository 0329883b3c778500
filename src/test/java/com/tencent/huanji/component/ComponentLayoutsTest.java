package com.tencent.huanji.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.huanji.R;
import com.tencent.huanji.component.iconfont.SingleIconFontView;
import com.tencent.huanji.component.iconfont.TypefaceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ComponentLayoutsTest {

    private View inflate(int layout) {
        return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null);
    }

    @Test
    public void widgetsInflateFromTheirLayouts() {
        assertTrue(inflate(R.layout.debug_layout).findViewById(R.id.total_progress) instanceof FPSProgressBar);
        assertTrue(inflate(R.layout.usercenter_setting_item).findViewById(R.id.setting_sb) instanceof SwitchButton);
        SingleIconFontView icon = (SingleIconFontView) inflate(R.layout.popup_window).findViewById(R.id.pop_download_delete);
        assertNotNull(TypefaceUtil.getTypeface(RuntimeEnvironment.getApplication(), "fontawesome"));
        assertSame(TypefaceUtil.getTypeface(RuntimeEnvironment.getApplication(), "fontawesome"), icon.getTypeface());
    }

    @Test
    public void switchButtonFlipsAndTellsItsListenerOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.usercenter_setting_item);
        SwitchButton button = (SwitchButton) activity.findViewById(R.id.setting_sb);
        final List<Boolean> changes = new ArrayList<>();
        button.setOnSwitchListener(new SwitchButton.OnSwitchButtonClickListener() {
            @Override
            public void onSwitchChanged(View view, boolean isOn) {
                changes.add(isOn);
            }

            @Override
            public void onSwitchClicked(View view) {
            }
        });
        button.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(button.isSwitchOn);
        assertEquals(1, changes.size());
        assertTrue(changes.get(0));
    }
}
