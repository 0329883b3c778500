package com.tencent.huanji.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * Facts about the installed apps.
 */
public class InstalledAppHelper {

    /** Installed packages that share a user id with other packages. */
    public static Set<String> getSharedPackageNames(Context context) {
        Set<String> names = new HashSet<String>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if (info.sharedUserId != null) {
                names.add(info.packageName);
            }
        }
        return names;
    }
}
