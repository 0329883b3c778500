package com.tencent.huanji.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.ConfigManager;
import com.tencent.huanji.Global;
import com.tencent.huanji.R;
import com.tencent.huanji.module.nac.NACEngineParameter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = AstApp.class)
public class DebugScreensTest {

    /** In a debuggable build the chosen server is the domain requests go to. */
    @Test
    public void serverChoiceChangesRequestDomain() {
        AstApp.getInstance().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        ServerAdressSettingActivity screen = Robolectric.buildActivity(ServerAdressSettingActivity.class).setup().get();
        screen.serverSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ConfigManager.getInstance().getServerAddress());
        assertEquals(Global.s[1], Global.getDefaultDomain());
        assertEquals(Global.s[1], NACEngineParameter.getServerDomain());
    }

    /** Each debug button opens its screen or dialog. */
    @Test
    public void debugButtonsOpenTheirScreens() throws Exception {
        Activity menu = Robolectric.buildActivity(DebugActivity.class).setup().get();
        String[][] targets = {
                {"登录", "activity.LoginActivity"}, {"下载测试", "test.TestDownloadActivity"},
                {"云备份测试", "test.TestCloudBackupActivity"}, {"dp<->px", "test.Dp2Pix"},
                {"首页测试", "activity.SwitchPhoneActivity"}, {"选择资料页面", "activity.SelectItemsActivity"},
                {"传输页面", "activity.TransferActivity"}, {"进入换机完成页面", "activity.RMDPhoneFinishActivityV2"},
                {"应用安装页面", "activity.AppInstallActivity"}, {"设置页面", "activity.UCSettingActivity"},
                {"关于页面", "activity.UCAboutActivity"}, {"相似图片管理", "activity.SimilarImageActivity"},
                {"服务器设置", "test.ServerAdressSettingActivity"}, {"下载管理", "activity.DownloadActivity"},
                {"换机完成动画", "test.AnimTestActivity"}};
        ViewGroup group = (ViewGroup) menu.findViewById(R.id.btn_group);
        for (String[] target : targets) {
            button(group, target[0]).performClick();
            assertEquals(target[0], "com.tencent.huanji." + target[1], shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        button(group, "应用安装页面2").performClick();
        assertEquals(1, shadowOf(menu).getNextStartedActivity().getIntExtra("fromWhich", 0));
        for (String label : new String[] {"单按钮对话框", "单按钮底部对话框"}) {
            button(group, label).performClick();
            Dialog shown = ShadowDialog.getLatestDialog();
            assertTrue(label, shown.isShowing());
            shown.dismiss();
        }
    }

    private static View button(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (label.equals(((Button) group.getChildAt(i)).getText().toString())) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError(label);
    }
}
