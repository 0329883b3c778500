package com.tencent.huanji.accessibility;

import android.app.ActivityManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.ConfigManager;
import com.tencent.huanji.utils.DeviceUtils2;
import com.tencent.huanji.utils.LogUtil;

import java.util.Iterator;
import java.util.List;

public final class AccessibilityHelper {
    private static final String logTag = "<" + AccessibilityHelper.class.getSimpleName() + "> ";


    /**
     * Usable only with a Chinese-language locale and API 16 or later.
     */
    public static boolean isAccessibilityUsable() {

        if ((DeviceUtils2.isChineseLanguage())&& (Build.VERSION.SDK_INT >= 16)) {
            return true;
        }
        return false;
    }

    /**
     * The setting is a colon-separated list of "package/class" entries. The match ignores case,
     * and a missing setting counts as disabled.
     */
    public static boolean isAccessibilityEnabled() {
        String id = AstApp.self().getPackageName() + "/" + HJBAccessibilityService.class.getCanonicalName();
        try {
            TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');
            String enabledServices = Settings.Secure.getString(AstApp.self().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (enabledServices == null) {
                return false;
            }

            colonSplitter.setString(enabledServices);
            while (colonSplitter.hasNext()) {
                if (colonSplitter.next().equalsIgnoreCase(id)) {
                    return true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void markAccessibilityUsed() {
        ConfigManager.getInstance().putAsync("key_is_accessibility_used_opened", true);
    }


    /**
     * True only when the setting is on, a connected instance exists, and the service shows up
     * among the running services.
     */
    public static boolean isAccessibilityCanUse() {
        boolean can = false;
        boolean isActivedString = isAccessibilityEnabled();
        if (isActivedString) {
            can = (HJBAccessibilityService.getInstance() != null) && isServiceAlive();
            LogUtil.debug("accessibility", "isAccessibilityCanUse---settingOn = " + isActivedString + ", serviceAlive = " + can);
        } else {
            LogUtil.debug("accessibility", "isAccessibilityCanUse---settingOn = " + isActivedString);
        }
        return can;
    }

    private static boolean isServiceAlive() {
        LogUtil.debug("accessibility", "hasAccessiServiceAlive---start  ");
        ActivityManager activityManager = (ActivityManager) AstApp.self().getSystemService("activity");
        // Only the first 50 running services are checked, so the service can be missed on a busy
        // device.
        List services = activityManager.getRunningServices(50);
        if ((services != null) && (services.size() > 0)) {
            Iterator iterator = services.iterator();
            while (iterator.hasNext()) {
                ActivityManager.RunningServiceInfo serviceInfo = (ActivityManager.RunningServiceInfo) iterator.next();
                String clzName = serviceInfo.service.getClassName();
                LogUtil.debug("accessibility", "hasAccessiServiceAlive---clzName = " + clzName);
                if ((clzName.equals(HJBAccessibilityService.class.getName()))) {
                    return true;
                }
            }
        }
        return false;
    }
}
