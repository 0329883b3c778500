package com.tencent.huanji.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = AstApp.class)
public class PermissionManagerTest {

    public static class Screen extends BaseActivity {
    }

    static class Recorder extends PermissionCallback {
        final StringBuilder calls = new StringBuilder();
        Recorder() {
            super("android.permission.CAMERA");
        }
        @Override public void onPermissionGranted(String p) { calls.append("granted "); }
        @Override public void onPermissionDenied(String p) { calls.append("denied "); }
        @Override public void onFinish() { calls.append("finish"); }
    }

    @Test
    public void answerFromScreenReachesGrantAndDenyBranches() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Recorder denied = new Recorder();
        PermissionManager.getInstance().request(denied);
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("denied finish", denied.calls.toString());

        shadowOf(screen.getApplication()).grantPermissions("android.permission.CAMERA");
        Recorder granted = new Recorder();
        PermissionManager.getInstance().request(granted);
        assertEquals("granted finish", granted.calls.toString());
    }

    @Test
    public void interruptedAnswerIsReportedDenied() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Recorder interrupted = new Recorder();
        PermissionManager.getInstance().request(interrupted);
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);
        assertEquals("denied finish", interrupted.calls.toString());
    }
}
