package com.tencent.huanji.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.tencent.huanji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwitchPhoneActivityTest {

    private static Intent pressFooterAfter(int choiceId) {
        SwitchPhoneActivity main = Robolectric.buildActivity(SwitchPhoneActivity.class).setup().get();
        main.findViewById(choiceId).performClick();
        main.mFooterView.findViewById(R.id.footer).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void newPhoneChoiceOpensNewPhoneFlow() {
        Intent next = pressFooterAfter(R.id.new_phone);
        assertEquals("com.tencent.huanji.activity.NewPhoneConnectActivity", next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("phone_type_key", 0));
    }

    @Test
    public void oldPhoneChoiceOpensConnectScreen() {
        Intent next = pressFooterAfter(R.id.old_phone);
        assertEquals("com.tencent.huanji.activity.ConnectActivity", next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("phone_type_key", 0));
    }

    @Test
    public void drawerSettingsRowOpensSettings() {
        SwitchPhoneActivity main = Robolectric.buildActivity(SwitchPhoneActivity.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.uc_list);
        list.getAdapter().getView(0, null, list).findViewById(R.id.user_center_content).performClick();
        assertEquals("com.tencent.huanji.activity.UCSettingActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
