package com.tencent.huanji.localres;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.tencent.huanji.TestWait;
import com.tencent.huanji.localres.model.LocalApkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Runs under AstApp (the manifest's application): ApkManager uses AstApp.self(). */
@RunWith(RobolectricTestRunner.class)
public class ApkManagerTest {
    final List<String> loaded = new ArrayList<>();
    final List<String> added = new ArrayList<>();

    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = 3;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = "/data/app/" + packageName + ".apk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void loadsInstalledAppsAndAddsBroadcastPackage() throws Exception {
        ApkChangeListener listener = new EmptyApkChangeListener() {
            @Override
            public void onApkListLoaded(List<LocalApkInfo> list) {
                for (LocalApkInfo info : list) {
                    loaded.add(info.mPackageName);
                }
            }

            @Override
            public void onApkStatusChanged(LocalApkInfo info, int status) {
                if (status == 1) {
                    added.add(info.mPackageName);
                }
            }
        };
        // The singleton outlives each test's Application here; one built under an earlier test has
        // its package receiver on that Application, so build it anew under this one.
        Field instance = ApkManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        final ApkManager manager = ApkManager.getInstance();
        TestWait.until(() -> !manager.mLoading);
        install("com.example.one");
        manager.mInstalledAppsLoaded = false;
        manager.registerApkCallback(listener);
        manager.loadInstalledAppInfos();
        TestWait.until(() -> loaded.contains("com.example.one"));

        install("com.example.two");
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.two")));
        TestWait.until(() -> added.contains("com.example.two"));
        assertTrue(manager.mInstalledApks.containsKey("com.example.two"));
    }

    @Test
    public void removalOfPackageNotInTheMapIsIgnored() throws Exception {
        final List<LocalApkInfo> removed = new ArrayList<>();
        ApkChangeListener listener = new EmptyApkChangeListener() {
            @Override
            public void onApkStatusChanged(LocalApkInfo info, int status) {
                removed.add(info);
            }
        };
        ApkManager manager = ApkManager.getInstance();
        TestWait.until(() -> !manager.mLoading);
        manager.registerApkCallback(listener);
        // e.g. the removal broadcast arrives before the installed map holds the package
        new ApkRemovedTask(manager, "com.example.absent").run();
        assertTrue(removed.isEmpty());
    }
}
