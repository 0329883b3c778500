/*
 * Reacts to package broadcasts by cutting the package name out of the intent's data string and
 * choosing one of four cases by action. Each case first tells ApkManager, then posts a message
 * with the package name to the app's event dispatcher. The four message codes, 1222 to 1225, let
 * listeners tell added, removed, replaced and state-changed apart. The four is-methods are plain
 * action tests tried in a fixed order, so an action matching none of them has no effect.
 */
package com.tencent.huanji.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.event.EventDispatcher;
import com.tencent.huanji.localres.ApkManager;

/**
 * 监控应用安装、卸载的广播
 */
public class PackageChangedReceiver extends BroadcastReceiver {

    public PackageChangedReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // 得到包名
        String packageName = intent.getDataString();
        // Without a data string there is no package name, so nothing is reported.
        if (TextUtils.isEmpty(packageName))
            return;

        // Keeps what follows the last colon, so "package:com.example.app" gives "com.example.app".
        // A string with no colon is kept whole, because lastIndexOf returns -1 and the substring
        // starts at 0.
        packageName = packageName.substring(packageName.lastIndexOf(':') + 1); // 包名以"package:xxx.xxx.xxx格式"
        // A missing extra counts as not an upgrade.
        boolean isReplacing = intent.getBooleanExtra("android.intent.extra.REPLACING", false); //是否是应用升级行为

        if (isPackageAdded(intent)) {
            ApkManager.getInstance().onPackageAdded(packageName, isReplacing);
            EventDispatcher dispatcher = AstApp.getInstance().getEventDispatcher();
            Message msg = dispatcher.obtainMessage(1222);
            msg.obj = packageName;
            dispatcher.sendMessage(msg);
        } else if (isPackageRemoved(intent)) {
            ApkManager.getInstance().onPackageRemoved(packageName, isReplacing);
            EventDispatcher dispatcher = AstApp.getInstance().getEventDispatcher();
            Message msg = dispatcher.obtainMessage(1223);
            msg.obj = packageName;
            dispatcher.sendMessage(msg);
        } else if (isPackageReplaced(intent)) {
            ApkManager.getInstance().onPackageReplaced(packageName, isReplacing);
            EventDispatcher dispatcher = AstApp.getInstance().getEventDispatcher();
            Message msg = dispatcher.obtainMessage(1224);
            msg.obj = packageName;
            dispatcher.sendMessage(msg);
        } else if (isPackageStateChange(intent)) {
            // The state-change action carries an "enabled" extra, and a missing extra counts as
            // enabled.
            boolean isValid = intent.getBooleanExtra("enabled", true);
            ApkManager.getInstance().onPackageStateChange(packageName, isValid);
            EventDispatcher dispatcher = AstApp.getInstance().getEventDispatcher();
            Message msg = dispatcher.obtainMessage(1225);
            msg.obj = packageName;
            dispatcher.sendMessage(msg);
        }
    }

    /** 应用程序移除 */
    public boolean isPackageRemoved(Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_PACKAGE_REMOVED))
            return true;
        else
            return false;
    }

    /** 应用程序添加*/
    public boolean isPackageAdded(Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_PACKAGE_ADDED))
            return true;
        else
            return false;
    }

    /** 应用程序替换*/
    public boolean isPackageReplaced(Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_PACKAGE_REPLACED))
            return true;
        else
            return false;
    }

    //应用程序是/否可以使用
    public boolean isPackageStateChange(Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.tencent.huanji.PACKAGE_STATE_CHANGE"))
            return true;
        else
            return false;
    }


}
