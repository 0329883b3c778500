package com.tencent.qlauncher.order.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.tencent.qlauncher.order.db.QLauncherOrderDBHelper.OrderItemColumns;

import java.util.List;

/**
 * Package-manager look-ups for the desktop-layout backup: activities, launch intents, where an
 * app is installed, the default phone/contacts/messages apps and the installed launchers.
 */
public class OrderQubePackageManager {

    public static ActivityInfo getActivityInfo(Context context, ComponentName component, int flags)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getActivityInfo(component, flags);
    }

    public static Intent getLaunchIntentForPackage(Context context, String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    /** OrderItemColumns.APP_TYPE_*: on the system partition, updated there, or installed by the user. */
    public static int getAppType(Context context, String packageName) {
        try {
            int flags = context.getPackageManager().getApplicationInfo(packageName, 0).flags;
            if ((flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                return OrderItemColumns.APP_TYPE_UPDATED_SYSTEM;
            }
            return (flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? OrderItemColumns.APP_TYPE_SYSTEM : OrderItemColumns.APP_TYPE_DOWNLOADED;
        } catch (PackageManager.NameNotFoundException e) {
            return OrderItemColumns.APP_TYPE_DOWNLOADED;
        }
    }

    public static Intent getPhoneIntent(Context context) {
        return resolve(context, new Intent(Intent.ACTION_DIAL));
    }

    public static Intent getPeopleIntent(Context context) {
        return resolve(context, new Intent(Intent.ACTION_VIEW, Uri.parse("content://contacts/people")));
    }

    public static Intent getMessageIntent(Context context) {
        return resolve(context, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_MESSAGING));
    }

    public static List<ResolveInfo> queryHomeActivities(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        return context.getPackageManager().queryIntentActivities(home, 0);
    }

    /** The intent aimed at the activity that handles it by default, or null when none does. */
    private static Intent resolve(Context context, Intent intent) {
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null) {
            return null;
        }
        return intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
    }
}
