package com.tencent.huanji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AstApp.class)
public class UserCenterScreensTest {

    /** Turning the vibration switch off is saved where the transfer screen reads it. */
    @Test
    public void settingsSwitchSavesTransferPreference() {
        UCSettingActivity settings = Robolectric.buildActivity(UCSettingActivity.class).setup().get();
        ListView list = (ListView) settings.findViewById(R.id.listview);
        list.getChildAt(0).findViewById(R.id.setting_sb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences prefs = AstApp.getInstance().getSharedPreferences("usersettings", 0);
        assertFalse(prefs.getBoolean("bibrator", true));
    }

    /** Drawer → About shows the manifest's version, and its protocol link opens in the in-app browser. */
    @Test
    public void aboutShowsVersionAndOpensProtocolInBrowser() {
        SwitchPhoneActivity main = Robolectric.buildActivity(SwitchPhoneActivity.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.uc_list);
        list.getAdapter().getView(2, null, list).findViewById(R.id.user_center_content).performClick();
        UCAboutActivity about = Robolectric.buildActivity(UCAboutActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("1.0", ((TextView) about.findViewById(R.id.tv_appver)).getText().toString());
        assertEquals("User agreement", ((TextView) about.findViewById(R.id.tv_announce)).getText().toString());
        about.findViewById(R.id.tv_announce).performClick();
        Intent started = shadowOf(about).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://docs.example/switch_phone/html/protocol.html", started.getStringExtra("url"));
    }
}
