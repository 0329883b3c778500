package com.tencent.huanji.accessibility.autoinstall;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Pair;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.accessibility.AccessibilityHelper;
import com.tencent.huanji.accessibility.NodeSearcher;
import com.tencent.huanji.download.model.InstallUninstallTaskBean;
import com.tencent.huanji.utils.install.InstallUninstallUtil;

/**
 * Installs APKs without the user's taps: opens the system installer for the task and, while the
 * accessibility service reports the installer's windows, clicks its install / next / done
 * buttons (never "open").
 */
public class AccessibilityAutoInstall extends NodeSearcher {

    private static final String BUTTON = "android.widget.Button";
    private static final String[] CONFIRM_TEXTS = {"安装", "继续安装", "下一步", "确定", "完成",
            "Install", "Next", "Continue", "OK", "Done"};

    private static AccessibilityAutoInstall instance;

    public static synchronized AccessibilityAutoInstall getInstance() {
        if (instance == null) {
            instance = new AccessibilityAutoInstall();
        }
        return instance;
    }

    /**
     * On when the user switched it on and the service is running.
     */
    public boolean isEnabled() {
        return AutoInstallStatistics.isEnabled() && AccessibilityHelper.isAccessibilityCanUse();
    }

    public void addTask(InstallUninstallTaskBean task) {
        InstallUninstallUtil.installByAccessibility(task.packageName, task.versionCode, task.filePath);
    }

    /**
     * The package and activity of the system installer, so the install intent skips the chooser;
     * null when none is found.
     */
    public Pair<String, String> getInstallerActivity() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("content://com.tencent.huanji.fileprovider/a.apk"),
                "application/vnd.android.package-archive");
        ResolveInfo info = AstApp.self().getPackageManager().resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null || "android".equals(info.activityInfo.packageName)) {
            return null;
        }
        return Pair.create(info.activityInfo.packageName, info.activityInfo.name);
    }

    public void handleEvent(AccessibilityEvent event, AccessibilityNodeInfo root) {
        if (event == null || root == null || event.getPackageName() == null) {
            return;
        }
        Pair<String, String> installer = getInstallerActivity();
        String pkg = event.getPackageName().toString();
        if ((installer != null && installer.first.equals(pkg)) || pkg.contains("packageinstaller")) {
            clickByAnyText(BUTTON, CONFIRM_TEXTS, root);
        }
    }
}
