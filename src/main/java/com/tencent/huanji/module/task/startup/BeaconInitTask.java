/*
 * Startup task that passes app identity values to static methods in com.tencent.beacon.event. In
 * order, it passes a map holding the QUA prefix, the channel id, the user id, a version string,
 * and finally the application instance.
 */
package com.tencent.huanji.module.task.startup;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.Global;
import com.tencent.huanji.module.task.AbstractTask;

import java.util.HashMap;
import java.util.Map;

public class BeaconInitTask extends AbstractTask {

    @Override
    public boolean execute() throws Exception {
        Map<String, String> hashMap = new HashMap<String, String>();
        // Keeps the QUA up to the first slash, e.g. "X/Y" gives "X". A QUA without a slash makes
        // substring(0, -1) throw, which AbstractTask.run reports through onTaskError.
        hashMap.put("A60", Global.getQua().substring(0, Global.getQua().indexOf("/")));
        com.tencent.beacon.event.a.a(hashMap);
        com.tencent.beacon.event.a.b(Global.getChannelId());
        com.tencent.beacon.event.a.c(Global.getUserId());

        try {
            String packageName = AstApp.getInstance().getPackageName();
            PackageInfo info = AstApp.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            String versionInfo = "";
            if (info != null) {
                // E.g. versionName 2.0, versionCode 20 and build number 150 give "2.0_20_150".
                versionInfo = info.versionName + "_" + info.versionCode + "_" + Global.getBuildNo();
            }
            if (!TextUtils.isEmpty(versionInfo)) {
                com.tencent.beacon.event.a.a(versionInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        com.tencent.beacon.event.a.a(AstApp.getInstance());
        return true;
    }
}
