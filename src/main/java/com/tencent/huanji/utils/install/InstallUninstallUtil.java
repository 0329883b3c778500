/*
 * Static helpers that start the system installer or uninstaller and run pre-install checks on
 * signature, free space and minimum SDK. Both install paths first hand the APK path to
 * requestQueue, a background queue that chmods files outside external storage, then pause 250 ms
 * before starting the install activity and posting message 1203 to the main handler. Queued paths
 * are only processed while RequestQueue.run is executing on some thread. Each check returns a Pair
 * of a pass flag and a message that is empty on success; space thresholds are re-read from
 * ConfigManager on every call.
 */
package com.tencent.huanji.utils.install;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.ConfigManager;
import com.tencent.huanji.Global;
import com.tencent.huanji.accessibility.AccessibilityDispatcher;
import com.tencent.huanji.accessibility.HJBAccessibilityService;
import com.tencent.huanji.accessibility.autoinstall.AccessibilityAutoInstall;
import com.tencent.huanji.localres.ApkManager;
import com.tencent.huanji.localres.model.LocalApkInfo;
import com.tencent.huanji.st.business.StatReporter;
import com.tencent.huanji.utils.ApkUtils;
import com.tencent.huanji.utils.DeviceUtils2;
import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.utils.SystemUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.PriorityBlockingQueue;

public class InstallUninstallUtil {
    /**
     * Stays -1 until isSpaceInsufficient parses install_apk_total_size_per; the last parsed value
     * persists and is reported in checkFreeSpace's failure message.
     */
    public static float defaultSpaceRate = -1;
    /**
     * Parsed in megabytes and multiplied by 1024*1024, so the default "500" gives 524,288,000
     * bytes; -1 until first parsed.
     */
    public static long minSpaceBytes = -1;

    /**
     * Stays -1, which skips the space check, until install_apk_size_times is parsed (default "3").
     */
    public static float apkSizeTimes = -1;

    /**
     * Sets dispatcher action 2 and registers downTaskID as a watched package before the installer
     * opens. Unlike installApk it always uses a FileProvider URI with no SDK check, and targets
     * the auto-install module's installer activity when one is named; otherwise the intent stays
     * implicit.
     */
    public static void installByAccessibility(String downTaskID, int startType, String strDestPath) {
        AccessibilityDispatcher dispatcher = AccessibilityDispatcher.getInstance();
        dispatcher.setAction(2);
        LogUtil.debug("Accessibility", "======DEV DEBUG====== B accessibilityInstall ");
        HJBAccessibilityService.getInstance().addWatchedPackage(downTaskID);
        // The 250 ms sleep gives the chmod worker a chance to process the path before the
        // installer opens the file, but does not wait for it to finish.
        if (requestQueue!= null) {
            requestQueue.enqueue(strDestPath);
            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(AstApp.self(), "com.tencent.huanji.fileprovider",
                new File(strDestPath)), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Pair<String, String> accessibilityModuleClassName = AccessibilityAutoInstall.getInstance().getInstallerActivity();
        if (accessibilityModuleClassName != null) {
            intent.setClassName(accessibilityModuleClassName.first, accessibilityModuleClassName.second);
        }
        try {
            AstApp.self().startActivity(intent);
            AstApp.self().getMainHandler().sendMessage(AstApp.self().getMainHandler().obtainMessage(1203));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A plain string prefix match against the external storage root; null or empty paths, and any
     * exception while reading the root, give false.
     */
    public static boolean isOnExternalStorage(String filePath) {
        boolean isExternal = false;
        if (!TextUtils.isEmpty(filePath)) {
            try {
                isExternal = filePath.startsWith(Environment.getExternalStorageDirectory().getPath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isExternal;
    }

    public static void installApk(String taskId,int startType, String filePath) {
        if(requestQueue!= null){
            requestQueue.enqueue(filePath);
            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.parse("file://" + filePath);
        } else {
            uri = FileProvider.getUriForFile(AstApp.self(), "com.tencent.huanji.fileprovider",
                    new File(filePath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(uri,
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AstApp.self().startActivity(intent);
            AstApp.self().getMainHandler().sendMessage(AstApp.self().getMainHandler().obtainMessage(1203));
            // Reached only when startActivity did not throw, so failed launches are not reported.
            StatReporter.getInstance().report(taskId, startType, (byte) 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }



    }

    public static RequestQueue requestQueue = new RequestQueue();

    /**
     * The first matching vendor check wins; devices matching none get the fallback package.
     */
    public static String getAppStorePackage(){
        String storePackage = "com.google.launcher";
        //vivo
        if (DeviceUtils2.isVivo()){
            storePackage = "com.bbk.appstore";
        }
        //oppo
        else if (DeviceUtils2.isOppo()){
            storePackage = "com.oppo.market";
        }
        //华为
        else if (DeviceUtils2.isHuawei()){
            storePackage = "com.huawei.appmarket";
        }
        return storePackage;
    }

    // 对不在外部存储上的安装包及其上级目录执行chmod
    public static class RequestQueue extends PriorityBlockingQueue implements Runnable {
        /**
         * 10 is only the initial capacity; the queue grows without bound, so put never blocks.
         * Strings are taken in natural (alphabetical) order, not arrival order.
         */
        public RequestQueue() {
            super(10);
        }

        @Override
        public void run() {

            // Loops forever on whichever thread runs it; take blocks until a path arrives, and an
            // interrupt is only logged.
            while (true) {
                try {
                    String filePath = (String) take();
                    if (!TextUtils.isEmpty(filePath) && !isOnExternalStorage(filePath)) {
                        File fileFile = new File(filePath);
                        String fileParentPath = fileFile.getParent();
                        String fileParentParentPath = new File(fileParentPath).getParent();
                        String fileParentParentParentPath = new File(fileParentParentPath).getParent();
                        try {
                            // The file gets 644 and its three nearest ancestors get 755; for
                            // /data/data/pkg/files/a.apk that is a.apk, then /data/data/pkg/files,
                            // /data/data/pkg and /data/data. An IOException skips the remaining
                            // chmods for that path.
                            runChmod("644", fileFile.getAbsolutePath());
                            runChmod("755", fileParentPath);
                            runChmod("755", fileParentParentPath);
                            runChmod("755", fileParentParentParentPath);
                            if (Global.isDebug()) {
                                LogUtil.debug("InstallUninstall", "sytemInstall chmod finish.file path:" + filePath);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

        }

        @Override
        public boolean add(Object filePath) {
            return enqueue((String) filePath);
        }

        public boolean enqueue(String filePath) {
            if (!TextUtils.isEmpty(filePath)) {
                super.put(filePath);
            }
            return true;
        }

        /**
         * Runs chmod as a separate process with no shell and waits for it; the exit code is not
         * read, and streams are closed and the process destroyed in every case.
         */
        private static void runChmod(String mode, String path) throws IOException {
            Process process = Runtime.getRuntime().exec(new String[]{"chmod", mode, path});
            try {
                process.waitFor();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                process.getOutputStream().close();
                process.getInputStream().close();
                process.getErrorStream().close();
                process.destroy();
            }
        }
    }

    /**
     * Passes unless both signatures are non-empty, the package is known locally, and they differ
     * ignoring case; any missing piece counts as a pass.
     */
    public static Pair<Boolean, String> checkSignature(String packageName, String signature) {
        String msg = "";
        boolean flag = true; //默认签名验证通过
        LocalApkInfo localApkInfo = ApkManager.getInstance().getLocalApkInfo(packageName);
        if (!TextUtils.isEmpty(signature) && localApkInfo != null && !TextUtils.isEmpty(localApkInfo.signature) && !signature.equalsIgnoreCase(localApkInfo.signature)) {
            flag = false;
            msg = "local signature:" + localApkInfo.signature + ", server signature:" + signature;
        }
        return Pair.create(flag, msg);
    }

    /**
     * Requires free space above multiplier times size, then no overall shortage. E.g. free
     * 2,000,000,000, size 500,000,000, multiplier 3: 2,000,000,000 > 1,500,000,000 passes the
     * first part. A non-numeric config value throws NumberFormatException; an empty one keeps the
     * previous static value.
     */
    public static Pair<Boolean, String> checkFreeSpace(long apkFileSize) {
        boolean flag = true;    //默认内存检测OK
        String msg = "";
        String apkSizeTimesStr = ConfigManager.getInstance().getString("install_apk_size_times", "3");
        LogUtil.info("checkLog", "times:" + apkSizeTimesStr);
        if (!TextUtils.isEmpty(apkSizeTimesStr)) {
            apkSizeTimes = Float.parseFloat(apkSizeTimesStr);
        }

        long phoneLeftSize = DeviceUtils2.getDataFreeSpace();
        LogUtil.info("checkLog", "phoneLeftSize:" + phoneLeftSize);
        // A non-positive multiplier skips both checks, giving a pass with an empty message.
        if (apkSizeTimes > 0) {
            //先检测本次APK所需内存是否足够
            flag = phoneLeftSize > apkSizeTimes * apkFileSize;
            //在检测总体内存是否报警
            flag = flag && !isSpaceInsufficient();
            msg = !flag ? "phone memory total:" + DeviceUtils2.getDataTotalSpace() + ", phone memory left:" + phoneLeftSize + ", apk size:" + apkFileSize + ", apk times:" + apkSizeTimes + ", default rate:" + defaultSpaceRate + ", default value:" + minSpaceBytes : "";
        }
        return Pair.create(flag, msg);
    }

    public static boolean isSpaceInsufficient() {
        String defaultSpageRateStr = ConfigManager.getInstance().getString("install_apk_total_size_per", "0.1");
        if (!TextUtils.isEmpty(defaultSpageRateStr)) {
            defaultSpaceRate = Float.parseFloat(defaultSpageRateStr);
        }
        String spaceLeastLimits = ConfigManager.getInstance().getString("install_apk_least_size", "500");//默认500MB
        if (!TextUtils.isEmpty(spaceLeastLimits)) {
            minSpaceBytes = Long.parseLong(spaceLeastLimits) * 1024 * 1024;
        }
        if (defaultSpaceRate <= 0 || minSpaceBytes <= 0) return false; //配置文件出问题后走默认策略
        long phoneLeftSize = DeviceUtils2.getDataFreeSpace();
        long phoneTotalSize = DeviceUtils2.getDataTotalSpace();
        float phoneMemoryTotalDefValue = phoneTotalSize * defaultSpaceRate; //总内存乘以配置比例(默认10%)
        LogUtil.info("checkLog", "default_spage_rate:" + defaultSpageRateStr + "| space_max_size:" + spaceLeastLimits + " | phoneAllSize:" + phoneTotalSize);
        // The smaller threshold applies: with 64 GiB total and rate 0.1, min(524,288,000,
        // 6,871,947,673.6) means free at or below 500 MB is insufficient; with 4 GiB total,
        // 429,496,729.6 bytes is the limit.
        return phoneLeftSize <= Math.min(minSpaceBytes, phoneMemoryTotalDefValue);
    }

    /**
     * A minSdk of 0 or less skips the check and passes. E.g. device SDK 23 with APK minSdk 26
     * fails with "rom sdk version:23, apk require:26".
     */
    public static Pair<Boolean, String> checkRomVersion(String destPath) {
        boolean checkRes = true; //默认rom版本检测通过
        String checkMsg = "";
        int romTargetVersion = SystemUtils.getSdkVersion();
        int apkMinVersion = SystemUtils.parseSdkVersion(ApkUtils.getMinSdkVersion(destPath));
        if (apkMinVersion > 0) {
            //如果rom版本低于apk要求的minsdk，那么检测不通过
            checkRes = apkMinVersion <= romTargetVersion;
            checkMsg = !checkRes ? "rom sdk version:" + romTargetVersion + ", apk require:" + apkMinVersion : "";
        }
        return Pair.create(checkRes, checkMsg);
    }

    /**
     * Starts the system uninstall screen for the package; launch failures are only logged.
     */
    public static void uninstallApk(String packageName){
        Uri packageNameUri = Uri.parse("package:" + packageName);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageNameUri);
        uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AstApp.self().startActivity(uninstallIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
