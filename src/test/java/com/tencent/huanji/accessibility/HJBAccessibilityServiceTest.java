package com.tencent.huanji.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.tencent.huanji.TestWait;
import com.tencent.huanji.utils.install.InstallTaskQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Auto-install through the accessibility service: the waiting install queue opens the installer
 * for its first APK, the service taps the installer window's install button, and the second APK's
 * installer opens once the first package is added. The APKs are the app's own resource package
 * (aapt output).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HJBAccessibilityServiceTest {

    private static AccessibilityNodeInfo node(String className, String text) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setClassName(className);
        node.setText(text);
        node.setClickable(true);
        node.setEnabled(true);
        node.setVisibleToUser(true);
        return node;
    }

    private static File apk(Application app, String name) throws Exception {
        File apk = new File(app.getCacheDir(), name);
        Files.copy(new File("target/resources.ap_").toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return apk;
    }

    /** The install worker is parked after its task, so a wake-up (PACKAGE_ADDED) reaches it. */
    private static boolean installWorkerParked() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("Thread_AccessibilityInstall")) {
                return thread.getState() == Thread.State.WAITING;
            }
        }
        return false;
    }

    @Test
    public void queuedInstallIsClickedThroughAndTheQueueMovesOnWhenThePackageIsAdded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + HJBAccessibilityService.class.getName());
        HJBAccessibilityService service = Robolectric.setupService(HJBAccessibilityService.class);
        service.onServiceConnected();
        AccessibilityNodeInfo root = node("android.widget.FrameLayout", null);
        AccessibilityNodeInfo cancel = node("android.widget.Button", "Cancel");
        AccessibilityNodeInfo install = node("android.widget.Button", "Install");
        shadowOf(root).addChild(cancel);
        shadowOf(root).addChild(install);
        shadowOf(service).setRootInActiveWindow(root);

        Environment.getDataDirectory().mkdirs(); // always there on a device; the app measures no free space without it
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
        InstallTaskQueue.getInstance().enqueueWaitingInstall(apk(app, "a.apk").getPath(), "com.example.a", 1, "A", "", "", 1, false);
        InstallTaskQueue.getInstance().enqueueWaitingInstall(apk(app, "b.apk").getPath(), "com.example.b", 1, "B", "", "", 1, false);
        assertEquals("a.apk", TestWait.nextStartedActivity().getData().getLastPathSegment());

        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName("com.android.packageinstaller");
        service.onAccessibilityEvent(event);
        assertTrue(shadowOf(install).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK));
        assertTrue(shadowOf(cancel).getPerformedActions().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());

        TestWait.until(HJBAccessibilityServiceTest::installWorkerParked);
        service.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.a")));
        assertEquals("b.apk", TestWait.nextStartedActivity().getData().getLastPathSegment());
    }
}
